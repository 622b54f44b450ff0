/*
 * Builds one month of day cells for a GridView. setMonth works out how many blank cells come first
 * and how many days the month has; getCount, getItem and getView all derive their results from
 * those two numbers. today is fixed when the adapter is created, and selected starts there.
 * Because dates are zero-padded strings, a plain string comparison orders them.
 */
package com.fenbenor.zhimashanghu.calendar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * One month as a grid of days, Sunday first, with blank cells before the 1st. Items are the days'
 * dates as yyyy-MM-dd (null for a blank); days after today are greyed, the chosen day is marked.
 */
public class CalendarAdapter extends BaseAdapter {

    private final Context context;
    private final String today;
    /**
     * blanks is the number of empty cells before the 1st, and days is the number of days in the
     * month.
     */
    private int year, month, blanks, days;
    private String selected;

    public CalendarAdapter(Context context) {
        this.context = context;
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the + 1; today is computed once, so an adapter kept
        // past midnight still treats the earlier day as today.
        today = format(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        selected = today;
        setMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    /**
     * Shows the given month (1-12); a month out of 1-12 rolls into the year before or after.
     */
    public void setMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time-of-day fields, so the calendar holds exactly the 1st of
        // the month before it is queried.
        c.clear();
        c.set(year, month - 1, 1);
        this.year = c.get(Calendar.YEAR);
        this.month = c.get(Calendar.MONTH) + 1;
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so a month that starts on a Wednesday
        // (4) gets 3 blank cells.
        blanks = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // getActualMaximum takes month length and leap years into account; for February 2024 it
        // gives 29.
        days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        notifyDataSetChanged();
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String date) {
        selected = date;
        notifyDataSetChanged();
    }

    /**
     * yyyy-MM-dd strings compare in date order.
     */
    public boolean isAfterToday(String date) {
        // This holds only while both strings have the fixed yyyy-MM-dd width that format produces;
        // for example "2024-03-10" compares after "2024-03-09".
        return date.compareTo(today) > 0;
    }

    @Override
    public int getCount() {
        return blanks + days;
    }

    @Override
    public String getItem(int position) {
        // With 3 blanks, position 3 is day 1 and position 5 is day 3.
        return position < blanks ? null : format(year, month, position - blanks + 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView when one is available; every branch below resets the colours,
        // so no leftover marking carries over.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // A cell is 44 dp tall, converted to pixels with the screen density.
        int height = (int) (44 * context.getResources().getDisplayMetrics().density);
        tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        tv.setGravity(Gravity.CENTER);
        String date = getItem(position);
        tv.setText(date == null ? "" : String.valueOf(position - blanks + 1));
        if (date != null && date.equals(selected)) {
            tv.setBackgroundColor(context.getResources().getColor(R.color.titlebar_main_color));
            tv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            // Colour 0 is transparent, which clears the highlight a recycled cell may still have.
            tv.setBackgroundColor(0);
            // Days after today are drawn in light grey; blank cells and earlier days are drawn in
            // black.
            tv.setTextColor(date != null && isAfterToday(date) ? 0xFFCCCCCC : context.getResources().getColor(R.color.black));
        }
        return tv;
    }

    private static String format(int year, int month, int day) {
        return String.format(Locale.US, "%d-%02d-%02d", year, month, day);
    }
}
