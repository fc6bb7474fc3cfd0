// Stand-in for the PersianDatePicker library view com.garlavia.persindatepicker.PersianDatePicker,
// written for this project from how the app calls it, with only the members the app uses. Today's
// date and leap years come from the app's own CalendarTool; no calendar conversion is done here.
package com.garlavia.persindatepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.Valronor.myshatel.utility.tools.CalendarTool;

/**
 * A row of three NumberPickers for a Persian (Solar Hijri) date: year, month (1-12, shown by
 * name) and day. It starts at today's Persian date. The day picker's maximum follows the chosen
 * month and year: months 1-6 have 31 days, 7-11 have 30, and month 12 has 29, or 30 in a leap
 * year; a day past the new maximum is pulled back to it.
 */
public class PersianDatePicker extends LinearLayout {

    // How many years before and after today's year the year picker offers.
    private static final int YEAR_RANGE = 100;

    private static final String[] MONTH_NAMES = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد",
            "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    private final CalendarTool calendarTool = new CalendarTool();
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;

    public PersianDatePicker(Context context) {
        this(context, null);
    }

    public PersianDatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersianDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        int todayYear = calendarTool.getIranianYear();
        int todayMonth = calendarTool.getNumbericIranianMonth();
        int todayDay = calendarTool.getIranianDay();

        yearPicker = newPicker(context);
        yearPicker.setMinValue(todayYear - YEAR_RANGE);
        yearPicker.setMaxValue(todayYear + YEAR_RANGE);
        yearPicker.setWrapSelectorWheel(false);
        yearPicker.setValue(todayYear);

        monthPicker = newPicker(context);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setDisplayedValues(MONTH_NAMES);
        monthPicker.setValue(todayMonth);

        dayPicker = newPicker(context);
        dayPicker.setMinValue(1);
        dayPicker.setMaxValue(daysInMonth(todayYear, todayMonth));
        dayPicker.setValue(todayDay);

        NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        yearPicker.setOnValueChangedListener(fixDays);
        monthPicker.setOnValueChangedListener(fixDays);

        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        addView(yearPicker, params);
        addView(monthPicker, new LayoutParams(params));
        addView(dayPicker, new LayoutParams(params));
    }

    private static NumberPicker newPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        // Values are chosen by scrolling only, so typed text cannot leave an out-of-range value.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private int daysInMonth(int year, int month) {
        if (month <= 6)
            return 31;
        if (month <= 11)
            return 30;
        return calendarTool.isLeapYear(0, year) ? 30 : 29;
    }

    // Sets the day picker's maximum for the chosen year and month, keeping the day within it.
    private void updateDayRange() {
        int max = daysInMonth(yearPicker.getValue(), monthPicker.getValue());
        int day = Math.min(dayPicker.getValue(), max);
        dayPicker.setMaxValue(max);
        dayPicker.setValue(day);
    }

    /** The date the pickers show now. Hidden pickers keep and report their values. */
    public PersianDate getDisplayPersianDate() {
        return new PersianDate(yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
    }

    /** Shows only the year and month pickers: the day picker is hidden. */
    public void setShowYearAndMonth() {
        yearPicker.setVisibility(VISIBLE);
        monthPicker.setVisibility(VISIBLE);
        dayPicker.setVisibility(GONE);
    }

    /** Hides the year and day pickers, leaving only the month picker. */
    public void setYearAndDayHide() {
        yearPicker.setVisibility(GONE);
        monthPicker.setVisibility(VISIBLE);
        dayPicker.setVisibility(GONE);
    }
}
