/*
 * Binds a list of strings to rows for ListItemsDialog, marking the row at itemChecked with white
 * text, a check icon and a highlight background. A row tap reports the tapped position to the
 * DateItemSelected callback, then makes that row the checked one and rebinds every row.
 */
package com.zenravio.mydating.sodo.ui.winset.listdialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.mydating.R;
import com.zenravio.mydating.sodo.ui.winset.textview.TextViewRegular;

import java.util.List;

public class ListItemsDialogAdapter extends RecyclerView.Adapter<ListItemsDialogAdapter.myHolder> {
    private Context mContext;
    private DateItemSelected onDateSelected;
    private List<String> mData;
    private LayoutInflater mInflate;
    /**
     * Index of the highlighted row; a value outside the list, such as -1, highlights none.
     */
    private int itemChecked;

    ListItemsDialogAdapter(Context context, List<String> data, DateItemSelected dateItemSelected, int itemChecked) {
        mContext = context;
        onDateSelected = dateItemSelected;
        mInflate = LayoutInflater.from(mContext);
        this.itemChecked = itemChecked;
        mData = data;
    }

    @NonNull
    @Override
    public myHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new myHolder(mInflate.inflate(R.layout.date_list_fragment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull myHolder holder, int position) {
        holder.date_item.setText(mData.get(position));
        if (itemChecked == position) {
            holder.date_item.setTextColor(Color.WHITE);
            holder.item_check.setVisibility(View.VISIBLE);
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_info));
        } else {
            // Every style is reset here because recycled holders may still show the highlight from
            // an earlier row.
            holder.date_item.setTextColor(ContextCompat.getColor(mContext, R.color.material_grey_850));
            holder.item_check.setVisibility(View.INVISIBLE);
            holder.itemView.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class myHolder extends RecyclerView.ViewHolder {
        TextViewRegular date_item;
        ImageView item_check;

        myHolder(@NonNull View itemView) {
            super(itemView);
            date_item = itemView.findViewById(R.id.dialogContainer);
            item_check = itemView.findViewById(R.id.dialogAvatar);
            // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being removed;
            // it is passed on unchanged.
            itemView.setOnClickListener(v -> setItemChecked(getAdapterPosition()));
        }
    }

    public void setItemChecked(int datePosition) {
        // The callback runs first, so in the dialog the dismiss is requested before the new
        // highlight is drawn.
        onDateSelected.onDateSelected(datePosition);
        itemChecked = datePosition;
        // Redraws all rows, since both the old and the new checked row change.
        notifyDataSetChanged();
    }

    public interface DateItemSelected {
        void onDateSelected(int datePosition);
    }

}
