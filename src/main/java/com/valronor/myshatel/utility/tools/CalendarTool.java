package com.Valronor.myshatel.utility.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Conversions between the Gregorian and the Solar Hijri (Shamsi) calendars. Shamsi dates are
 * "year/month/day" text without zero padding, e.g. "1405/1/1"; Gregorian dates are int arrays
 * {year, month 1-12, day}. "Today" is read from the device clock and time zone on every call.
 *
 * Years are placed by the 33-year leap cycle, which agrees with the official Iranian calendar for
 * the years this app can meet (1403 is a leap year, 1404/1/1 is 2025-03-21). The 2820-year rule of
 * PersianCalendarUtils is not used, because it makes 1404 the leap year instead of 1403 and so
 * puts every day of 1404 one day late.
 */
public class CalendarTool {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
    // Julian day number of 1970-01-01.
    private static final long JULIAN_DAY_OF_EPOCH = 2440588L;
    // Julian day number of 1/1/1 Shamsi (March 622).
    private static final long JULIAN_DAY_OF_SHAMSI_EPOCH = 1948320L;
    // The only calendar type callers pass to isLeapYear.
    private static final int SHAMSI = 0;

    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    // Index 0 is Saturday, the first day of the Iranian week.
    private static final String[] WEEK_DAY_NAMES = {"شنبه", "یکشنبه", "دوشنبه", "سه\u200cشنبه",
            "چهارشنبه", "پنجشنبه", "جمعه"};

    // xs:dateTime, e.g. "2024-03-20T14:05:09", "2024-03-20T14:05:09.123+03:30" or "...Z". The time
    // may be missing, and a space may stand for the 'T'.
    private static final Pattern XS_DATE_TIME = Pattern.compile(
            "(\\d{4})-(\\d{1,2})-(\\d{1,2})"
                    + "(?:[T ](\\d{1,2}):(\\d{1,2})(?::(\\d{1,2})(?:[.,](\\d+))?)?)?"
                    + "\\s*(Z|[+-]\\d{1,2}(?::?\\d{2})?)?");

    /**
     * Parses server text into a Date. A null pattern means xs:dateTime
     * ("yyyy-MM-dd'T'HH:mm:ss", with optional fractional seconds and zone; without a zone the
     * device time zone is used). Any other pattern is a SimpleDateFormat pattern. Text that does
     * not parse, including null and "null", gives null.
     */
    public static Date changeDateStringToDate(String text, String pattern) {
        if (text == null)
            return null;
        text = text.trim();
        if (pattern != null) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            try {
                return format.parse(text);
            } catch (ParseException e) {
                return null;
            }
        }

        Matcher matcher = XS_DATE_TIME.matcher(text);
        if (!matcher.matches())
            return null;
        int year = Integer.parseInt(matcher.group(1));
        int month = Integer.parseInt(matcher.group(2));
        int day = Integer.parseInt(matcher.group(3));
        int hour = matcher.group(4) == null ? 0 : Integer.parseInt(matcher.group(4));
        int minute = matcher.group(5) == null ? 0 : Integer.parseInt(matcher.group(5));
        int second = matcher.group(6) == null ? 0 : Integer.parseInt(matcher.group(6));
        int millis = 0;
        if (matcher.group(7) != null)
            millis = Integer.parseInt((matcher.group(7) + "00").substring(0, 3));

