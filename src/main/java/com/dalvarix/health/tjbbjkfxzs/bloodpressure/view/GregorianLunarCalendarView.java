/*
 * Three NumberPickers share one change handler. The handler rebuilds a Calendar from all three
 * wheels, trims the day wheel to the chosen month and hands the date to the listener. setDate
 * writes the wheels directly and is also called from the constructor, before any listener can be
 * set.
 */
package com.dalvarix.health.tjbbjkfxzs.bloodpressure.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * The date wheel of DatePickerDialog: year, month and day pickers side by side. Turning a wheel
 * reports the whole date; the day wheel follows the length of the chosen month.
 */
public class GregorianLunarCalendarView extends LinearLayout {

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private OnDateChangedListener listener;

    public GregorianLunarCalendarView(Context context) {
        this(context, null);
    }

    public GregorianLunarCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearPicker = addPicker(context, 1900, 2100);
        monthPicker = addPicker(context, 1, 12);
        dayPicker = addPicker(context, 1, 31);
        setDate(Calendar.getInstance());
    }

    private NumberPicker addPicker(Context context, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Without wrapping, month 12 does not roll over to 1, and the year wheel never changes on
        // its own.
        picker.setWrapSelectorWheel(false);
        picker.setOnValueChangedListener((view, oldValue, newValue) -> onWheelChanged());
        // Width 0 with weight 1 gives each of the three wheels an equal third of the row.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** Shows the given date without reporting it. */
    public void setDate(Calendar calendar) {
        yearPicker.setValue(calendar.get(Calendar.YEAR));
        monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
        // The day range is set before the day value, so the maximum already fits the month, for
        // example 29 for February 2024.
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
    }

    private void onWheelChanged() {
        Calendar calendar = Calendar.getInstance();
        // clear drops the time fields, so the reported Calendar is midnight of the chosen date.
        // Setting day 1 first keeps getActualMaximum on the new month.
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        // A day past the end of the new month moves back to its last day.
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // For example, with day 31 and the month moved to February 2023, the day wheel's maximum
        // becomes 28, its value drops to 28, and the reported date is 2023-02-28.
        calendar.set(Calendar.DAY_OF_MONTH, dayPicker.getValue());
        if (listener != null) {
            listener.onDateChanged(new CalendarData(calendar));
        }
    }

    public interface OnDateChangedListener {
        void onDateChanged(CalendarData calendarData);
    }

    /** The date a wheel change reports. */
    public static final class CalendarData {
        private final Calendar calendar;

        public CalendarData(Calendar calendar) {
            this.calendar = calendar;
        }

        public Calendar getCalendar() {
            return calendar;
        }
    }
}
