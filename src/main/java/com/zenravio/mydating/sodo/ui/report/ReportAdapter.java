/*
 * Turns the report into one list of headers, data rows and an ad row, choosing view types from the
 * header positions and ad position passed in. A data row's bind finds its table and start offset,
 * then reads two number and frequency pairs through getItem. When getItem hands out a table's last
 * entry, it also moves the shared cursor to the next table. The bind watches for that move so a
 * row never mixes two tables.
 */
package com.zenravio.mydating.sodo.ui.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.mydating.R;
import com.zenravio.mydating.sodo.ui.winset.textview.TextViewHighLight;
import com.zenravio.mydating.sodo.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Flat list adapter over four tables, each with a header row and one ad row placed between the
 * second and third tables. Each row sets the curIndex/curTable cursor from its position, then
 * reads its two pairs through it.
 */
public class ReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int TYPE_HEADER = 1;
    private final int ADS = 2;

    /**
     * Header positions in ascending order. onBindViewHolder reads entries 0 to 3, so a shorter
     * list ends in the caught exception.
     */
    private List<Integer> headerIndex;

    /**
     * One list per table, holding a number and then its frequency in turn, so a data row uses four
     * entries.
     */
    private ArrayList<List<String>> mData;
    private Context mContext;
    private LayoutInflater mInflate;
    /**
     * Used as given for the row count; nothing here checks it against mData or headerIndex.
     */
    private int totalItem;
    private String endingTypeOne;
    private String endingTypeTwo;
    /**
     * getItemViewType tests this before the header positions, so it wins if the two ever coincide.
     */
    private int adsPos;

    /**
     * Read cursors, set from the position at the start of each bind; reading moves them forward.
     */
    private int curIndex;
    private int curTable;

    public ReportAdapter(ArrayList<List<String>> data, Context context, int totalItem, ArrayList<Integer> headerIndex, int adsPos) {
        mData = data;
        mContext = context;
        mInflate = LayoutInflater.from(context);
        this.totalItem = totalItem;
        this.headerIndex = headerIndex;
        endingTypeOne = context.getResources().getString(R.string.text_ending_type_one);
        endingTypeTwo = context.getResources().getString(R.string.text_ending_type_two);
        this.adsPos = adsPos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == TYPE_HEADER){
            return new myHolderHeader(mInflate.inflate(R.layout.layout_report_title, parent, false));
        }else if(viewType == ADS){
            return new ReportAdapter.AdmobNativeHolder(mInflate.inflate(R.layout.item_admob_native_report, parent, false));
        }
        else {
            return new myHolderItem(mInflate.inflate(R.layout.layout_report_item,parent,false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // the table is the one of the last header at or before this position
            curTable = 0;
            while (curTable < 3 && headerIndex.get(curTable + 1) <= position) curTable++;
            // A data row holds four strings, so its start is four times its offset below the
            // header. With a header at 4, position 5 starts at 0 and position 6 at 4. A header
            // gets -4 here, and the ad row gets a value past its table; neither is read.
            curIndex = (position - headerIndex.get(curTable) - 1) * 4;
            if(holder instanceof myHolderHeader){
                TextView headerTitle = ((myHolderHeader) holder).title;
                TextViewHighLight textViewHighLight = (TextViewHighLight) headerTitle;
                // curTable selects the title.
                if(curTable == 0){
                    textViewHighLight.setIndexHighLight(19,29);
                    textViewHighLight.setHighLight(mContext.getResources().getString(R.string.report_title_one));
                }
                else if (curTable == 1){
                    textViewHighLight.setIndexHighLight(19,26);
                    textViewHighLight.setHighLight(mContext.getResources().getString(R.string.report_title_two));
                }
                else if(curTable == 2){
                    textViewHighLight.setIndexHighLight(40,49);
                    textViewHighLight.setHighLight(mContext.getResources().getString(R.string.report_title_three));
                }
                else if(curTable == 3){
                    textViewHighLight.setIndexHighLight(31,40);
                    textViewHighLight.setHighLight(mContext.getResources().getString(R.string.report_title_four));
                }
                // Clears the -4 computed for a header, so the cursor is not left negative after a
                // header bind.
                curIndex = 0;
            }
            else if(holder instanceof myHolderItem){
                // Records the table the row began in. If the first pair's frequency read reaches
                // the table's last entry, getItem moves curTable on, and the check below then
                // hides the second pair.
                int localCur = curTable;
                if(getItem(curIndex,curTable) != null){
                    ((myHolderItem) holder).first_number.setVisibility(View.VISIBLE);
                    ((myHolderItem) holder).first_turn.setVisibility(View.VISIBLE);
                    ((myHolderItem) holder).first_number.setText(getItem(curIndex,curTable));
                    curIndex += 1;
                    TextView tv = ((myHolderItem) holder).first_turn;
                    // This read can reach the last entry. With 6 strings, the second row reads the
                    // number at 4 and the frequency at 5. That moves curTable on and sets curIndex
                    // to 0, and the increment below then leaves it at 1.
                    StringBuilder textItem = new StringBuilder(getItem(curIndex, curTable) + " ");
                    // Tables 2 and 3 get the second ending, tables 0 and 1 the first.
                    if(localCur == 2 || localCur == 3){
                        tv.setText(textItem.append(endingTypeTwo));
                        curIndex += 1;
                    }
                    else {
                        tv.setText((textItem.append(endingTypeOne)));
                        curIndex += 1;
                    }
                }
                else
                {
                    ((myHolderItem) holder).first_number.setVisibility(View.INVISIBLE);
                    ((myHolderItem) holder).first_turn.setVisibility(View.INVISIBLE);
                }
                // localCur differing from curTable means the first pair closed the table, as in
                // the 6-string case, so this half of the row stays invisible.
                if(getItem(curIndex,curTable) != null && localCur == curTable){
                    ((myHolderItem) holder).second_number.setVisibility(View.VISIBLE);
                    ((myHolderItem) holder).second_turn.setVisibility(View.VISIBLE);
                    ((myHolderItem) holder).second_number.setText(getItem(curIndex,curTable));
                    curIndex += 1;
                    TextView tv = ((myHolderItem) holder).second_turn;
                    StringBuilder textItem = new StringBuilder(getItem(curIndex, curTable) + " ");
                    if(localCur == 2 || localCur == 3){
                        tv.setText(textItem.append(endingTypeTwo));
                        curIndex += 1;
                    }
                    else {
                        tv.setText(textItem.append(endingTypeOne));
                        curIndex += 1;
                    }
                }
                else{
                    ((myHolderItem) holder).second_number.setVisibility(View.INVISIBLE);
                    ((myHolderItem) holder).second_turn.setVisibility(View.INVISIBLE);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // A headerIndex with fewer than four entries stops the bind here, so the recycled
            // holder keeps whatever it showed before.
            Utils.printLog(e.getMessage());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(position == adsPos) return ADS;
        return headerIndex.contains(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return totalItem;
    }


    class myHolderItem extends RecyclerView.ViewHolder{
        TextView first_number;
        TextView first_turn;
        TextView second_number;
        TextView second_turn;
        myHolderItem(View itemView){
            super(itemView);
            first_number = itemView.findViewById(R.id.first_item_number);
            first_turn = itemView.findViewById(R.id.first_item_turn);
            second_number = itemView.findViewById(R.id.second_item_number);
            second_turn = itemView.findViewById(R.id.second_item_turn);
        }

    }

    private class AdmobNativeHolder extends RecyclerView.ViewHolder{

        AdmobNativeHolder(View itemView) {
            super(itemView);
        }

    }

    class myHolderHeader extends RecyclerView.ViewHolder{
        TextView title;
        myHolderHeader(View itemView){
            super(itemView);
            title = itemView.findViewById(R.id.report_title);
        }
    }

    /**
     * Returned for any position that is neither the ad row nor a header.
     */
    private static final int TYPE_ITEM = 0;

    /**
     * Returns null once curTable is past mData or curIndex is past the table's last entry. Reading
     * the last entry also resets the fields this.curTable and this.curIndex to the start of the
     * next table. The parameters shadow those fields and still pick the entry returned.
     */
    private String getItem(int curIndex, int curTable){
        if(curTable >= mData.size()){
            return null;
        }
        if(curIndex < mData.get(curTable).size() - 1){
            return mData.get(curTable).get(curIndex);
        }
        else if(curIndex != mData.get(curTable).size()-1){
            return null;
        }
        else {
            // last entry of this table: move on to the next table
            this.curTable += 1;
            this.curIndex = 0;
            // Reads through the unchanged parameters, so the value returned is the old table's
            // last entry.
            return mData.get(curTable).get(curIndex);
        }
    }
}
