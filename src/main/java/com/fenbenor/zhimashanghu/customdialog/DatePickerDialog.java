/*
 * Builds a bottom-anchored dialog from three LoopView wheels. The year wheel does not loop, while
 * the month and day wheels do. The Builder works out the opening date, fills each wheel and places
 * it there. Whenever the year or month wheel reports a settled selection, the day wheel is rebuilt
 * with that month's length. 确定 turns the wheel indexes back into calendar numbers for the
 * listener.
 */
package com.fenbenor.zhimashanghu.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.fenbenor.zhimashanghu.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Bottom dialog with year, month and day wheels. 确定 closes it and hands the listener
 * {year, month (1-12), day}; the day wheel follows the days of the chosen month.
 */
public class DatePickerDialog extends Dialog {

    /**
     * The year wheel holds 201 entries, and index 0 is 1900.
     */
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    public interface OnDateSelectedListener {
        void onDateSelected(int[] dates);
    }

    private DatePickerDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private OnDateSelectedListener onDateSelectedListener;
        /**
         * Each is one less than the year, month and day to open on (so 0 is January or the 1st);
         * -1 opens on today.
         */
        private int selectYear = -1;
        private int selectMonth = -1;
        private int selectDay = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener listener) {
            this.onDateSelectedListener = listener;
            return this;
        }

        public Builder setSelectYear(int year) {
            this.selectYear = year;
            return this;
        }

        public Builder setSelectMonth(int month) {
            this.selectMonth = month;
            return this;
        }

        public Builder setSelectDay(int day) {
            this.selectDay = day;
            return this;
        }

        public DatePickerDialog create() {
            final DatePickerDialog dialog = new DatePickerDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_date_picker);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            Calendar today = Calendar.getInstance();
            // A value of -1 or any other negative number falls back to today's date.
            int year = selectYear >= 0 ? selectYear + 1 : today.get(Calendar.YEAR);
            int month = selectMonth >= 0 ? selectMonth + 1 : today.get(Calendar.MONTH) + 1;
            int day = selectDay >= 0 ? selectDay + 1 : today.get(Calendar.DAY_OF_MONTH);

            final LoopView lv_date_nian = (LoopView) dialog.findViewById(R.id.lv_date_nian);
            final LoopView lv_date_yue = (LoopView) dialog.findViewById(R.id.lv_date_yue);
            final LoopView lv_date_ri = (LoopView) dialog.findViewById(R.id.lv_date_ri);
            lv_date_nian.setNotLoop();
            lv_date_nian.setArrayList(numbers(MIN_YEAR, MAX_YEAR, "年"));
            // Turns the year into a wheel index; for example 2024 becomes 124. A year outside
            // 1900-2100 is clamped by setInitPosition to the first or last entry.
            lv_date_nian.setInitPosition(year - MIN_YEAR);
            lv_date_yue.setArrayList(numbers(1, 12, "月"));
            lv_date_yue.setInitPosition(month - 1);
            // This runs after the year and month wheels are placed, so getSelectedItem already
            // reports the opening month; February 2024 gets 29 entries.
            lv_date_ri.setArrayList(numbers(1, daysOf(MIN_YEAR + lv_date_nian.getSelectedItem(), lv_date_yue.getSelectedItem() + 1), "日"));
            // A day past the month's end is clamped to the last entry by setInitPosition; for
            // example the 31st in April opens on the 30th.
            lv_date_ri.setInitPosition(day - 1);

            LoopListener monthChanged = new LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    // setArrayList keeps the current day index and clamps it to the new length, so
                    // moving from 31 March to April lands on the 30th.
                    lv_date_ri.setArrayList(numbers(1, daysOf(MIN_YEAR + lv_date_nian.getSelectedItem(), lv_date_yue.getSelectedItem() + 1), "日"));
                }
            };
            // Listeners are attached after the opening positions are set, and setInitPosition
            // never notifies a listener anyway.
            lv_date_nian.setListener(monthChanged);
            lv_date_yue.setListener(monthChanged);

            dialog.findViewById(R.id.tv_date_quxiao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.tv_date_queding).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs, so the listener is free to
                    // open another screen or dialog.
                    dialog.dismiss();
                    if (onDateSelectedListener != null) {
                        // Indexes become calendar values here; for example year index 124, month
                        // index 2 and day index 4 give {2024, 3, 5}.
                        onDateSelectedListener.onDateSelected(new int[]{MIN_YEAR + lv_date_nian.getSelectedItem(),
                                lv_date_yue.getSelectedItem() + 1, lv_date_ri.getSelectedItem() + 1});
                    }
                }
            });
            return dialog;
        }

        /**
         * Both ends are included; numbers(1, 12, "月") gives "1月" through "12月".
         */
        private static List<String> numbers(int from, int to, String unit) {
            List<String> list = new ArrayList<>();
            for (int i = from; i <= to; i++) {
                list.add(i + unit);
            }
            return list;
        }

        /**
         * month is 1-12 here, so it is shifted to Calendar's 0-based month before the 1st is set.
         */
        private static int daysOf(int year, int month) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month - 1, 1);
            return c.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
    }
}
