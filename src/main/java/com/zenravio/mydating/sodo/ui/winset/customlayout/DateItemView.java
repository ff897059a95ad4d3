/*
 * A compound view for one date entry. It inflates its layout into itself, fills a title and
 * subtitle through bindData, and switches its background and text colours between a selected and a
 * normal look through setChecked.
 */
package com.zenravio.mydating.sodo.ui.winset.customlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenravio.mydating.R;

public class DateItemView extends LinearLayout {

    private View rootView;
    private TextView titleTextView;
    private TextView subTitleTextView;

    public DateItemView(Context context) {
        super(context);
        initView(context);
    }

    public DateItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.date_item_view, this);
        // Looked up once after inflation; if the layout lacks an id, that field stays null.
        rootView = findViewById(R.id.date_item_layout);
        titleTextView = findViewById(R.id.date_item_title);
        subTitleTextView = findViewById(R.id.date_item_detail);
    }

    public void bindData(String title, String subTitle) {
        // A missing text view throws NullPointerException, which is swallowed, so any text after
        // that point is not set.
        try {
            titleTextView.setText(title);
            subTitleTextView.setText(subTitle);
        } catch (NullPointerException e) { }
    }

    public void setChecked(boolean isChecked) {
        // Passing false restores the normal look, so the view can be toggled either way.
        if (isChecked) {
            rootView.setBackgroundResource(R.drawable.bg_date_select);
            titleTextView.setTextColor(Color.WHITE);
            subTitleTextView.setTextColor(Color.parseColor("#8CFFFFFF"));
        } else {
            rootView.setBackgroundResource(R.drawable.bg_date_normal);
            titleTextView.setTextColor(Color.parseColor("#8C31344D"));
            subTitleTextView.setTextColor(Color.parseColor("#8C31344D"));
        }
    }
}
