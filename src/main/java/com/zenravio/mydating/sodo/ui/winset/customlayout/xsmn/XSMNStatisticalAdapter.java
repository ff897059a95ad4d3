/*
 * A grid adapter showing one header row followed by ten rows of data cells, where the column count
 * is the number of header strings. Adapter positions run row by row: the first `cols` positions
 * are headers, and each later position is mapped to a row and a column, then to the data list
 * shifted back by one row. Each column may highlight one character in one data row. That row and
 * character are taken from the special prize given for the column at construction.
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
import com.zenravio.mydating.sodo.ui.winset.textview.TextViewHighLightSemibold;
import com.zenravio.mydating.sodo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class XSMNStatisticalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Positions of this type are header cells; every other position uses view type 1, the data
     * cell.
     */
    private static final int TYPE_HEADER = 0x000;

    private List<String> headerStrings;
    private List<String> mData;
    /**
     * Holds the indices 0 to header count minus 1, so `contains(position)` is true only for
     * positions in the first grid row.
     */
    private List<Integer> headerItems = new ArrayList<>();
    /**
     * Per column, the data row (0 to 9) whose cell may be highlighted; indexed by column, in the
     * same order as the special prizes.
     */
    private List<Integer> sDau = new ArrayList<>();
    private List<String> sDuoi = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflate;

    /**
     * Each special prize configures its column from its last two characters: the second-to-last,
     * parsed as a digit, picks the highlighted row, and the last is the character to highlight.
     * For example, "1234" highlights "4" in row 3.
     */
    XSMNStatisticalAdapter(Context context, List<String> header, List<String> data, List<String> specialPrizes) {
        mContext = context;
        mData = data;
        headerStrings = header;
        mInflate = LayoutInflater.from(mContext);
        for (int i = 0; i < headerStrings.size(); i++) {
            headerItems.add(i);
        }
        for (String x : specialPrizes) {
            if (x.isEmpty()) {
                // Row 11 is past the last data row (9), so an empty prize never matches and its
                // column gets no highlight.
                sDau.add(11);
                sDuoi.add("a");
            } else {
                try {
                    // A one-character prize has no second-to-last character, so `charAt(-1)`
                    // throws `StringIndexOutOfBoundsException`; the catch below turns that into
                    // row 0.
                    sDau.add(Integer.valueOf(String.valueOf(x.charAt(x.length() - 2))));
                } catch (NumberFormatException e) {
                    sDau.add(0);
                } catch (IndexOutOfBoundsException e) {
                    sDau.add(0);
                }
                sDuoi.add(String.valueOf(x.charAt(x.length() - 1)));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new XSMNHolder(mInflate.inflate(R.layout.item_xsmn_statis_header, parent, false));
        }
        return new XSMNDauDuoiHolder(mInflate.inflate(R.layout.item_xsmn_statistical, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        if (headerItems.contains(position)) {
            return TYPE_HEADER;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof XSMNHolder) {
                XSMNHolder headerHolder = (XSMNHolder) holder;
                headerHolder.contentTextView.setText(headerStrings.get(position));
            } else if (holder instanceof XSMNDauDuoiHolder) {
                XSMNDauDuoiHolder cellHolder = (XSMNDauDuoiHolder) holder;
                int cols = headerItems.size();
                // With 3 columns, position 7 gives row 7/3-1 = 1, column 7%3 = 1 and item
                // `mData.get(4)`; subtracting `cols` skips the header row.
                int row = position / cols - 1;
                int column = position % cols;
                String item = mData.get(position - cols);
                // If there are fewer special prizes than columns, `sDau.get(column)` throws and
                // the exception is logged below.
                if (row == sDau.get(column) && item.contains(sDuoi.get(column))) {
                    // Only the first occurrence of the character is highlighted, one character
                    // wide.
                    int highlightStart = item.indexOf(sDuoi.get(column));
                    cellHolder.contentTextView.setHighLight(item, highlightStart, highlightStart + 1);
                } else {
                    cellHolder.contentTextView.setText(item);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            Utils.printLog(e.getMessage());
        } catch (NullPointerException e) {
            Utils.printLog(e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // One header row plus ten data rows, each `cols` cells wide.
        return headerItems.size() * 11;
    }

    class XSMNDauDuoiHolder extends RecyclerView.ViewHolder {
        TextViewHighLightSemibold contentTextView;

        XSMNDauDuoiHolder(@NonNull View itemView) {
            super(itemView);
            contentTextView = itemView.findViewById(R.id.item_xsmn_statisticalTextView);
        }
    }

    class XSMNHolder extends RecyclerView.ViewHolder {
        TextView contentTextView;

        XSMNHolder(@NonNull View itemView) {
            super(itemView);
            contentTextView = itemView.findViewById(R.id.item_xsmn_statisticalTextView);
        }
    }

}
