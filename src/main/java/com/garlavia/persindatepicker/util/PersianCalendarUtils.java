/*
 * Converts between Persian calendar dates and Julian day numbers with cycle arithmetic built on
 * the floored modulo helper below. Months are zero-based: months below 7 add 31 days each, later
 * ones add 30 days each plus 6. julianToPersian packs its result as year in bits 16 and up, month
 * in bits 8 to 15 and day in the low byte.
 */
package com.garlavia.persindatepicker.util;

public class PersianCalendarUtils {

    public static long persianToJulian(long year, int month, int day) {
        return 365L * (ceil(year - 474, 2820) + 474 - 1) + (long) Math.floor((682L * (ceil(year - 474, 2820) + 474) - 110) / 2816.0) + 1948320 + (month < 7 ? month * 31 : month * 30 + 6) + 1029983L * (long) Math.floor((year - 474) / 2820.0) + day;
    }

    public static boolean isPersianLeapYear(int year) {
        return ceil((38.0 + (ceil((year - 474), 2820) + 474)) * 682, 2816) < 682;
    }

    public static long julianToPersian(long date) {
        long day = date - persianToJulian(475, 0, 1);
        long year = 474 + 2820 * (long) Math.floor(day / 1029983.0) + ((ceil(day, 1029983) != 1029982) ? (long) Math.floor((2816.0 * ceil(day, 1029983) + 1031337) / 1028522) : 2820);
        int month = (int) (1 + date - persianToJulian(year, 0, 1));
        int mm = 0;
        // Day-of-year 186 ends the six 31-day months; for example day 187 gives ceil(181 / 30.0) -
        // 1 = 6, the first zero-based 30-day month.
        if (month > 186) {
            mm = (int) (Math.ceil((month - 6) / 30.0) - 1);
        } else {
            mm = (int) (Math.ceil(month / 31.0) - 1);
        }
        int dd = (int) (date - (persianToJulian(year, mm, 1) - 1));
        return (year << 16) | (mm << 8) | dd;
    }

    // Floored modulo: value1 mod value2.
    public static long ceil(double value1, double value2) {
        return (long) (value1 - value2 * Math.floor(value1 / value2));
    }

}
