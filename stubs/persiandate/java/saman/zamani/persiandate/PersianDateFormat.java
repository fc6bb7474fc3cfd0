// Stand-in for the PersianDate library class saman.zamani.persiandate.PersianDateFormat (not
// served), written for this project from how the app calls it: new PersianDateFormat("l j F Y")
// .format(persianDate).
package saman.zamani.persiandate;

import com.Valronor.myshatel.utility.tools.CalendarTool;

/**
 * Writes a PersianDate by a pattern in which these letters stand for parts of the date, in
 * Persian: l the weekday name, j the day of the month, F the month name, Y the four-digit year.
 * Every other character is written as it is. Numbers are in Latin digits.
 */
public class PersianDateFormat {

    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    private final String pattern;

    public PersianDateFormat(String pattern) {
        this.pattern = pattern;
    }

    public String format(PersianDate date) {
        StringBuilder text = new StringBuilder();
        for (char letter : pattern.toCharArray()) {
            switch (letter) {
                case 'l':
                    text.append(new CalendarTool().getSpecificDayOfWeek(date.year + "/" + date.month + "/" + date.day));
                    break;
                case 'j':
                    text.append(date.day);
                    break;
                case 'F':
                    text.append(MONTH_NAMES[date.month - 1]);
                    break;
                case 'Y':
                    text.append(date.year);
                    break;
                default:
                    text.append(letter);
            }
        }
        return text.toString();
    }
}
