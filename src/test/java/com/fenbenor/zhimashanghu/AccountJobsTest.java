/*
 * Drives the login, registration, invitation-code and forgotten-password screens end to end under
 * Robolectric, against the replacement server. Each test seeds server.state with what it needs,
 * such as a merchant or a setting, then launches a screen. It types and clicks through the
 * AppStart helpers and follows each started intent into the next screen. The app's requests run on
 * other threads, so anything decided by a server answer is awaited with waitUntil or waitForToast;
 * checks made inside the click handler itself are asserted at once. The base class resets
 * server.state before every test, so each test that logs in adds its own merchant. The last test
 * checks only how the main screen's tabs swap their fragments.
 */
package com.fenbenor.zhimashanghu;

import static com.fenbenor.zhimashanghu.AppStart.click;
import static com.fenbenor.zhimashanghu.AppStart.follow;
import static com.fenbenor.zhimashanghu.AppStart.launch;
import static com.fenbenor.zhimashanghu.AppStart.returnResult;
import static com.fenbenor.zhimashanghu.AppStart.takeUpdate;
import static com.fenbenor.zhimashanghu.AppStart.texts;
import static com.fenbenor.zhimashanghu.AppStart.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.activity.ForgotPasswoedActivity;
import com.fenbenor.zhimashanghu.activity.InvitationCodeActivity;
import com.fenbenor.zhimashanghu.activity.LoginActivity;
import com.fenbenor.zhimashanghu.activity.ServiceAgreementActivity;
import com.fenbenor.zhimashanghu.activity.StartActivity;
import com.fenbenor.zhimashanghu.activity.homepage.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J01-J04: start, log in, register (and the invitation codes), forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestSupport {

    /**
     * The same number is typed as the account and used as the key for lastSms and
     * merchantsByPhone, so the server records the test reads are the ones the screens wrote.
     */
    private static final String PHONE = "13800138000";

    /** Starts the app; the server's version is the app's, nothing is saved: the login screen. */
    private static Activity loginScreen() {
        Activity screen = follow(launch(StartActivity.class, null));
        assertTrue(screen instanceof LoginActivity);
        return screen;
    }

    private static void waitForToast(String text) {
        // A toast raised from a server answer appears only after the request thread posts back to
        // the main looper. So this polls the latest toast rather than reading it once.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j01_newerVersionGoesThroughTheUpdatePageThenRememberedLoginStartsByItself() throws Exception {
        server.state.addMerchant(PHONE, "abc123");
        // Announcing 1.1 makes the start screen show the update dialog, whose text is then
        // required to contain V1.1.
        server.state.settings.put("app_version", "1.1");
        Activity start = launch(StartActivity.class, null);
        // takeUpdate presses the dialog's left button, finishes the page it opened and hands that
        // page's result back to start, so start can go on to the login screen.
        WebViewActivity page = takeUpdate(start);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("V1.1"));
        assertEquals("https://merchant.example/download/zhimashanghu.html",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        Activity login = follow(start);
        assertTrue(login instanceof LoginActivity);

        // Clearing the settings drops the announced version before the relaunch below.
        server.state.settings.clear();
        type(login, R.id.ed_login_phone, PHONE);
        type(login, R.id.ed_login_password, "abc123");
        // Ticking remember before logging in is what the later fresh StartActivity relies on to
        // reach MainActivity without any typing.
        click(login, R.id.ll_login_jizhu);
        click(login, R.id.but_login);
        assertTrue(follow(login) instanceof MainActivity);
        assertTrue(follow(launch(StartActivity.class, null)) instanceof MainActivity);
    }

    @Test
    public void j02_loginRefusesEmptyFieldsAndWrongPasswordsAndOpensMain() throws Exception {
        server.state.addMerchant(PHONE, "abc123");
        Activity login = loginScreen();
        click(login, R.id.but_login);
        // Asserted without waiting: the empty-field check runs in the click handler, and click
        // idles the main looper before returning.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.ed_login_phone, PHONE);
        click(login, R.id.but_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.ed_login_password, "wrong1");
        click(login, R.id.but_login);
        // The wrong password is refused by the server, not locally, so its toast is awaited.
        waitForToast("账号或密码错误");
        type(login, R.id.ed_login_password, "abc123");
        // The eye toggle switches the field to a visible-password input type; the typed password
        // survives the switch and still logs in.
        click(login, R.id.ll_login_biyan);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((EditText) login.findViewById(R.id.ed_login_password)).getInputType());
        click(login, R.id.but_login);
        assertTrue(follow(login) instanceof MainActivity);
        // Runs a LoginActivity through its whole lifecycle at once and lets its requests finish,
        // so any answer arriving after destroy is delivered inside this test.
        openAndLeave(LoginActivity.class);
    }

    @Test
    public void j03_registerWithTheSmsCodeAfterAWrongOne() {
        Activity login = loginScreen();
        click(login, R.id.but_login_register);
        Activity register = follow(login);
        // The agreement link opens a separate screen; register stays alive and is typed into
        // afterwards.
        click(register, R.id.tv_regi_xieyi);
        Activity agreement = follow(register);
        assertTrue(agreement instanceof ServiceAgreementActivity);
        assertTrue(texts(agreement.getWindow().getDecorView()).contains("服务协议"));

        type(register, R.id.et_reg_account, PHONE);
        click(register, R.id.but_reg_code);
        // The wrong code is submitted only after the code button has turned disabled following the
        // send request.
        waitUntil(() -> !register.findViewById(R.id.but_reg_code).isEnabled());
        // 12345 is submitted first and must be refused; the real code is then read from the SMS
        // the server stored.
        type(register, R.id.et_reg_code, "12345");
        type(register, R.id.et_reg_password, "abc123");
        type(register, R.id.et_reg_password2, "abc123");
        click(register, R.id.but_reg_queding);
        waitForToast("验证码错误");
        type(register, R.id.et_reg_code, server.state.lastSms(PHONE, "register"));
        click(register, R.id.but_reg_queding);
        // Success finishes the register screen. Only after that are the toast and the server-side
        // password checked.
        waitUntil(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc123", server.state.merchantsByPhone.get(PHONE).password);
    }

    @Test
    public void j03_invitationCodesPageFilterByRegionAndCopyAUid() {
        Activity login = loginScreen();
        click(login, R.id.but_login_register);
        Activity register = follow(login);
        click(register, R.id.tv_reg_chakan);
        Activity codes = follow(register);
        assertTrue(codes instanceof InvitationCodeActivity);
        ListView list = codes.findViewById(R.id.listview);
        // The first page brings 20 codes, and one more page must bring the total to 25.
        waitUntil(() -> list.getAdapter().getCount() == 20);
        SmartRefreshLayout refresh = codes.findViewById(R.id.refreshLayout);
        // With drop naming the codes path, this load-more is only awaited until it stops loading.
        // The retry after removing the setting must still reach 25 rows.
        server.state.settings.put("drop", "/api/info/getuid");
        refresh.autoLoadmore();
        waitUntil(() -> !refresh.isLoading());
        server.state.settings.remove("drop");
        refresh.autoLoadmore();
        waitUntil(() -> list.getAdapter().getCount() == 25);

        // Each filter narrows the list: 12 rows for the province, 5 for its city and 3 for the
        // district.
        pick(codes, R.id.ll_code_sheng, "广东省");
        waitUntil(() -> list.getAdapter().getCount() == 12);
        pick(codes, R.id.ll_code_shi, "深圳市");
        waitUntil(() -> list.getAdapter().getCount() == 5);
        pick(codes, R.id.ll_code_qu, "南山区");
        waitUntil(() -> list.getAdapter().getCount() == 3);

        // Row 0 is built straight from the adapter so its region text can be read and its copy
        // button pressed.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("广东省深圳市南山区", ((TextView) row.findViewById(R.id.tv_code_diqu)).getText().toString());
        row.findViewById(R.id.tv_code_fuzhi).performClick();
        // Copying asks for confirmation first. The code reaches the clipboard and the success
        // toast shows only after the dialog's right button.
        ShadowDialog.getLatestDialog().findViewById(R.id.but_alert_right).performClick();
        ClipboardManager clipboard = (ClipboardManager) codes.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(((TextView) row.findViewById(R.id.tv_code_code)).getText().toString(), clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Receivers for this action are counted before and after a full open-and-destroy of the
        // codes screen. Equal counts show the screen leaves no receiver registered behind it.
        Intent pick = new Intent("code_receiver_s");
        int receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(pick).size();
        openAndLeave(InvitationCodeActivity.class);
        assertEquals(receivers, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(pick).size());
    }

    /** Opens a region filter's popup and picks the named region once its list has come. */
    private static void pick(Activity codes, int filter, String region) {
        click(codes, filter);
        ListView areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_code_pop);
        // Searching starts only once more than one entry is offered, so it runs over the region
        // list rather than an early, shorter one.
        waitUntil(() -> areas.getCount() > 1);
        for (int i = 0; i < areas.getCount(); i++) {
            if (region.equals(areas.getItemAtPosition(i))) {
                // No row view is passed; the position and id are both the index.
                areas.performItemClick(null, i, i);
                return;
            }
        }
        // Failing with the region's name points at the missing choice, instead of at a later row
        // count that never arrives.
        throw new AssertionError(region + " not offered");
    }

    /** A finger's tap, which a disabled view ignores. */
    private static void tap(View view) {
        // performClick calls the listener even on a disabled view, so a real down and up pair is
        // dispatched instead. Both events share one timestamp and land at (1, 1), inside the view.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Idling runs the click that the ACTION_UP handling posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void j04_forgottenPasswordDropsTheSavedOneAndTheNewOneLogsIn() throws Exception {
        server.state.addMerchant(PHONE, "old111");
        // Seeds a saved name, password and remember flag, so the login screen opens with old111
        // already filled in.
        MyApplication.sp.edit().putString("login_name_shang", PHONE).putString("login_password_shang", "old111")
                .putBoolean("login_type_shang", true).commit();
        Activity login = loginScreen();
        EditText password = login.findViewById(R.id.ed_login_password);
        assertEquals("old111", password.getText().toString());
        click(login, R.id.tv_login_wangji);
        Activity forgot = follow(login);
        assertTrue(forgot instanceof ForgotPasswoedActivity);
        type(forgot, R.id.et_forgot_account, PHONE);
        // Two taps in a row; the inbox check below then requires that only one code SMS reached
        // the server.
        tap(forgot.findViewById(R.id.but_forgot_code));
        tap(forgot.findViewById(R.id.but_forgot_code));
        waitUntil(() -> server.state.lastSms(PHONE, "editpassword") != null);
        // Every request is let finish first, so a second send, had one been made, would already be
        // counted in the inbox.
        letRequestsEnd();
        assertEquals(1, server.state.inbox.size());
        type(forgot, R.id.et_forgot_code, server.state.lastSms(PHONE, "editpassword"));
        type(forgot, R.id.et_forgot_password, "new222");
        click(forgot, R.id.but_forgot_queding);
        waitUntil(forgot::isFinishing);
        // forgot finished with a result. Handing it to login must clear both the filled password
        // field and the saved password.
        returnResult(login, forgot);
        assertEquals("", password.getText().toString());
        assertFalse(MyApplication.sp.contains("login_password_shang"));

        // Only the password is retyped; the phone field still holds the saved name.
        type(login, R.id.ed_login_password, "new222");
        click(login, R.id.but_login);
        assertTrue(follow(login) instanceof MainActivity);
    }

    @Test
    public void mainTabsSwitchByHidingAndShowingTheSameFragments() {
        // Launched directly without logging in, because only the tab handling is checked.
        MainActivity main = launch(MainActivity.class, null);
        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment home = fragments.findFragmentByTag("tab0");
        assertNotNull(home);
        click(main, R.id.rb_main_liushui);
        Fragment flow = fragments.findFragmentByTag("tab2");
        assertTrue(home.isHidden());
        assertFalse(flow.isHidden());
        click(main, R.id.rb_main_shouye);
        // The same instance comes back rather than a new one: switching tabs hides and shows
        // fragments instead of replacing them.
        assertSame(home, fragments.findFragmentByTag("tab0"));
        assertFalse(home.isHidden());
        assertTrue(flow.isHidden());
    }
}
