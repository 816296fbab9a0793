/*
 * Wraps a delegate Comparator and settles its ties with a second key chosen by mode. Modes 0 to 3
 * treat both arguments as ContactEntry and compare status; higher modes treat them as DetailedItem
 * and compare either a start timestamp or a title. In every case the delegate decides first and
 * the second key is used only when it returns 0, so the delegate's order always wins and the mode
 * only orders items within an equal group. Arguments of the wrong class for the mode throw
 * ClassCastException.
 */
package app.ui.callbacks;

import app.compare.ComparisonUtils;

import app.ui.callbacks2.TimeUtils;

import app.models.ContactEntry;
import models.DetailedItem;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    /**
     * Primary order; its result is returned unchanged whenever it is not 0.
     */
    public final Comparator delegate;
    /**
     * Picks the tie-break: 0-3 status, 4, 6 and 8 adjusted start time, 10 raw start time, and 5,
     * 7, 9 or any value outside 0-10 title.
     */
    public final int mode;

    public SortComparator(Comparator comparator, int mode) {
        this.mode = mode;
        this.delegate = comparator;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        switch (this.mode) {
            case 0:
                Comparator comparator = this.delegate;
                // Tie-breaks in these first three modes compare two Booleans, not the statuses
                // themselves.
                int compare = comparator.compare(left, right);
                // Modes 0, 1 and 2 break ties on whether status equals 1, 2 or 4 respectively. Mode
                // 3 compares the raw status value.
                if (compare == 0) {
                    // Example: two entries the delegate ties, with statuses 1 and 3, compare as
                    // true against false here, but in mode 3 as 1 against 3.
                    return ComparisonUtils.compareValues(Boolean.valueOf(((ContactEntry) left).getStatus() == 1), Boolean.valueOf(((ContactEntry) right).getStatus() == 1));
                }
                return compare;
            case 1:
                Comparator comparator2 = this.delegate;
                int compare2 = comparator2.compare(left, right);
                if (compare2 == 0) {
                    return ComparisonUtils.compareValues(Boolean.valueOf(((ContactEntry) left).getStatus() == 2), Boolean.valueOf(((ContactEntry) right).getStatus() == 2));
                }
                return compare2;
            case 2:
                Comparator comparator3 = this.delegate;
                int compare3 = comparator3.compare(left, right);
                if (compare3 == 0) {
                    return ComparisonUtils.compareValues(Boolean.valueOf(((ContactEntry) left).getStatus() == 4), Boolean.valueOf(((ContactEntry) right).getStatus() == 4));
                }
                return compare3;
            case 3:
                Comparator comparator4 = this.delegate;
                int compare4 = comparator4.compare(left, right);
                if (compare4 == 0) {
                    // Unlike modes 0-2, every distinct status value gets its own place in the
                    // order.
                    return ComparisonUtils.compareValues(Integer.valueOf(((ContactEntry) left).getStatus()), Integer.valueOf(((ContactEntry) right).getStatus()));
                }
                return compare4;
            case 4:
                Comparator comparator5 = this.delegate;
                int compare5 = comparator5.compare(left, right);
                if (compare5 == 0) {
                    // An all-day item's key is its startTs converted by TimeUtils.toDate and back
                    // by dateToTimestamp; any other item uses startTs itself. Both keys are longs,
                    // so all-day and timed items are compared in the same order.
                    return ComparisonUtils.compareValues(((DetailedItem) left).isAllDay() ? Long.valueOf(TimeUtils.dateToTimestamp(TimeUtils.toDate(((DetailedItem) left).getStartTs()))) : Long.valueOf(((DetailedItem) left).getStartTs()), ((DetailedItem) right).isAllDay() ? Long.valueOf(TimeUtils.dateToTimestamp(TimeUtils.toDate(((DetailedItem) right).getStartTs()))) : Long.valueOf(((DetailedItem) right).getStartTs()));
                }
                return compare5;
            case 5:
                Comparator comparator6 = this.delegate;
                int compare6 = comparator6.compare(left, right);
                if (compare6 == 0) {
                    // Titles are compared only when the delegate ties; modes 7, 9 and the default
                    // branch use this same key.
                    return ComparisonUtils.compareValues(((DetailedItem) left).getTitle(), ((DetailedItem) right).getTitle());
                }
                return compare6;
            case 6:
                Comparator comparator7 = this.delegate;
                int compare7 = comparator7.compare(left, right);
                if (compare7 == 0) {
                    // Same key as mode 4; only the delegate passed in differs.
                    return ComparisonUtils.compareValues(((DetailedItem) left).isAllDay() ? Long.valueOf(TimeUtils.dateToTimestamp(TimeUtils.toDate(((DetailedItem) left).getStartTs()))) : Long.valueOf(((DetailedItem) left).getStartTs()), ((DetailedItem) right).isAllDay() ? Long.valueOf(TimeUtils.dateToTimestamp(TimeUtils.toDate(((DetailedItem) right).getStartTs()))) : Long.valueOf(((DetailedItem) right).getStartTs()));
                }
                return compare7;
            case 7:
                Comparator comparator8 = this.delegate;
                int compare8 = comparator8.compare(left, right);
                if (compare8 == 0) {
                    return ComparisonUtils.compareValues(((DetailedItem) left).getTitle(), ((DetailedItem) right).getTitle());
                }
                return compare8;
            case 8:
                Comparator comparator9 = this.delegate;
                int compare9 = comparator9.compare(left, right);
                if (compare9 == 0) {
                    // Same adjusted start-time key as modes 4 and 6.
                    return ComparisonUtils.compareValues(((DetailedItem) left).isAllDay() ? Long.valueOf(TimeUtils.dateToTimestamp(TimeUtils.toDate(((DetailedItem) left).getStartTs()))) : Long.valueOf(((DetailedItem) left).getStartTs()), ((DetailedItem) right).isAllDay() ? Long.valueOf(TimeUtils.dateToTimestamp(TimeUtils.toDate(((DetailedItem) right).getStartTs()))) : Long.valueOf(((DetailedItem) right).getStartTs()));
                }
                return compare9;
            case 9:
                Comparator comparator10 = this.delegate;
                int compare10 = comparator10.compare(left, right);
                if (compare10 == 0) {
                    return ComparisonUtils.compareValues(((DetailedItem) left).getTitle(), ((DetailedItem) right).getTitle());
                }
                return compare10;
            case 10:
                Comparator comparator11 = this.delegate;
                int compare11 = comparator11.compare(left, right);
                if (compare11 == 0) {
                    // Uses startTs directly, with no all-day adjustment, unlike modes 4, 6 and 8.
                    return ComparisonUtils.compareValues(Long.valueOf(((DetailedItem) left).getStartTs()), Long.valueOf(((DetailedItem) right).getStartTs()));
                }
                return compare11;
            default:
                Comparator comparator12 = this.delegate;
                int compare12 = comparator12.compare(left, right);
                if (compare12 == 0) {
                    // Reached for 11 and above and for negative modes, all ordered by title.
                    return ComparisonUtils.compareValues(((DetailedItem) left).getTitle(), ((DetailedItem) right).getTitle());
                }
                return compare12;
        }
    }
}
