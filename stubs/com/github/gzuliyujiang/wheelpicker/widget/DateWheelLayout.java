// Stand-in for AndroidPicker's DateWheelLayout: year, month and day wheels kept within a date range.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.Calendar;

/**
 * Keeps year, month and day wheels inside a start-end range. After the year changes, the month
 * wheel is cut to the range's end months in the first and last year. The day wheel is then cut to
 * the month's length from Calendar (29 for February 2024) and to the range's end days. Only user
 * scrolls notify the listener, because NumberPicker's setValue does not call it.
 */
public class DateWheelLayout extends LinearLayout {
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private DateEntity startValue;
    private DateEntity endValue;
    public Integer selectedYear;
    public Integer selectedMonth;
    public Integer selectedDay;
    public OnDateSelectedListener onDateSelectedListener;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearWheel = new WheelView(context);
        monthWheel = new WheelView(context);
        dayWheel = new WheelView(context);
        for (WheelView wheel : new WheelView[]{yearWheel, monthWheel, dayWheel}) {
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            wheel.setOnValueChangedListener((picker, oldValue, newValue) -> onWheelChanged());
        }
        DateEntity today = DateEntity.today();
        setRange(DateEntity.target(today.year - 10, 1, 1), DateEntity.target(today.year + 10, 12, 31), today);
    }

    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        yearWheel.setMinValue(startValue.year);
        yearWheel.setMaxValue(endValue.year);
        setDefaultValue(defaultValue != null ? defaultValue : startValue);
    }

    public void setDefaultValue(DateEntity value) {
        yearWheel.setValue(value.year);
        updateMonthRange();
        monthWheel.setValue(value.month);
        updateDayRange();
        dayWheel.setValue(value.day);
        readSelection();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    public void setTextAlign(int textAlignment) {
        yearWheel.setTextAlignment(textAlignment);
        monthWheel.setTextAlignment(textAlignment);
        dayWheel.setTextAlignment(textAlignment);
    }

    public int getSelectedYear() {
        return selectedYear;
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    private void onWheelChanged() {
        updateMonthRange();
        updateDayRange();
        readSelection();
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(selectedYear, selectedMonth, selectedDay);
        }
    }

    private void updateMonthRange() {
        int year = yearWheel.getValue();
        monthWheel.setMinValue(year == startValue.year ? startValue.month : 1);
        monthWheel.setMaxValue(year == endValue.year ? endValue.month : 12);
    }

    private void updateDayRange() {
        int year = yearWheel.getValue();
        int month = monthWheel.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        boolean startMonth = year == startValue.year && month == startValue.month;
        boolean endMonth = year == endValue.year && month == endValue.month;
        dayWheel.setMinValue(startMonth ? startValue.day : 1);
        dayWheel.setMaxValue(endMonth ? Math.min(endValue.day, lastDay) : lastDay);
    }

    private void readSelection() {
        selectedYear = yearWheel.getValue();
        selectedMonth = monthWheel.getValue();
        selectedDay = dayWheel.getValue();
    }
}
