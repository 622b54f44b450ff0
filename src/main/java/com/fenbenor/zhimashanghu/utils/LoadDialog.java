/*
 * Shows one shared, non-cancelable waiting dialog with a spinner and a short text, and closes it
 * again. Every caller gets the same instance from getLoadDialog, so there is at most one dialog
 * field for the whole app. Each named show method passes its text to show, which closes any open
 * dialog before building a new one on the given Activity. removeDialog may be called from any
 * thread: off the main thread it posts the dismissal to the main looper.
 */
package com.fenbenor.zhimashanghu.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The waiting dialog shown while a request is under way. Each show method names what is being
 * done; removeDialog closes it from any thread, and does nothing when none is shown.
 */
public class LoadDialog {

    /**
     * Created lazily on the first getLoadDialog call, then reused by every caller.
     */
    private static LoadDialog loadDialog;
    /**
     * Bound to the main looper, so removeDialog can hand the dismissal over to the UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * The dialog now on screen, or null after dismiss; each show replaces it.
     */
    private Dialog dialog;

    public static LoadDialog getLoadDialog() {
        if (loadDialog == null) {
            loadDialog = new LoadDialog();
        }
        return loadDialog;
    }

    public void loadDialog(Activity activity) {
        show(activity, "加载中...");
    }

    public void loadDenglv(Activity activity) {
        show(activity, "登录中...");
    }

    public void bangding(Activity activity) {
        show(activity, "绑定中...");
    }

    public void baocun(Activity activity) {
        show(activity, "保存中...");
    }

    public void jiebang(Activity activity) {
        show(activity, "解绑中...");
    }

    public void kaitong(Activity activity) {
        show(activity, "开通中...");
    }

    public void tianjia(Activity activity) {
        show(activity, "添加中...");
    }

    public void xiugai(Activity activity) {
        show(activity, "修改中...");
    }

    public void yanzheng(Activity activity) {
        show(activity, "验证中...");
    }

    public void zhifu(Activity activity) {
        show(activity, "支付中...");
    }

    public void zhuanchu(Activity activity) {
        show(activity, "转出中...");
    }

    public void zhuanru(Activity activity) {
        show(activity, "转入中...");
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private void show(Activity activity, String text) {
        // Closing the previous dialog first keeps only one open. Without this, the old dialog
        // would stay on screen with nothing left holding a reference to close it.
        dismiss();
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // Converts 20 dp to pixels: at density 2.0 this gives 40 px, and the cast truncates any
        // fraction.
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(activity));
        TextView message = new TextView(activity);
        message.setText(text);
        content.addView(message);
        dialog = new Dialog(activity);
        dialog.setContentView(content);
        // The back key cannot close it. Only removeDialog or the next show does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void removeDialog() {
        // On the main thread the dialog closes at once. Otherwise it closes later, so isShowing
        // can still return true right after this call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismiss();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
        }
    }

    private void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException detached) {
                // The screen that showed it is already gone.
            }
            // Cleared even when dismiss threw, so isShowing then reports false and a later dismiss
            // does nothing.
            dialog = null;
        }
    }
}
