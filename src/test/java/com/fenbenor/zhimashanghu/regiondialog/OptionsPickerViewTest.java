/*
 * Checks that the options picker, given one list of four trade names over a plain activity, hands
 * the row a drag settles on to its listener when confirm is clicked. The test also checks that
 * afterwards the activity's content view has as many children as it had before the picker was
 * shown.
 */
package com.fenbenor.zhimashanghu.regiondialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fenbenor.zhimashanghu.AppTestSupport;
import com.fenbenor.zhimashanghu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OptionsPickerViewTest extends AppTestSupport {

    @Test
    public void aWheelDraggedTwoRowsUpHandsTheThirdRowToTheListenerOnConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array lets the anonymous listener write the chosen row; it stays -1 if the
        // listener is never called, and the assertion then fails.
        final int[] picked = {-1};
        OptionsPickerView<String> picker = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                picked[0] = options1;
            }
        }).setLineSpacingMultiplier(2.0f).setContentTextSize(18).setOutSideCancelable(false).build();
        // Only one level of options is given, so the listener's options2 and options3 are not
        // checked.
        picker.setPicker(new ArrayList<>(Arrays.asList("餐饮", "零售", "服务", "娱乐")));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The count is taken before show, so the last assertion can compare against the content as
        // it was before the picker appeared.
        int before = content.getChildCount();
        picker.show();
        // Runs whatever is queued on the main looper after show, so the wheel has a measured size
        // before its width and height are read.
        shadowOf(Looper.getMainLooper()).idle();

        View wheel = activity.findViewById(R.id.wv_picker_yi);
        // row takes a seventh of the wheel's height as one row's pitch; a 700px wheel gives y =
        // 350 and row = 100, so the drag ends at 150, two rows above the centre.
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f, row = wheel.getHeight() / 7f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - 2 * row, 0));
        // The repeated point a second later means the finger rests before lifting, so the last
        // stretch of the gesture has no motion.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x, y - 2 * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2100, MotionEvent.ACTION_UP, x, y - 2 * row, 0));
        // Lets the work that the release queued finish before confirm is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_picker_queding).performClick();

        assertEquals(2, picked[0]);
        // The count matches the one taken before show, so the picker left nothing attached to the
        // activity's content.
        assertEquals(before, content.getChildCount());
    }
}
