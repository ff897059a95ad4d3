/*
 * A single column of eleven labels shown beside the statistics grid: a header label, then the
 * digits 0 to 9 in the special-prize text colour. Row by row, it lines up with the grid's header
 * row and its ten data rows.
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

public class XSMNStatisticalLabelAdapter extends RecyclerView.Adapter<XSMNStatisticalLabelAdapter.XSMNHolder> {
    private Context mContext;
    private LayoutInflater mInflate;

    XSMNStatisticalLabelAdapter(Context context) {
        mContext = context;
        mInflate = LayoutInflater.from(mContext);
    }

    @Override
    public XSMNHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        // Because `getItemViewType` returns the position, only position 0 uses the header layout,
        // and every other position has its own view type with the cell layout.
        if (viewType == 0) {
            view = mInflate.inflate(R.layout.item_xsmn_statis_header, parent, false);
        } else {
            view = mInflate.inflate(R.layout.item_xsmn_statistical, parent, false);
        }
        return new XSMNHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull XSMNHolder holder, int position) {

        if (position != 0) {
            try {
                // Position 1 shows "0" and position 10 shows "9", one label per data row of the
                // grid.
                holder.contentTextView.setText(String.valueOf(position - 1));
                holder.contentTextView.setTextColor(mContext.getResources().getColor(R.color.text_color_giai_dac_biet));
            } catch (IndexOutOfBoundsException e) {
                Utils.printLog(e.getMessage());
            } catch (NullPointerException e) {
                Utils.printLog(e.getMessage());
            }
        } else {
            holder.contentTextView.setText(R.string.label_dau);
        }
    }

    @Override
    public int getItemCount() {
        return 11;
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct type per position means holders are recycled only for the same position.
        return position;
    }

    class XSMNHolder extends RecyclerView.ViewHolder {
        TextView contentTextView;

        XSMNHolder(@NonNull View itemView) {
            super(itemView);
            contentTextView = itemView.findViewById(R.id.item_xsmn_statisticalTextView);
        }
    }
}
