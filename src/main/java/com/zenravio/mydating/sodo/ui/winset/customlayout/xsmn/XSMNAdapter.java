/*
 * Lays out a grid with one column per header: the first row holds the header pairs, and the next
 * 18 rows hold the content strings, read row by row. getItemCount is fixed at construction as
 * columns × 19, and each content position p reads data entry p − columns. Binding takes the
 * background from one of three fixed position tables, chosen by the column count, and the text
 * colour from the row. The isRealtime flag decides whether content cells are TextRealtime views or
 * plain text views.
 */
package com.zenravio.mydating.sodo.ui.winset.customlayout.xsmn;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.mydating.R;
import com.zenravio.mydating.sodo.ui.winset.customlayout.xsmb.TextRealtime;
import com.zenravio.mydating.sodo.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XSMNAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_HEADER = 0;
    private List<Integer> headerItems = new ArrayList<>();
    private Context mContext;
    private List<Pair<String, String>> headerStrings;
    private LayoutInflater mInflate;
    private List<String> mData;
    private int itemCount;
    private boolean isRealtime;

    /**
     * The data list is kept, not copied, so when a caller refills it and notifies the adapter,
     * later binds show the new entries.
     */
    XSMNAdapter(Context context, List<Pair<String, String>> headerStrings, List<String> data, boolean isRealtime) {
        this.mContext = context;
        this.isRealtime = isRealtime;
        this.headerStrings = headerStrings;
        this.mInflate = LayoutInflater.from(context);
        // With three headers this is 57 positions: 0–2 are headers and 3–56 are content, which
        // needs 54 data entries.
        this.itemCount = headerStrings.size() * 19;
        this.mData = data;

        // Positions 0 to size − 1 become the header positions that getItemViewType checks.
        for (int i = 0; i < headerStrings.size(); i++) {
            headerItems.add(i);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return headerItems.contains(position) ? TYPE_HEADER : TYPE_HEADER + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Header positions always get the header layout; content cells get the realtime or plain
        // layout according to the flag fixed in the constructor.
        if (viewType == TYPE_HEADER) {
            View inflate = mInflate.inflate(R.layout.item_xsmn_header, parent, false);
            return new XSMNHolderHeader(inflate);
        }

        if (isRealtime) {
            View inflate = mInflate.inflate(R.layout.item_xsmn_realtime, parent, false);
            return new XSMNHolderRealtime(inflate);

        } else {
            View inflate = mInflate.inflate(R.layout.item_xsmn, parent, false);
            return new XSMNHolder(inflate);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        try {
            // A data list shorter than columns × 18 throws in the content branches; the catch logs
            // it and that cell is not rebound.
            if (viewHolder instanceof XSMNHolderHeader) {
                final XSMNHolderHeader xsmnHolderHeader = (XSMNHolderHeader) viewHolder;
                if (headerStrings.get(position) != null) {
                    xsmnHolderHeader.titleText.setText(headerStrings.get(position).first);
                    xsmnHolderHeader.subTitleText.setText(headerStrings.get(position).second);
                }
            } else if (viewHolder instanceof XSMNHolder) {
                final XSMNHolder xsmnHolder = (XSMNHolder) viewHolder;
                int header = headerItems.size();
                xsmnHolder.contentTextView.setText(mData.get(position - header));

                // Each table lists the positions of rows 2, 6, 14, 15 and 17 for its column count;
                // with three columns, row 2 is positions 6–8. No other column count sets a
                // background, so a recycled cell keeps the one it had.
                if (header == 3) {
                    if (highLightItems.contains(position)) {
                        xsmnHolder.contentTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_hightlight));
                    } else {
                        xsmnHolder.contentTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_normal));
                    }
                } else if (header == 4) {
                    if (highLightItems4Province.contains(position)) {
                        xsmnHolder.contentTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_hightlight));
                    } else {
                        xsmnHolder.contentTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_normal));
                    }
                } else if (header == 2) {
                    if (highLightItems2Province.contains(position)) {
                        xsmnHolder.contentTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_hightlight));
                    } else {
                        xsmnHolder.contentTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_normal));
                    }
                }

                // Rows 2 to 17 get the bold colour and rows 1 and 18 get the other. With three
                // columns, positions 3–5 fail both tests on the right, and positions 54–56 fail
                // position < 54.
                if (position < header * 18 && (position <= header - 1 || position >= header * 2)) {
                    xsmnHolder.contentTextView.setTextColor(mContext.getResources().getColor(R.color.text_color_bold));
                } else {
                    xsmnHolder.contentTextView.setTextColor(mContext.getResources().getColor(R.color.text_color_giai_dac_biet));
                }

            } else if (viewHolder instanceof XSMNHolderRealtime) {
                final XSMNHolderRealtime xsmnHolderRealtime = (XSMNHolderRealtime) viewHolder;
                int header = headerItems.size();
                // Same layout rules as the plain branch; setting text through TextRealtime lets
                // starred entries animate.
                xsmnHolderRealtime.contentTextView.setText(mData.get(position - header));

                if (header == 3) {
                    if (highLightItems.contains(position)) {
                        xsmnHolderRealtime.contentTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_hightlight));
                    } else {
                        xsmnHolderRealtime.contentTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_normal));
                    }
                } else if (header == 4) {
                    if (highLightItems4Province.contains(position)) {
                        xsmnHolderRealtime.contentTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_hightlight));
                    } else {
                        xsmnHolderRealtime.contentTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_normal));
                    }
                } else if (header == 2) {
                    if (highLightItems2Province.contains(position)) {
                        xsmnHolderRealtime.contentTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_hightlight));
                    } else {
                        xsmnHolderRealtime.contentTextView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_item_normal));
                    }
                }

                if (position < header * 18 && (position <= header - 1 || position >= header * 2)) {
                    xsmnHolderRealtime.contentTextView.setTextColor(mContext.getResources().getColor(R.color.text_color_bold));
                } else {
                    xsmnHolderRealtime.contentTextView.setTextColor(mContext.getResources().getColor(R.color.text_color_giai_dac_biet));
                }
            }
        } catch (IndexOutOfBoundsException e) {
            Utils.printLog(e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Both header texts come from the Pair at the same position: first goes in the title, second
     * in the subtitle.
     */
    class XSMNHolderHeader extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView subTitleText;

        XSMNHolderHeader(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.xsmn_header_titleTextView);
            subTitleText = itemView.findViewById(R.id.xsmn_header_subTitleTextView);
        }
    }

    /**
     * Holder for content cells when isRealtime was set at construction.
     */
    private class XSMNHolderRealtime extends RecyclerView.ViewHolder {

        TextRealtime contentTextView;

        XSMNHolderRealtime(View itemView) {
            super(itemView);
            contentTextView = itemView.findViewById(R.id.item_home_xsmn_realtime);
        }
    }

    private class XSMNHolder extends RecyclerView.ViewHolder {

        TextView contentTextView;

        XSMNHolder(View itemView) {
            super(itemView);
            contentTextView = itemView.findViewById(R.id.item_home_xsmn_textview);
        }
    }

    /**
     * Three-column table: positions 6–8, 18–20, 42–47 and 51–53 are rows 2, 6, 14–15 and 17.
     */
    private List<Integer> highLightItems = Arrays.asList(
            6, 7, 8,
            18, 19, 20,
            42, 43, 44, 45, 46, 47,
            51, 52, 53);
    /**
     * Two-column table: the same rows, at positions row × 2 and row × 2 + 1.
     */
    private List<Integer> highLightItems2Province = Arrays.asList(
            4, 5,
            12, 13,
            28, 29, 30, 31,
            34, 35);
    /**
     * Four-column table: the same rows, at positions row × 4 to row × 4 + 3.
     */
    private List<Integer> highLightItems4Province = Arrays.asList(
            8, 9, 10, 11,
            24, 25, 26, 27,
            56, 57, 58, 59, 60, 61, 62, 63,
            68, 69, 70, 71);
}
