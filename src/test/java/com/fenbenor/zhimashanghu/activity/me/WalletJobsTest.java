/*
 * Drives the wallet screens under Robolectric against the stub server: balance, withdrawal behind
 * the payment password, income with date pickers, settlement records, Alipay account binding and
 * the payment-password keypad flows. Each test registers a merchant and logs in, so later requests
 * carry its token. It sets orders, withdrawals, account fields or a pay password directly on the
 * server's merchant record. Screens started by a tap are fetched with `follow`, and a finished
 * screen's result is handed to its caller with `returnResult`. Assertions check both the screen
 * text and the merchant record the server changed.
 */
package com.fenbenor.zhimashanghu.activity.me;

import static com.fenbenor.zhimashanghu.AppStart.click;
import static com.fenbenor.zhimashanghu.AppStart.follow;
import static com.fenbenor.zhimashanghu.AppStart.launch;
import static com.fenbenor.zhimashanghu.AppStart.returnResult;
import static com.fenbenor.zhimashanghu.AppStart.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.AppTestSupport;
import com.fenbenor.zhimashanghu.MainActivity;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.activity.LoginActivity;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubserver.State;
import stubserver.WalletApi;

/** J14-J20: wallet, withdrawal, income, settlement records, Alipay account, payment password. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest extends AppTestSupport {

    private static final String PHONE = "13800138000";
    /**
     * Key views in digit order, so `KEYS[d]` is the key for digit d.
     */
    private static final int[] KEYS = {R.id.ll_payment_shu0, R.id.ll_payment_shu1, R.id.ll_payment_shu2,
            R.id.ll_payment_shu3, R.id.ll_payment_shu4, R.id.ll_payment_shu5, R.id.ll_payment_shu6,
            R.id.ll_payment_shu7, R.id.ll_payment_shu8, R.id.ll_payment_shu9};

    /** Registers the merchant and logs in through the login screen (the token goes to sp). */
    private State.Merchant login() throws Exception {
        State.Merchant merchant = server.state.addMerchant(PHONE, "abc123");
        Activity login = launch(LoginActivity.class, null);
        type(login, R.id.ed_login_phone, PHONE);
        type(login, R.id.ed_login_password, "abc123");
        click(login, R.id.but_login);
        assertTrue(follow(login) instanceof MainActivity);
        return merchant;
    }

    /** Types the digits on a payment password keypad and lets its delay pass. */
    private static void keypad(Activity activity, String digits) {
        // `digit - '0'` turns '7' into index 7; only the characters 0 to 9 map inside the array.
        for (char digit : digits.toCharArray()) {
            click(activity, KEYS[digit - '0']);
        }
        // Advances the main looper by a second so anything the keypad posts with a delay after the
        // last digit has run before the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitForToast(String text) {
        // Polls until the latest toast has exactly this text; earlier toasts with other text do
        // not satisfy it.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j14_balanceOfTheTakenPaymentsAndTheEyeHidesAndShowsIt() throws Exception {
        State.Merchant merchant = login();
        // Two taken payments, 88.5 + 11.5, give a balance shown with two decimals as "100.00".
        server.state.addOrder(merchant, 88.5, "alipay", "scan");
        server.state.addOrder(merchant, 11.5, "weixin", "qr");
        ActivityController<MyWalletActivity> controller = Robolectric.buildActivity(MyWalletActivity.class).setup();
        MyWalletActivity wallet = controller.get();
        waitUntil(() -> text(wallet, R.id.tv_my_wallet).equals("100.00"));
        // The eye toggle masks the balance as "****".
        click(wallet, R.id.iv_wallet_yanjing);
        assertEquals("****", text(wallet, R.id.tv_my_wallet));
        // Pausing and resuming reloads the balance; after the loading dialog closes, the balance
        // must still be masked.
        controller.pause().resume();
        waitUntil(() -> !LoadDialog.getLoadDialog().isShowing());
        assertEquals("****", text(wallet, R.id.tv_my_wallet));
        // A second tap on the eye shows the amount again. The preference is expected to read true
        // at this point.
        click(wallet, R.id.iv_wallet_yanjing);
        assertEquals("100.00", text(wallet, R.id.tv_my_wallet));
        assertTrue(MyApplication.sp.getBoolean("qianbao_biyan_shang", false));
        click(wallet, R.id.ll_wallet_return);
        // Leaving through the back row sets result code 7676 on the wallet.
        assertEquals(7676, shadowOf(wallet).getResultCode());
    }

    @Test
    public void j15_withdrawToAlipayAfterThePaymentPasswordThenTheBillAndALowerBalance() throws Exception {
        State.Merchant merchant = login();
        // Seeds a balance of 100, the withdrawal account and its holder, and the password the gate
        // screen checks.
        server.state.addOrder(merchant, 100, "alipay", "scan");
        merchant.alipayAccount = "zhang@example.com";
        merchant.alipayName = "张三";
        merchant.payPassword = "123456";
        ActivityController<MyWalletActivity> controller = Robolectric.buildActivity(MyWalletActivity.class).setup();
        MyWalletActivity wallet = controller.get();
        waitUntil(() -> text(wallet, R.id.tv_my_wallet).equals("100.00"));
        click(wallet, R.id.but_wallet_withdrawals);
        Activity withdrawals = follow(wallet);
        assertEquals("zhang@example.com", text(withdrawals, R.id.tv_with_account));
        type(withdrawals, R.id.et_with_money, "30");
        click(withdrawals, R.id.but_with_queding);
        // Confirming a withdrawal first opens the payment-password gate.
        Activity gate = follow(withdrawals);
        assertTrue(gate instanceof ZhifuPanduanActivity);
        keypad(gate, "123456");
        // The gate finishes after the correct password. Handing its result back lets the
        // withdrawal go ahead to the bill screen.
        waitUntil(gate::isFinishing);
        returnResult(withdrawals, gate);
        Activity bill = follow(withdrawals);
        assertTrue(bill instanceof BillDetails2Activity);
        // The bill shows the amount with two decimals and the account as "account(name)". Its id
        // starts with "TX".
        assertEquals("30.00", text(bill, R.id.tv_bill_jine));
        assertEquals("zhang@example.com(张三)", text(bill, R.id.tv_bill_account));
        assertTrue(text(bill, R.id.tv_bill_id).startsWith("TX"));
        // Resuming the wallet reloads the balance: 100 − 30 = 70.00.
        controller.pause().resume();
        waitUntil(() -> text(wallet, R.id.tv_my_wallet).equals("70.00"));
    }

    /** Opens a calendar screen, goes back a month, takes its 1st and returns it. */
    private static void pickFirstOfLastMonth(Activity from, int opener) {
        click(from, opener);
        Activity calendar = follow(from);
        click(calendar, R.id.tv_calendar_shangyue);
        GridView grid = calendar.findViewById(R.id.gv_calendar_riqi);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            String date = (String) grid.getAdapter().getItem(i);
            if (date != null && date.endsWith("-01")) {
                grid.performItemClick(null, i, i);
                break;
            }
        }
        click(calendar, R.id.but_calendar_queding);
        returnResult(from, calendar);
    }

    @Test
    public void j16_incomeBetweenTwoPickedDatesAndOneIncomesDetails() throws Exception {
        State.Merchant merchant = login();
        server.state.addOrder(merchant, 20, "alipay", "scan");
        server.state.addOrder(merchant, 35.5, "weixin", "qr");
        Activity income = launch(IncomeDetailedActivity.class, null);
        ListView list = income.findViewById(R.id.listview_income_detailed);
        // Both orders are listed. Row 0 is the 35.5 order, the later one added, so the newest
        // comes first.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 0, 0);
        Activity info = follow(income);
        assertEquals("35.50", text(info, R.id.tv_info_jine));
        assertEquals("微信收款", text(info, R.id.tv_info_laiyuan));

        // With the start at the 1st of last month, today's two orders still fall inside the range.
        pickFirstOfLastMonth(income, R.id.ll_income_start_time);
        assertTrue(text(income, R.id.tv_income_start).endsWith("-01"));
        waitUntil(() -> !LoadDialog.getLoadDialog().isShowing());
        assertEquals(2, list.getAdapter().getCount());
        // Moving the end to that same day puts today's orders outside the range, which empties the
        // list and shows the prompt.
        pickFirstOfLastMonth(income, R.id.ll_income_end_time);
        waitUntil(() -> list.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, income.findViewById(R.id.ll_income_prompt).getVisibility());
    }

    @Test
    public void j17_settlementRecordsTodayAndHistoryTabsAndARecordsDetails() throws Exception {
        State.Merchant merchant = login();
        merchant.alipayAccount = "zhang@example.com";
        merchant.alipayName = "张三";
        // One withdrawal three days old and one made now; the today tab lists only the recent one
        // as in settlement.
        WalletApi.addWithdrawal(server.state, merchant, 20, System.currentTimeMillis() - 3 * 24 * 3600 * 1000L);
        WalletApi.addWithdrawal(server.state, merchant, 30, System.currentTimeMillis());
        Activity record = launch(SettlementRecordActivity.class, null);
        ListView today = record.findViewById(R.id.today_listview);
        ListView history = record.findViewById(R.id.history_listview);
        waitUntil(() -> today.getAdapter() != null && history.getAdapter() != null);
        assertEquals(1, today.getAdapter().getCount());
        View row = today.getAdapter().getView(0, null, today);
        assertEquals("30.00", ((TextView) row.findViewById(R.id.tv_today_money)).getText().toString());
        assertEquals("结算中", ((TextView) row.findViewById(R.id.tv_today_type)).getText().toString());

        // The history tab holds the three-day-old withdrawal, which is shown as settled with
        // "account(name)".
        click(record, R.id.tv_recon_lishi);
        assertTrue(record.findViewById(R.id.tv_recon_lishi).isSelected());
        assertEquals(1, history.getAdapter().getCount());
        history.performItemClick(null, 0, 0);
        Activity info = follow(record);
        assertTrue(info instanceof SettlementInfoActivity);
        assertEquals("20.00", text(info, R.id.tv_info_jine));
        assertEquals("zhang@example.com(张三)", text(info, R.id.tv_info_account));
        assertEquals("已结算", text(info, R.id.tv_info_type));
    }

    @Test
    public void j18_addAnAlipayAccountShowItAndUnbindItWithAnSmsCode() throws Exception {
        State.Merchant merchant = login();
        MyWalletActivity wallet = launch(MyWalletActivity.class, null);
        click(wallet, R.id.ll_wallet_zhanghao);
        Activity add = follow(wallet);
        assertTrue(add instanceof AlipayAccountActivity);
        // Confirm stays disabled until the name and account are typed.
        assertFalse(add.findViewById(R.id.but_alipay_queding).isEnabled());
        type(add, R.id.et_alipay_name, "张三");
        type(add, R.id.et_alipay_account, "zhang@example.com");
        click(add, R.id.but_alipay_queding);
        waitForToast("添加成功");
        assertEquals("zhang@example.com", merchant.alipayAccount);

        // With an account now bound, the same entry opens the display screen instead of the add
        // screen.
        click(wallet, R.id.ll_wallet_zhanghao);
        Activity shown = follow(wallet);
        assertEquals("张三", text(shown, R.id.et_alipay2_name));
        assertEquals("zhang@example.com", text(shown, R.id.et_alipay2_account));
        click(shown, R.id.but_alipay_jiebang);
        Activity unbound = follow(shown);
        // Unbinding needs an SMS code of type "del" sent to the login phone. Success finishes the
        // screen and clears the account on the server.
        type(unbound, R.id.et_unbound_account, PHONE);
        click(unbound, R.id.but_unbound_code);
        waitUntil(() -> server.state.lastSms(PHONE, "del") != null);
        type(unbound, R.id.et_unbound_code, server.state.lastSms(PHONE, "del"));
        click(unbound, R.id.but_unbound_queding);
        waitUntil(unbound::isFinishing);
        assertEquals("解除绑定成功", ShadowToast.getTextOfLatestToast());
        assertNull(merchant.alipayAccount);
    }

    @Test
    public void j19_setChangeAndResetThePaymentPasswordAWrongOneRefused() throws Exception {
        State.Merchant merchant = login();
        Activity set = launch(PaymentPasswordActivity.class, null);
        // The first six digits switch the prompt to ask for confirmation; a matching second entry
        // finishes the screen and stores the password.
        keypad(set, "123456");
        assertEquals("请再次输入，确认支付密码", text(set, R.id.tv_payment));
        keypad(set, "123456");
        waitUntil(set::isFinishing);
        assertEquals("123456", merchant.payPassword);

        Activity change = launch(ReplaceZhifuActivity.class, null);
        // A wrong current password shows an error toast and keeps the screen open, so the correct
        // one can be entered next on the same screen.
        keypad(change, "111111");
        waitForToast("支付密码错误");
        keypad(change, "123456");
        Activity change2 = follow(change);
        // The new password is entered twice on the next screen; the match finishes it and replaces
        // the stored password.
        keypad(change2, "654321");
        keypad(change2, "654321");
        waitUntil(change2::isFinishing);
        assertEquals("支付密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", merchant.payPassword);

        Activity gate = launch(ZhifuPanduanActivity.class, null);
        // The forgot link on the gate leads through an SMS code of type "editpaypassword" to the
        // reset screen.
        click(gate, R.id.tv_payment_forgot);
        Activity forgot = follow(gate);
        type(forgot, R.id.et_zhifu_account, PHONE);
        click(forgot, R.id.but_zhifu_code);
        waitUntil(() -> server.state.lastSms(PHONE, "editpaypassword") != null);
        type(forgot, R.id.et_zhifu_code, server.state.lastSms(PHONE, "editpaypassword"));
        click(forgot, R.id.but_zhifu_xiayibu);
        Activity reset = follow(forgot);
        assertTrue(reset instanceof ResetAliActivity);
        keypad(reset, "1122339"); // a seventh tap while six dots show is ignored
        keypad(reset, "112233");
        waitUntil(reset::isFinishing);
        assertEquals("112233", merchant.payPassword);

        // The gate launched earlier is still open; the reset password passes it and it finishes
        // with result code 7777.
        keypad(gate, "112233");
        waitUntil(gate::isFinishing);
        assertEquals(7777, shadowOf(gate).getResultCode());
    }

    @Test
    public void j20_alipayAuthorisationQrCodeAndTheButtonOpeningTheLink() throws Exception {
        login();
        Activity grant = launch(AliGrantActivity.class, null);
        ImageView code = grant.findViewById(R.id.iv_ali_code);
        waitUntil(() -> code.getDrawable() != null);
        // Reads the QR drawable's pixels row by row, with stride equal to the width, and decodes
        // them with ZXing to get the encoded text back.
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String qrUrl = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        String grantData = server.state.data("wallet").getAsJsonObject().getAsJsonObject("alipay_grant")
                .get("qr_url").getAsString();
        // The decoded text only has to begin with the server's `qr_url`, so anything appended
        // after it is allowed.
        assertTrue(qrUrl.startsWith(grantData));

        click(grant, R.id.but_ali_shouquan);
        // The authorise button opens a VIEW intent whose link carries the QR text URL-encoded in
        // UTF-8.
        Intent opened = shadowOf(grant).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("alipays://platformapi/startapp?appId=20000067&url="
                + URLEncoder.encode(qrUrl, StandardCharsets.UTF_8), opened.getDataString());
    }
}
