/*
 * Starts the scan screen the way a caller wanting a result would, with the camera.code system
 * property either naming a code or left unset. When a code is set, the test checks that the screen
 * finishes with RESULT_OK and the decoded text in the codedContent extra. When no code is set, it
 * checks that the screen keeps running.
 */
package com.fenbenor.zhimashanghu.zxings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fenbenor.zhimashanghu.AppTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest extends AppTestSupport {

    @After
    public void noCode() {
        // Clears the property after each test, so a code left over from one test cannot appear in
        // front of the camera in the next.
        System.clearProperty("camera.code");
    }

    /** Started as the collect screen starts it (a plain intent, for a result). */
    private CaptureActivity scan() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class);
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        // One second of looper time covers several of the camera's 100 ms frame intervals, so the
        // frames delivered in that time are enough to decode a code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /** A buyer's code, and an order number whose QR code leads ZXing's single detector to a wrong trio of finder patterns. */
    @Test
    public void returnsTheCodeDecodedFromTheCameraFrame() {
        // The property is set before each fresh activity opens its camera, since the camera reads
        // it only when it opens.
        for (String code : new String[] {"286543219876543210", "20261218004519000092"}) {
            System.setProperty("camera.code", code);
            CaptureActivity activity = scan();
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals(code, shadowOf(activity).getResultIntent().getStringExtra("codedContent"));
        }
    }

    @Test
    public void withNoCodeInFrontOfTheCameraItKeepsWaiting() {
        // With the property unset the frames are empty, so nothing decodes and the screen stays
        // open.
        assertFalse(scan().isFinishing());
    }
}
