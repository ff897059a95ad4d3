/*
 * Static helpers for dp conversion and null-tolerant list handling used by the panel code.
 */
package com.zenravio.mydating.sodo.ui.winset.excelpanel;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UtilsExcelPanel {

    public static int dp2px(int dp, Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Truncates toward zero, e.g. 10 dp at density 2.75 gives 27.5, returned as 27.
        return (int) (dp * scale);
    }

    public static <T> List<T> asList(T... values) {
        if (values == null) {
            return null;
        }
        // Copies into an ArrayList so the result can grow, unlike the fixed-size Arrays.asList
        // view.
        return new ArrayList<>(Arrays.asList(values));
    }


    public static <T> boolean isEmpty(final List<T> list) {
        return list == null || list.isEmpty();
    }

    public static <T> boolean inArray(T value, List<T> source) {
        // Null values and null or empty lists give false without calling contains.
        return value != null && !isEmpty(source) && source.contains(value);
    }


    public static <T> void addAll(List<T> target, T... values) {
        target.addAll(Arrays.asList(values));
    }

    public static <T> int size(List<T> target) {
        if (!isEmpty(target)) {
            return target.size();
        }
        return 0;
    }
}
