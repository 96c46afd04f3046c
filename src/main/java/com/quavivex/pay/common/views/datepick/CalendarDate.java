package com.quavivex.pay.common.views.datepick;

/**
 * One day. Two dates are equal, and sort, by their day (dateNumber, yyyyMMdd as an int), so a
 * date works as a TreeMap or HashMap key whatever time of that day it holds.
 */
public class CalendarDate implements Comparable<CalendarDate> {
    public long timeInMillis;
    public String label;
    /** yyyyMMdd */
    public String date;
    public int dateNumber;

    @Override
    public int compareTo(CalendarDate other) {
        return Integer.compare(dateNumber, other.dateNumber);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDate && ((CalendarDate) o).dateNumber == dateNumber;
    }

    @Override
    public int hashCode() {
        return dateNumber;
    }

    @Override
    public String toString() {
        return date;
    }
}
