package com.zenravio.mydating.sodo.interfaces;

import java.util.Date;

/**
 * This interface is used in  {@link DateListAdapter DateListAdapter} to notify on item select
 */
public interface DateOnItemSelected {
    /**
     * Receives the tapped date and its position in the adapter's seven-day list.
     */
    void onItemSelect(Date date, int position);
}
