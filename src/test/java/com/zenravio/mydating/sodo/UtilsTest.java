/*
 * Checks Utils directly, without an activity: the MN column layout, the head-tail lists for MN and
 * MB, and the filter that cuts values to a set length.
 */
package com.zenravio.mydating.sodo;

import static org.junit.Assert.assertEquals;

import com.zenravio.mydating.sodo.enums.SetType;
import com.zenravio.mydating.sodo.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The converters and the set filter behind the results tables. */
public class UtilsTest {

    @Test
    public void provincesAreLaidOutAsColumnsAndCountedByHead() {
        List<String> two = new ArrayList<>();
        // Two provinces of 18 values each, p00 to p17, so a value such as 117 shows its province
        // and its index.
        for (int p = 1; p <= 2; p++) {
            for (int k = 0; k < 18; k++) {
                two.add(p + String.format("%02d", k));
            }
        }
        List<String> grid = Utils.convert2XSMN(two);
        // Values are read bottom-up and interleaved by province: row 0 holds each province's last
        // value, and row 17, at indices 34 and 35, holds their first.
        assertEquals(Arrays.asList("117", "217", "116", "216"), grid.subList(0, 4));
        assertEquals(Arrays.asList("100", "200"), grid.subList(34, 36));

        // Two entries per head: 2h is the first province's head h and 2h+1 the second's; head 1
        // holds 10 to 17, so its tails are 0 to 7, and head 2 has no values, so it is empty.
        List<String> heads = Utils.fillDauDuoiMN(grid);
        assertEquals(20, heads.size());
        assertEquals("0,1,2,3,4,5,6,7,8,9", heads.get(0));
        assertEquals("0,1,2,3,4,5,6,7", heads.get(3));
        assertEquals("", heads.get(4));

        // For MB, 2k lists head k's tails and 2k+1 tail k's heads: 45 and 47 give head 4 the tails
        // 5,7, and 77 and 47 give tail 7 the heads 4,7.
        List<String> mb = Utils.fillDauDuoiMB(Arrays.asList("12345", "9*", "", "77", "47"));
        assertEquals("5,7", mb.get(8));
        assertEquals("4,7", mb.get(15));
    }

    @Test
    public void setFilterKeepsTheLastDigits() {
        List<String> values = Arrays.asList("12345", "678", "9", "");
        // Values shorter than the set length pass through unchanged, so 9 and the empty string
        // stay as they are.
        assertEquals(Arrays.asList("45", "78", "9", ""), Utils.filterSetData(values, SetType.TWO_NUMBER));
        assertEquals(Arrays.asList("345", "678", "9", ""), Utils.filterSetData(values, SetType.THREE_NUMBER));
        assertEquals(values, Utils.filterSetData(values, SetType.ALL));
    }
}
