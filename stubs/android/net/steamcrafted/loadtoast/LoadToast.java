// Stand-in for the LoadToast library's net.steamcrafted.loadtoast.LoadToast (no registry serves it): a small
// box at the top of the activity with a spinner and the text; success() and error() mark it with a tick or a
// cross and take it away a moment later.
package net.steamcrafted.loadtoast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadToast {
    private final Activity activity;
    private final LinearLayout box;
    private final ProgressBar progress;
    private final TextView mark;
    private final TextView text;

    public LoadToast(Context context) {
        activity = (Activity) context;
        float density = context.getResources().getDisplayMetrics().density;
        int padding = Math.round(12 * density);
        box = new LinearLayout(context);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(24 * density);
        background.setStroke(Math.round(density), Color.LTGRAY);
        box.setBackground(background);
        progress = new ProgressBar(context);
        int size = Math.round(24 * density);
        box.addView(progress, new LinearLayout.LayoutParams(size, size));
        mark = new TextView(context);
        mark.setTextSize(18);
        box.addView(mark);
        text = new TextView(context);
        text.setTextColor(Color.DKGRAY);
        text.setPadding(padding / 2, 0, 0, 0);
        box.addView(text);
    }

    public LoadToast setText(String message) {
        text.setText(message);
        return this;
    }

    /**
     * On the first show, adds the box to the content view 64dp from the top. The real LoadToast
     * also has hide() and setters for its colours and position, which this stub leaves out.
     */
    public LoadToast show() {
        if (box.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            params.topMargin = Math.round(64 * activity.getResources().getDisplayMetrics().density);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(box, params);
        }
        progress.setVisibility(View.VISIBLE);
        mark.setVisibility(View.GONE);
        return this;
    }

    public void success() {
        finish("\u2713", Color.rgb(0, 150, 0));
    }

    public void error() {
        finish("\u2715", Color.rgb(200, 0, 0));
    }

    private void finish(String symbol, int color) {
        progress.setVisibility(View.GONE);
        mark.setText(symbol);
        mark.setTextColor(color);
        mark.setVisibility(View.VISIBLE);
        box.postDelayed(() -> {
            if (box.getParent() != null)
                ((ViewGroup) box.getParent()).removeView(box);
        }, 1500);
    }
}
