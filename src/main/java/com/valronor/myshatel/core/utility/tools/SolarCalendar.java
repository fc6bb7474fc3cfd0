package com.Valronor.myshatel.core.utility.tools;

import com.Valronor.myshatel.utility.tools.CalendarTool;

import java.util.Date;

/**
 * Today's date in the Solar Hijri (Shamsi) calendar, read once when the object is created, and
 * the conversion of a Shamsi date to Gregorian. Months are 1 (Farvardin) to 12 (Esfand).
 */
public class SolarCalendar {

    public int year;
    public int month;
    public int day;

    public SolarCalendar() {
        // One reading of the clock for all three fields, so they agree even around midnight.
        String[] today = new CalendarTool().GregorianToShamsi(new Date()).split("/");
        year = Integer.parseInt(today[0]);
        month = Integer.parseInt(today[1]);
        day = Integer.parseInt(today[2]);
    }

    /**
     * Converts Shamsi {year, month, day} text parts, e.g. {"1402", "7", "5"}, to Gregorian
     * {year, month 1-12, day}, e.g. {2023, 9, 27}. Parts that are not numbers throw
     * NumberFormatException.
     */
    public static int[] SolarToGregorian(String[] solarDate) {
        return new CalendarTool().shamsiToGregorian(solarDate);
    }
}
