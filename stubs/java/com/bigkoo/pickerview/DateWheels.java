/*
 * Part of the stand-in for Android-PickerView (com.bigkoo.pickerview; not served by Maven
 * Central): the row of number wheels (year, and month and day when shown) that the two pickers
 * of the app share, with a range of dates that the choice is kept within.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

class DateWheels {
    final LinearLayout view;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final Calendar start;
    private final Calendar end;
    private final boolean showMonth;
    private final boolean showDay;

    /**
     * @param labels   year, month, day labels shown after the wheels (null: none)
     * @param textSize label text size in sp, 0 for the default
     */
    DateWheels(Context context, boolean showMonth, boolean showDay, Calendar start, Calendar end,
               String[] labels, int textSize) {
        this.start = start;
        this.end = end;
        this.showMonth = showMonth;
        this.showDay = showDay;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER);
        year = addWheel(context, start.get(Calendar.YEAR), end.get(Calendar.YEAR), label(labels, 0), textSize, true);
        month = addWheel(context, 1, 12, label(labels, 1), textSize, showMonth);
        day = addWheel(context, 1, 31, label(labels, 2), textSize, showDay);
        NumberPicker.OnValueChangeListener fix = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        year.setOnValueChangedListener(fix);
        month.setOnValueChangedListener(fix);
        setDate(Calendar.getInstance());
    }

    private static String label(String[] labels, int i) {
        return labels != null && labels.length > i ? labels[i] : null;
    }

    private NumberPicker addWheel(Context context, int min, int max, String label, int textSize, boolean shown) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setWrapSelectorWheel(false);
        if (shown) {
            view.addView(wheel);
            if (label != null && label.length() > 0) {
                TextView text = new TextView(context);
                text.setText(label);
                if (textSize > 0) {
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                }
                view.addView(text);
            }
        }
        return wheel;
    }

    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (day.getValue() > days) {
            day.setValue(days);
        }
        day.setMaxValue(days);
    }

    void setDate(Calendar date) {
        Calendar c = clamp(date);
        year.setValue(c.get(Calendar.YEAR));
        month.setValue(c.get(Calendar.MONTH) + 1);
        fitDays();
        day.setValue(c.get(Calendar.DAY_OF_MONTH));
    }

    private Calendar clamp(Calendar date) {
        if (date.before(start)) {
            return start;
        }
        return date.after(end) ? end : date;
    }

    /** The chosen date at midnight, kept within the range; hidden wheels count as 1. */
    Date getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), showMonth ? month.getValue() - 1 : Calendar.JANUARY, 1);
        if (showDay) {
            c.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        return clamp(c).getTime();
    }

    static Calendar yearStart(int y) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, Calendar.JANUARY, 1);
        return c;
    }

    static Calendar yearEnd(int y) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, Calendar.DECEMBER, 31, 23, 59, 59);
        return c;
    }
}
