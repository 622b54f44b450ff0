package com.fenbenor.zhimashanghu.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * A short message on the screen, for the app's own checks of what the user entered.
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
