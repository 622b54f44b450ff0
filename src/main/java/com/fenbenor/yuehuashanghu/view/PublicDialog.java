package com.fenbenor.yuehuashanghu.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short messages shown to the user over a screen. The show methods may be called from any
 * thread (the network callbacks call them); they switch to the main thread themselves.
 */
public class PublicDialog {

    private static PublicDialog publicDialog;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static PublicDialog getPublicDialog() {
        if (publicDialog == null) {
            publicDialog = new PublicDialog();
        }
        return publicDialog;
    }

    /**
     * A message from the server or the network.
     */
    public static void showToast(Activity activity, String msg) {
        show(activity, msg, Toast.LENGTH_SHORT);
    }

    /**
     * A message about the user's own input, such as a date out of range.
     */
    public static void show2Toast(Activity activity, String msg) {
        show(activity, msg, Toast.LENGTH_SHORT);
    }

    /**
     * A message that stays longer on the screen.
     */
    public static void show3Toast(Activity activity, String msg) {
        show(activity, msg, Toast.LENGTH_LONG);
    }

    private static void show(final Activity activity, final String msg, final int duration) {
        if (activity == null) {
            return;
        }
        Runnable toast = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity.getApplicationContext(), msg, duration).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            MAIN.post(toast);
        }
    }
}