        if (month < 1 || month > 12 || day < 1 || minute > 59 || second > 60)
            return null;
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month - 1, 1);
        if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
            return null;
        // xs:dateTime allows 24:00:00 for the end of a day.
        if (hour > 24 || (hour == 24 && (minute != 0 || second != 0 || millis != 0)))
            return null;

        String zone = matcher.group(8);
        if (zone == null) {
            calendar = new GregorianCalendar();
            calendar.clear();
        }
        calendar.set(year, month - 1, day, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, millis);
        long time = calendar.getTimeInMillis();
        if (zone != null && !zone.equals("Z")) {
            String digits = zone.substring(1).replace(":", "");
            int zoneHours;
            int zoneMinutes = 0;
            if (digits.length() <= 2) {
                zoneHours = Integer.parseInt(digits);
            } else {
                zoneHours = Integer.parseInt(digits.substring(0, digits.length() - 2));
                zoneMinutes = Integer.parseInt(digits.substring(digits.length() - 2));
            }
            long offset = (zoneHours * 60L + zoneMinutes) * 60 * 1000;
            time -= zone.charAt(0) == '-' ? -offset : offset;
        }
        return new Date(time);
    }

    /**
     * The Shamsi date of a moment in the device time zone, as "year/month/day" without padding,
     * e.g. "1402/9/25". A null date gives "".
     */
    public String GregorianToShamsi(Date date) {
        if (date == null)
            return "";
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        return shamsiText(julianDayOfGregorian(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Converts Shamsi {year, month, day} text parts (padded or not) to Gregorian
     * {year, month 1-12, day}. A day past the end of its month runs on into the next month, so
     * 1404/12/30 gives the same as 1405/1/1. Parts that are not numbers throw
     * NumberFormatException.
     */
    public int[] shamsiToGregorian(String[] shamsiDate) {
        return gregorianOfJulianDay(julianDayOfShamsi(Integer.parseInt(shamsiDate[0].trim()),
                Integer.parseInt(shamsiDate[1].trim()), Integer.parseInt(shamsiDate[2].trim())));
    }

    /**
     * Whether the year is a leap year. With calendarType 0 (the value callers pass) the year is
     * Shamsi, and a leap year is one whose last month, Esfand, has 30 days instead of 29. Any
     * other calendarType reads the year as Gregorian.
     */
    public boolean isLeapYear(int calendarType, int year) {
        if (calendarType == SHAMSI)
            return firstJulianDayOfShamsiYear(year + 1) - firstJulianDayOfShamsiYear(year) == 366;
        return new GregorianCalendar().isLeapYear(year);
    }

    /** Today's Shamsi year, e.g. 1405. */
    public int getIranianYear() {
        return shamsiOfJulianDay(todayJulianDay())[0];
    }

    /** Today's Shamsi month as a number, 1 (Farvardin) to 12 (Esfand). */
    public int getNumbericIranianMonth() {
        return shamsiOfJulianDay(todayJulianDay())[1];
    }

    /** Today's Shamsi day of the month, 1 to 31. */
    public int getIranianDay() {
        return shamsiOfJulianDay(todayJulianDay())[2];
    }

    /**
     * Today's Shamsi day of the month, the same as getIranianDay ("date" as in Calendar.DATE).
     * AdapterReportFinancialInvoice puts it in the day place of year/month/day.
     */
    public int getIranianDate() {
        return getIranianDay();
    }

    /** Yesterday's Shamsi date as "year/month/day" without padding, e.g. "1405/1/1". */
    public String getPreviousDate() {
        return shamsiText(todayJulianDay() - 1);
    }

    /**
     * The week-day name of a Shamsi "year/month/day" date, e.g. "شنبه" for "1405/1/1" (padded or
     * not). Text that is not such a date gives "".
     */
    public String getSpecificDayOfWeek(String persianDate) {
        int[] parts = parseShamsi(persianDate);
        if (parts == null)
            return "";
        long julianDay = julianDayOfShamsi(parts[0], parts[1], parts[2]);
        // Julian day 0 mod 7 is a Monday, so adding 2 makes Saturday 0.
        return WEEK_DAY_NAMES[(int) floorMod(julianDay + 2, 7)];
    }

    /**
     * A Shamsi "year/month/day" date (padded or not) written as day, month name and year, e.g.
     * "1405/9/25" gives "25 آذر 1405". Text that is not such a date is returned as given, and
     * null gives "".
     */
    public String getDateWithMonthStringFormat(String persianDate) {
        if (persianDate == null)
            return "";
        int[] parts = parseShamsi(persianDate);
        if (parts == null || parts[1] < 1 || parts[1] > 12)
            return persianDate;
        return parts[2] + " " + MONTH_NAMES[parts[1] - 1] + " " + parts[0];
    }

    // {year, month, day} of "y/m/d" text, ignoring a time after a space; null if it is not that.
    private static int[] parseShamsi(String text) {
        if (text == null)
            return null;
        String[] parts = text.trim().split("\\s+")[0].split("/");
        if (parts.length != 3)
            return null;
        try {
            return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                    Integer.parseInt(parts[2])};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String shamsiText(long julianDay) {
        int[] shamsi = shamsiOfJulianDay(julianDay);
        return shamsi[0] + "/" + shamsi[1] + "/" + shamsi[2];
    }

    private static long todayJulianDay() {
        GregorianCalendar now = new GregorianCalendar();
        return julianDayOfGregorian(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH));
    }

    // Julian day number of 1 Farvardin of a Shamsi year.
    private static long firstJulianDayOfShamsiYear(long year) {
        return JULIAN_DAY_OF_SHAMSI_EPOCH + 365 * (year - 1) + floorDiv(8 * year + 21, 33);
    }

    // Months 1-6 have 31 days, 7-11 have 30, and 12 has 29 or 30.
    private static long julianDayOfShamsi(long year, int month, int day) {
        int monthIndex = month - 1;
        long daysBeforeMonth = monthIndex <= 6 ? 31L * monthIndex : 30L * monthIndex + 6;
        return firstJulianDayOfShamsiYear(year) + daysBeforeMonth + day - 1;
    }

    private static int[] shamsiOfJulianDay(long julianDay) {
        long daysSinceEpoch = julianDay - JULIAN_DAY_OF_SHAMSI_EPOCH;
        long year = 1 + floorDiv(33 * daysSinceEpoch + 3, 12053);
        long dayOfYear = julianDay - firstJulianDayOfShamsiYear(year);
        int monthIndex = (int) (dayOfYear < 186 ? dayOfYear / 31 : (dayOfYear - 6) / 30);
        long daysBeforeMonth = monthIndex <= 6 ? 31L * monthIndex : 30L * monthIndex + 6;
        return new int[]{(int) year, monthIndex + 1, (int) (dayOfYear - daysBeforeMonth + 1)};
    }

    private static long julianDayOfGregorian(int year, int month, int day) {
        GregorianCalendar calendar = utcGregorianCalendar();
        calendar.set(year, month - 1, day);
        return floorDiv(calendar.getTimeInMillis(), DAY_MILLIS) + JULIAN_DAY_OF_EPOCH;
    }

    private static int[] gregorianOfJulianDay(long julianDay) {
        GregorianCalendar calendar = utcGregorianCalendar();
        calendar.setTimeInMillis((julianDay - JULIAN_DAY_OF_EPOCH) * DAY_MILLIS);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)};
    }

    // Division rounding down, also for negative values (before 1970).
    private static long floorDiv(long value, long divisor) {
        long quotient = value / divisor;
        return (value % divisor != 0 && (value < 0) != (divisor < 0)) ? quotient - 1 : quotient;
    }

    private static long floorMod(long value, long divisor) {
        return value - floorDiv(value, divisor) * divisor;
    }

    // A UTC calendar with the Gregorian rules used for all dates, so days are whole.
    private static GregorianCalendar utcGregorianCalendar() {
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"), Locale.US);
        calendar.setGregorianChange(new Date(Long.MIN_VALUE));
        calendar.clear();
        return calendar;
    }
}
