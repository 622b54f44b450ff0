/*
 * Covers the two calendar pickers. The start picker returns the tapped day under result code 9191
 * in extra `start_riqi_shang`. The end picker refuses days after today and, when confirmed,
 * returns today under 9292 in `end_riqi_shang`. Both are built with Robolectric, moved a month
 * with their arrow views and tapped through `tapDay`.
 */
package com.fenbenor.zhimashanghu.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.GridView;

import com.fenbenor.zhimashanghu.AppTestSupport;
import com.fenbenor.zhimashanghu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CalendarPickersTest extends AppTestSupport {

    /** Taps day `day` of the month shown (the grid starts with blanks before the 1st). */
    private static void tapDay(Activity activity, int day) {
        // Blank cells before the 1st hold null. Days are matched on a two-digit suffix, so day 5
        // looks for "-05", and `Locale.US` keeps the digits ASCII. The method fails the test if
        // the month has no such day.
        GridView grid = activity.findViewById(R.id.gv_calendar_riqi);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            String date = (String) grid.getAdapter().getItem(i);
            if (date != null && date.endsWith(String.format(Locale.US, "-%02d", day))) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }

    @Test
    public void startCalendarReturnsThePickedDayAsYyyyMmDdUnder9191() {
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        activity.findViewById(R.id.tv_calendar_shangyue).performClick();
        tapDay(activity, 15);
        activity.findViewById(R.id.but_calendar_queding).performClick();

        // `Calendar.MONTH` counts from zero, hence the + 1. `add(MONTH, -1)` also rolls January
        // back to December of the previous year.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        assertTrue(activity.isFinishing());
        assertEquals(9191, shadowOf(activity).getResultCode());
        assertEquals(String.format(Locale.US, "%d-%02d-15", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1),
                shadowOf(activity).getResultIntent().getStringExtra("start_riqi_shang"));
    }

    @Test
    public void endCalendarRefusesADayAfterTodayAndKeepsToday() {
        Calendar2Activity activity = Robolectric.buildActivity(Calendar2Activity.class).setup().get();
        // The 1st of next month is always after today, so the tap is refused with a toast and the
        // screen stays open.
        activity.findViewById(R.id.tv_calendar_xiayue).performClick();
        tapDay(activity, 1);
        assertEquals("选择日期不能大于当前日期", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Confirming without an accepted pick returns today's date in yyyy-MM-dd form.
        activity.findViewById(R.id.but_calendar_queding).performClick();
        Calendar c = Calendar.getInstance();
        assertEquals(9292, shadowOf(activity).getResultCode());
        assertEquals(String.format(Locale.US, "%d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH)), shadowOf(activity).getResultIntent().getStringExtra("end_riqi_shang"));
    }
}
