/*
 * Static helpers for showing number results: debug logging, dp-to-pixel conversion, reordering a
 * flat list from column blocks into display rows, and building tables that pair tens and units
 * digits taken from the last two characters of each entry. Other helpers trim entries to their
 * last two or three characters and produce a random 27-entry list. convert2XSMN produces the row
 * layout that updateDataMN writes into and that fillDauDuoiMN reads.
 */
package com.zenravio.mydating.sodo.utils;

import android.content.res.Resources;
import android.util.Log;

import com.zenravio.mydating.sodo.enums.SetType;
import com.zenravio.mydating.sodo.enums.XoSoType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class Utils {
    private static final String TAG = "lotoxoso";

    public static void printLog(String pMessage) {
        Log.d(TAG, pMessage);
    }

    public static int convertDpToPx(int dp) {
        // The result is truncated toward zero: 3 dp at density 2.625 gives 7.875, returned as 7.
        // It uses the system display metrics.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static String convertDayOfWeek2VN(String pDayOfWeek) {
       return pDayOfWeek;
    }

    public static String dayOfWeek2VNString(String pDayOfWeek) {
        return pDayOfWeek;
    }

    public static List<String> convert2XSMN(List<String> pXS) {
        // The input holds one 18-item block per column. The output lists rows from item 17 down to
        // item 0, and each row takes that item from every column in order. With 36 items, the
        // output starts pXS[17], pXS[35], pXS[16], pXS[34]. Items past the last full block are
        // dropped, and fewer than 18 items give an empty list.
        int columns = pXS.size()/18;

        List<String> result = new ArrayList<String>();
        for (int k = 17; k >= 0; k--) {
            for (int i = 0; i < columns; i++) {
                result.add(pXS.get(k + i * 18));
            }
        }
        return result;
    }

    /**
     * Writes into the convert2XSMN layout: item i goes to row 17 - i of column pIndex, so item 0
     * lands at 17*columns + pIndex. At most 18 items fit.
     */
    public static void updateDataMN(List<String> pResults, List<String> pValueToUpdate, int pIndex) {
        int columns = pResults.size() / 18;
        for (int i = 0; i < pValueToUpdate.size(); i++) {
            pResults.set((17 - i) * columns + pIndex, pValueToUpdate.get(i));
        }
    }

    public static List<String> fillDauDuoiMB(List<String> result) {
        // Slot 2*d collects the units digits of entries whose tens digit is d. Slot 2*d+1 collects
        // the tens digits of entries whose units digit is d. So "12345" adds "5" to slot 8 and "4"
        // to slot 11.
        String[] result_dd = new String[20];
        Arrays.fill(result_dd, "");

        for (String s : result) {
            try {
                if (!s.isEmpty() && !s.contains("*")) {
                    Byte a = Byte.valueOf("" + s.charAt(s.length() - 2));
                    Byte b = Byte.valueOf("" + s.charAt(s.length() - 1));

                    result_dd[a * 2] += b;
                    result_dd[b * 2 + 1] += a;
                }

            } catch (Exception e) {
                // Entries shorter than two characters, or whose last two characters are not
                // digits, throw above and are skipped.
                continue;
            }
        }

        formatDauDuo(result_dd);

        return new ArrayList<String>(Arrays.asList(result_dd));
    }

    private static void formatDauDuo(String[] pData) {
        try {
            for (int i = 0; i < pData.length; i++) {
                // Sorts each slot's digits and joins them with commas, keeping duplicates: "535"
                // becomes "3,5,5".
                char[] ch = pData[i].toCharArray();
                Arrays.sort(ch);
                StringBuilder str = new StringBuilder();
                for (int j = 0; j < ch.length; j++) {
                    if (j != 0)
                        str.append(',');
                    str.append(ch[j]);
                }
                pData[i] = str.toString();
            }

        } catch (Exception ignored) {
        }
    }

    public static List<String> fillDauDuoiMN(List<String> result) {
        // Expects the row layout from convert2XSMN, where i % len is the column. Slot a*len +
        // column collects the units digits for tens digit a. With two columns, item 3 ending in
        // "47" adds "7" to slot 9.
        int len = result.size() / 18;
        String[] result_dd = new String[len * 10];

        Arrays.fill(result_dd, "");

        for (int i = 0; i < result.size(); i++) {
            try {
                String s = result.get(i);
                if (!s.isEmpty() && !s.contains("*")) {
                    Byte a = Byte.valueOf("" + s.charAt(s.length() - 2));
                    Byte b = Byte.valueOf("" + s.charAt(s.length() - 1));

                    result_dd[a * len + i % len] += b;
                }
            } catch (Exception e) {
                continue;
            }
        }

        formatDauDuo(result_dd);

        return new ArrayList<String>(Arrays.asList(result_dd));
    }

    public static List<String> filterSetData(List<String> pData, SetType pSetType) {
        String[] result = new String[pData.size()];
        Arrays.fill(result, "");
        // ALL returns an unchanged copy. TWO_NUMBER keeps the last two characters and any other
        // type keeps the last three, so "12345" becomes "45" or "345". Shorter or empty entries
        // are kept whole.
        if (pSetType == SetType.ALL) {
            return new ArrayList<String>(pData);
        }
        int setLength;
        if (pSetType == SetType.TWO_NUMBER) {
            setLength = 2;
        } else {
            setLength = 3;
        }
        for (int i = 0; i < pData.size(); i++) {
            String s = pData.get(i);
            try {
                if (!s.isEmpty() && (s.length() >= setLength)) {
                    result[i] = s.substring(s.length() - setLength < 0 ? 0 : s.length() - setLength);
                } else {
                    result[i] = s;
                }
            } catch (Exception e) {
                continue;
            }
        }
        return new ArrayList<String>(Arrays.asList(result));
    }

    public static List<String> randomData(XoSoType pXoSoType, int pAdditionalValue) {
        List<String> result = new ArrayList<String>();
        Random random = new Random();
        // Produces 27 zero-padded entries: ten of five digits, ten of four, three of three and
        // four of two. For example, 42 drawn for a five-digit entry becomes "00042".
        for (int i = 0; i < 10; i++) {
            result.add(String.format("%05d", random.nextInt(100000)));
        }
        for (int i = 0; i < 10; i++) {
            result.add(String.format("%04d", random.nextInt(10000)));
        }
        for (int i = 0; i < 3; i++) {
            result.add(String.format("%03d", random.nextInt(1000)));
        }
        for (int i = 0; i < 4; i++) {
            result.add(String.format("%02d", random.nextInt(100)));
        }
        return result;
    }
}
