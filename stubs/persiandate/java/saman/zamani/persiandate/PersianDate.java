// Stand-in for the PersianDate library class saman.zamani.persiandate.PersianDate (not served),
// written for this project from how the app calls it: new PersianDate(milliseconds), formatted by
// PersianDateFormat. The calendar conversion is the app's own CalendarTool.
package saman.zamani.persiandate;

import com.Valronor.myshatel.utility.tools.CalendarTool;

import java.util.Date;

/** A moment as a Persian (Solar Hijri) date in the device time zone. */
public class PersianDate {

    // Persian year, month (1 = Farvardin ... 12 = Esfand) and day of month.
    final int year;
    final int month;
    final int day;

    public PersianDate(Long timeInMillis) {
        String[] parts = new CalendarTool().GregorianToShamsi(new Date(timeInMillis)).split("/");
        year = Integer.parseInt(parts[0]);
        month = Integer.parseInt(parts[1]);
        day = Integer.parseInt(parts[2]);
    }
}
