/*
 * Shows seven dates, newest first, as single-choice rows. refreshData fills mData from a start
 * instant, stepping back one calendar day at a time, and records its first two entries as today
 * and yesterday. Each constructor sets the start instant and the checked position before calling
 * it. A click tells the DateOnItemSelected callback the date and position, then moves the check
 * and rebinds every row.
 */
package com.zenravio.mydating.sodo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.mydating.R;
import com.zenravio.mydating.sodo.interfaces.DateOnItemSelected;
import com.zenravio.mydating.sodo.ui.home.MainActivity;
import com.zenravio.mydating.sodo.ui.winset.customlayout.DateItemView;
import com.zenravio.mydating.sodo.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * This adapter shows a selectable list of the last seven dates.
 */
public class DateListAdapter extends RecyclerView.Adapter<DateListAdapter.DateListHolder> {
    private Context mContext;
    public DateOnItemSelected mDateItemSelect;
    private Calendar mCalendar;
    private DateFormat dateFormat;
    private LayoutInflater mInflate;
    public ArrayList<Date> mData;
    /**
     * refreshData sets these to the instants at mData positions 0 and 1; binding compares each row
     * against them by whole UTC day.
     */
    private Date today, yesterday;
    /**
     * Position of the one checked row, with no range check; a value outside 0 to 6, such as 9,
     * matches no position, so no row is checked.
     */
    public int indexSelected;
    private SimpleDateFormat dayOfWeek;

    public DateListAdapter(Context context, Date date, DateOnItemSelected selectedItem) {
        mContext = context;
        mDateItemSelect = selectedItem;
        mCalendar = Calendar.getInstance();
        mCalendar.setTime(date);
        mInflate = LayoutInflater.from(context);
        mData = new ArrayList<>();
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        dayOfWeek = new SimpleDateFormat("EEE", Locale.US);
        // 18:10 as milliseconds of the day
        long _6pm10 = 65400000L;
        // Adding seven hours and taking the remainder of a day gives the time of day in UTC+7. For
        // example, 11:00 UTC becomes 18:00, or 64800000 ms, which is within the 18:10 bound, so
        // position 1 is checked.
        long deltatime = date.getTime() + TimeUnit.HOURS.toMillis(7L);
        // before 18:10 (UTC+7) yesterday is selected, unless launched from a notification
        if ((deltatime % TimeUnit.DAYS.toMillis(1L) <= _6pm10) && !MainActivity.launchFromNoti) {
            indexSelected = 1;
        } else {
            indexSelected = 0;
        }
        refreshData();
    }

    public DateListAdapter(Context context, Date date, DateOnItemSelected selectedItem, int indexSelected) {
        mContext = context;
        mDateItemSelect = selectedItem;
        mCalendar = Calendar.getInstance();
        today = mCalendar.getTime();
        mCalendar.add(Calendar.DAY_OF_YEAR, -1);
        yesterday = mCalendar.getTime();
        mCalendar.add(Calendar.DAY_OF_YEAR, 1);
        // Unlike the first constructor, this one starts the list from the given instant shifted
        // forward seven hours, and the caller chooses the checked position.
        mCalendar.setTime(new Date(date.getTime() + TimeUnit.HOURS.toMillis(7L)));
        mInflate = LayoutInflater.from(context);
        mData = new ArrayList<>();
        dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        dayOfWeek = new SimpleDateFormat("EEE", Locale.US);
        this.indexSelected = indexSelected;
        refreshData();
    }

    @Override
    public DateListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflate.inflate(R.layout.item_date_view, parent, false);
        DateItemView itemView = (DateItemView) view;
        // The layout root is cast to DateItemView, so it must be one; rows start unchecked and
        // binding sets their real state.
        itemView.setChecked(false);
        return new DateListHolder(view);
    }


    public void onBindViewHolder(DateListHolder holder, int position) {
        String date;
        Date currentDate = this.mData.get(position);
        date = dateFormat.format(currentDate);

        String dayOfTheWeek = "";
        // Dividing epoch milliseconds by 86400000 gives a UTC day number, so only the day is
        // compared; positions 0 and 1 match today and yesterday by construction.
        if ((currentDate.getTime() / 86400000L) == (today.getTime()
                / 86400000L)) {
            dayOfTheWeek = mContext.getResources().getString(R.string.label_today);
        } else if ((currentDate.getTime() / 86400000L) == (yesterday.getTime()
                / 86400000L)) {
            dayOfTheWeek = mContext.getResources().getString(R.string.label_yesterday);
        } else {
            dayOfTheWeek = dayOfWeek.format(currentDate);
            // Other rows use the three-letter US weekday name, such as Mon, passed through
            // Utils.convertDayOfWeek2VN.
            dayOfTheWeek = Utils.convertDayOfWeek2VN(dayOfTheWeek);
        }
        holder.dateItemView.bindData(dayOfTheWeek, date);
        try {
            holder.dateItemView.setChecked(position == indexSelected ? true : false);
        } catch (IndexOutOfBoundsException ex) {
            Utils.printLog(ex.getMessage());
        }
    }

    public int getItemCount() {
        return this.mData.size();
    }

    class DateListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        DateItemView dateItemView;

        DateListHolder(View itemView) {
            super(itemView);
            if (itemView instanceof DateItemView) {
                this.dateItemView = (DateItemView) itemView;
            } else
                Utils.printLog("(DateItemView) itemView failed");
            itemView.setOnClickListener(this);
        }

        public void onClick(View v) {
            try {
                // A holder detached from the adapter gets -1 here, which makes mData.get throw;
                // the catch below logs that case.
                final int index = getAdapterPosition();
                mDateItemSelect.onItemSelect(mData.get(index), index);
                // The callback is told before the check moves. Positions 0 to 6 fit in a byte, so
                // the cast keeps the value, and the full rebind clears the old check.
                indexSelected = (byte) index;
                notifyDataSetChanged();
            } catch (IndexOutOfBoundsException ex) {
                Utils.printLog(ex.getMessage());
            }

        }
    }

    /**
     * Appends seven dates, the calendar's instant and then six earlier days, and leaves mCalendar
     * six days back, so it suits only one call per adapter, on an empty list.
     */
    private void refreshData() {
        today = mCalendar.getTime();
        mData.add(mCalendar.getTime());
        for (int i = 0; i < 6; i++) {
            mCalendar.add(Calendar.DAY_OF_YEAR, -1);
            mData.add(mCalendar.getTime());
            if (i == 0) yesterday = mCalendar.getTime();
        }
    }

    public int getIndexSelected() {
        return indexSelected;
    }

    public void setIndexSelected(int indexSelected) {
        this.indexSelected = indexSelected;
        notifyDataSetChanged();
    }
}
