/*
 * Supplies a column of ten row labels from string resources, with position 0 left without text
 * above them. Each position is its own view type, so onCreateViewHolder can size labels 3, 5 and 6
 * taller than the rest. Binding alternates two backgrounds and gives the last label its own
 * colour.
 */
package com.zenravio.mydating.sodo.ui.winset.customlayout.xsmn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.mydating.R;
import com.zenravio.mydating.sodo.utils.Utils;

public class XSMNLabelAdapter extends RecyclerView.Adapter<XSMNLabelAdapter.XSMNHolder> {

    private Context mContext;
    private LayoutInflater mInflate;

    /**
     * The order follows the content rows of XSMNAdapter. Label 3 spans content rows 3–5, label 5
     * spans rows 7–13 and label 6 spans rows 14–15, and the others cover one row each, so the ten
     * labels cover its 19 rows.
     */
    private int[] mData = new int[]{
            0,
            R.string.label_g8,
            R.string.label_g7,
            R.string.label_g6,
            R.string.label_g5,
            R.string.label_g4,
            R.string.label_g3,
            R.string.label_g2,
            R.string.label_g1,
            R.string.label_dacbiet,
    };

    XSMNLabelAdapter(Context context) {
        this.mContext = context;
        this.mInflate = LayoutInflater.from(context);
    }

    @Override
    public XSMNHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = mInflate.inflate(R.layout.item_xsmn_label, parent, false);
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        // 144, 336 and 96 dp are in the ratio 3 : 7 : 2, the number of content rows each of those
        // labels spans.
        if (viewType == 3) {
            layoutParams.height = Utils.convertDpToPx(144);
        } else if (viewType == 5) {
            layoutParams.height = Utils.convertDpToPx(336);
        } else if (viewType == 6) {
            layoutParams.height = Utils.convertDpToPx(96);
        }
        inflate.setLayoutParams(layoutParams);
        return new XSMNHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull XSMNHolder xsmnHolder, int i) {
        // Position 0 holds 0, not a resource id, so it gets no text but still gets a background
        // and a colour.
        if (i != 0) {
            try {
                xsmnHolder.contentTextView.setText(mData[i]);
            } catch (IndexOutOfBoundsException e) {
                Utils.printLog(e.toString());
                return;
            }
        }
        // Even positions 2, 4, 6 and 8 line up with the highlighted content rows 2, 6, 14–15 and
        // 17.
        if (i % 2 == 0) {
            xsmnHolder.contentTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_hightlight));
        } else {
            xsmnHolder.contentTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_normal));
        }
        if (i == mData.length - 1) {
            xsmnHolder.contentTextView.setTextColor(mContext.getResources().getColor(R.color.text_color_giai_dac_biet));
        } else {
            xsmnHolder.contentTextView.setTextColor(mContext.getResources().getColor(R.color.text_color_bold));
        }
    }

    @Override
    public int getItemCount() {
        return mData.length;
    }

    /**
     * Returning the position as the view type keeps each label in its own pool, so a holder sized
     * for one label is never rebound to another.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class XSMNHolder extends RecyclerView.ViewHolder {

        TextView contentTextView;

        XSMNHolder(View itemView) {
            super(itemView);
            contentTextView = itemView.findViewById(R.id.item_xsmn_labeltextview);
        }
    }
}
