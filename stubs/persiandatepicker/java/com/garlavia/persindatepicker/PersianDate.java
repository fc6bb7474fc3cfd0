// Stand-in for the date value of the PersianDatePicker library, written for this project from how
// the app calls it: a Persian (Solar Hijri) year, month and day as shown by a PersianDatePicker.
package com.garlavia.persindatepicker;

/**
 * A Persian date as three numbers. The month is 1-based (1 = Farvardin ... 12 = Esfand) and the
 * day runs from 1, so "year/month/day" built from the getters matches the app's unpadded Persian
 * date strings, e.g. 1402/7/5.
 */
public class PersianDate {

    private final int year;
    private final int month;
    private final int day;

    public PersianDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getPersianYear() {
        return year;
    }

    /** 1 (Farvardin) to 12 (Esfand). */
    public int getPersianMonth() {
        return month;
    }

    public int getPersianDay() {
        return day;
    }

    /** "year/month/day" without zero padding. */
    @Override
    public String toString() {
        return year + "/" + month + "/" + day;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PersianDate))
            return false;
        PersianDate date = (PersianDate) other;
        return year == date.year && month == date.month && day == date.day;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }
}
