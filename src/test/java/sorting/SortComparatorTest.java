/*
 * SortComparator's constructor argument picks its mode: 2 puts records with a null value first,
 * then larger values first; 4 orders byte arrays by length, then by signed byte values.
 */
package sorting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import records.RecordEntry;

public class SortComparatorTest {

    @Test
    public void ordersRecordsUnknownFirstThenNewestFirst() {
        RecordEntry old = new RecordEntry(5L), recent = new RecordEntry(9L), unknown = new RecordEntry(null);
        List<RecordEntry> records = new ArrayList<>(Arrays.asList(old, unknown, recent));
        records.sort(new SortComparator(2));
        assertArrayEquals(new Object[]{unknown, recent, old}, records.toArray());
    }

    @Test
    public void ordersByteArraysByLengthThenSignedBytes() {
        SortComparator comparator = new SortComparator(4);
        // Lengths 3 and 5 give 3 - 5 = -2.
        assertEquals(-2, comparator.compare(new byte[3], new byte[5]));
        // As signed bytes 0x7F is 127 and (byte) 0x80 is -128, so the result is 127 - (-128) =
        // 255.
        assertEquals(255, comparator.compare(new byte[]{0x7F}, new byte[]{(byte) 0x80}));
        assertTrue(comparator.compare(new byte[]{1, 2}, new byte[]{1, 2}) == 0);
    }
}
