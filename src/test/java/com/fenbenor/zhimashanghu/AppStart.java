package com.fenbenor.zhimashanghu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.activity.LoginActivity;
import com.fenbenor.zhimashanghu.activity.StartActivity;
import com.fenbenor.zhimashanghu.activity.homepage.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The start command (README): runs the app from StartActivity against the replacement server and
 * prints each screen it reaches and the SMS inbox. Not a test of its own (its name is outside
 * surefire's patterns); run with -Dtest=AppStart. Optional: -Dapp.account=PHONE:PASSWORD registers
 * that account and logs in with it (then starts again to show the auto-login); -Dapp.version=V
 * makes the server announce version V (the update dialog, its page, then on).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppTestSupport {

    @Test
    public void run() {
        String version = System.getProperty("app.version");
        if (version != null) {
            server.state.settings.put("app_version", version);
        }
        String account = System.getProperty("app.account");
        Activity screen = startApp(version != null);
        if (account != null && screen instanceof LoginActivity) {
            String phone = account.split(":")[0];
            String password = account.split(":")[1];
            click(screen, R.id.but_login_register);
            Activity register = show(follow(screen));
            type(register, R.id.et_reg_account, phone);
            int sent = ShadowToast.shownToastCount();
            click(register, R.id.but_reg_code);
            waitUntil(() -> ShadowToast.shownToastCount() > sent);
            type(register, R.id.et_reg_code, server.state.lastSms(phone, "register"));
            type(register, R.id.et_reg_password, password);
            type(register, R.id.et_reg_password2, password);
            int toasts = ShadowToast.shownToastCount();
            click(register, R.id.but_reg_queding);
            waitUntil(() -> ShadowToast.shownToastCount() > toasts);
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            show(screen);
            type(screen, R.id.ed_login_phone, phone);
            type(screen, R.id.ed_login_password, password);
            click(screen, R.id.ll_login_jizhu);
            click(screen, R.id.but_login);
            screen = show(follow(screen));
            if (screen instanceof MainActivity) {
                System.out.println("-- the app is started again (saved password, remember on):");
                startApp(version != null);
            }
        }
        System.out.println("== SMS inbox:");
        for (Object sms : server.state.inbox) {
            System.out.println("  " + sms);
        }
    }

    /** Starts the app from StartActivity (taking the update first when one is announced). */
    private static Activity startApp(boolean update) {
        Activity start = show(launch(StartActivity.class, null));
        if (update) {
            takeUpdate(start);
        }
        return show(follow(start));
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the app (network callbacks, timers) until `from` starts a screen, and starts that screen. */
    public static Activity follow(Activity from) {
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return (next[0] = nextStarted(from)) != null;
        });
        try {
            return launch(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen `from` started, past system screens (the storage permission request). */
    public static Intent nextStarted(Activity from) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** Hands what the finished screen set as its result back to the screen that started it. */
    public static void returnResult(Activity to, Activity finished) {
        shadowOf(to).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
    }

    /**
     * Waits for the update dialog, prints it and takes its left button; the update page it opens is
     * shown and left again, its result handed back. Returns that page.
     */
    public static WebViewActivity takeUpdate(Activity start) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.but_updata_left) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("== dialog: " + texts(dialog.getWindow().getDecorView()));
        dialog.findViewById(R.id.but_updata_left).performClick();
        WebViewActivity web = show(launch(WebViewActivity.class, nextStarted(start)));
        web.finish();
        returnResult(start, web);
        return web;
    }

    /** Prints the screen: its activity and the texts it shows once its requests are answered (unchanged for half a second). */
    public static <T extends Activity> T show(T activity) {
        String[] shown = {null};
        long[] since = {0};
        waitUntil(() -> {
            String now = texts(activity.getWindow().getDecorView());
            if (!now.equals(shown[0])) {
                shown[0] = now;
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > 500;
        });
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + shown[0]);
        return activity;
    }

    /** The texts of the visible views, in screen order; an empty field shows its hint in []. */
    public static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof WebView) {
            out.append("<page ").append(shadowOf((WebView) view).getLastLoadedUrl()).append(">");
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String value = text.getText().length() > 0 ? text.getText().toString()
                    : view instanceof EditText && text.getHint() != null ? "[" + text.getHint() + "]" : "";
            out.append(value.replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = texts(((ViewGroup) view).getChildAt(i));
                if (!child.isEmpty()) {
                    out.append(out.length() > 0 ? " | " : "").append(child);
                }
            }
        }
        return out.toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
