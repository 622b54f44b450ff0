/*
 * Drives the Yulibao screens under Robolectric against the stub server, with one test per job.
 * Each test logs in through the start screen and then sets the merchant's state directly on
 * `server.state`: a certified store, a bound card and booked transactions. It then launches
 * activities, taps views by id and follows the activity each tap starts. Form posts that carry the
 * saved token check the server's view next to the UI. Because replies arrive asynchronously, each
 * assertion on a reply comes after a `waitUntil` on a condition.
 */
package com.fenbenor.zhimashanghu;

import static com.fenbenor.zhimashanghu.AppStart.click;
import static com.fenbenor.zhimashanghu.AppStart.follow;
import static com.fenbenor.zhimashanghu.AppStart.launch;
import static com.fenbenor.zhimashanghu.AppStart.returnResult;
import static com.fenbenor.zhimashanghu.AppStart.texts;
import static com.fenbenor.zhimashanghu.AppStart.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.activity.StartActivity;
import com.fenbenor.zhimashanghu.activity.homepage.CertifiedFlowerActivity;
import com.fenbenor.zhimashanghu.activity.homepage.yulibao.HistoricalTransactionActivity;
import com.fenbenor.zhimashanghu.activity.homepage.yulibao.MoreHangqingActivity;
import com.fenbenor.zhimashanghu.activity.homepage.yulibao.MoreMingxiActivity;
import com.fenbenor.zhimashanghu.activity.homepage.yulibao.ResultInfo2Activity;
import com.fenbenor.zhimashanghu.activity.homepage.yulibao.ResultInfoActivity;
import com.fenbenor.zhimashanghu.activity.homepage.yulibao.ToChenggongActivity;
import com.fenbenor.zhimashanghu.activity.homepage.yulibao.TransactionDetailsActivity;
import com.fenbenor.zhimashanghu.activity.homepage.yulibao.WangshangAgreeActivity;
import com.fenbenor.zhimashanghu.activity.homepage.yulibao.Yulibao2Activity;
import com.fenbenor.zhimashanghu.activity.homepage.yulibao.YulibaoActivity;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.State;
import stubserver.YulibaoApi;

/** J37-J39: opening Yulibao, its balance, quotes, profits and history, transfers in and out. */
@RunWith(RobolectricTestRunner.class)
public class YulibaoJobsTest extends AppTestSupport {

    /**
     * Login number, and the number the server sends login-time SMS codes to.
     */
    private static final String PHONE = "13800138000";
    /**
     * The phone stored on the bound card; it differs from `PHONE` so j39 can show that the
     * transfer-out SMS goes to the card's phone and not the login phone.
     */
    private static final String BANK_PHONE = "13900002222";

    /**
     * Registers the merchant on the stub server, enters through `StartActivity`, follows to the
     * login form and submits it. The test fails here unless the main screen follows. `post` reads
     * the token this login saves, so `logIn` must run before any `post`.
     */
    private State.Merchant logIn() throws Exception {
        State.Merchant merchant = server.state.addMerchant(PHONE, "abc123");
        Activity login = follow(launch(StartActivity.class, null));
        type(login, R.id.ed_login_phone, PHONE);
        type(login, R.id.ed_login_password, "abc123");
        click(login, R.id.but_login);
        assertTrue(follow(login) instanceof MainActivity);
        return merchant;
    }

    /**
     * Gives the merchant a store record with a store name, head name and ID number. j37 shows
     * authorisation is sent to certification until this exists, and that the agreement screen then
     * shows the head name.
     */
    private static void certify(State.Merchant merchant) {
        merchant.store = new JsonObject();
        merchant.store.addProperty("store_name", "老王手机店");
        merchant.store.addProperty("head_name", "王建国");
        merchant.store.addProperty("head_sfz_no", "44010619800101123X");
    }

    /** Logs in with a certified store and a bound card, and opens Yulibao. */
    private State.Merchant opened() throws Exception {
        // Order matters: log in so a token exists, certify and bind a card on the server record,
        // and only then open Yulibao through the API. The card number ends in 1234, which j39
        // later expects as the displayed card tail.
        State.Merchant merchant = logIn();
        certify(merchant);
        merchant.bankCard = new JsonObject();
        merchant.bankCard.addProperty("bankname", "招商银行");
        merchant.bankCard.addProperty("bankcard_no", "6225880012341234");
        merchant.bankCard.addProperty("phone", BANK_PHONE);
        assertEquals("1", post("/api/mybank/openyulibao").getString("status"));
        return merchant;
    }

    /**
     * Sends a form holding only the saved `token_shang` value to the stub server and parses the
     * reply body as a JSON object. A reply that is not a JSON object makes the `JSONObject`
     * constructor throw, failing the test.
     */
    private static JSONObject post(String path) throws Exception {
        FormBody form = new FormBody.Builder().add("token", MyApplication.sp.getString("token_shang", "")).build();
        Request request = new Request.Builder().url("https://merchant-api.example" + path).post(form).build();
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Looks the id up in the most recent popup window, which is the filter panel opened from the
     * title's filter button. Call it only after that panel is shown, or there is no popup to
     * search.
     */
    private static View popup(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView().findViewById(id);
    }

    /**
     * Builds the row view straight from the adapter with no recycled view, so a row's text can be
     * read at any position without the list being laid out.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void j37_authoriseAndOpenOnceTheStoreIsCertified() throws Exception {
        // Logged in but not certified, so the first authorisation attempt must go to
        // certification.
        State.Merchant merchant = logIn();
        // The home entry opens YulibaoActivity while is_openyulibao answers "false".
        assertEquals("false", post("/api/mybank/is_openyulibao").getJSONObject("data").getString("is_open"));
        // The confirm button stays disabled until the agreement checkbox row is ticked.
        Activity entry = launch(YulibaoActivity.class, null);
        click(entry, R.id.but_yu_kaitong);
        Activity author = follow(entry);
        assertFalse(author.findViewById(R.id.but_auth_queding).isEnabled());
        click(author, R.id.ll_auth_xuan);
        // Opening the agreement link starts its own screen; the test checks for its title text and
        // stays on the authorisation screen.
        click(author, R.id.tv_auth_xieyi);
        assertTrue(texts(follow(author).getWindow().getDecorView()).contains("余利宝服务授权"));
        // Confirming while uncertified shows a dialog; its right button sends the user to
        // certification and finishes the authorisation screen.
        click(author, R.id.but_auth_queding);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.but_alert_right) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.but_alert_right).performClick();
        // Not launched here: its photo folder is a static fixed by the first test that loads it.
        assertEquals(CertifiedFlowerActivity.class.getName(), AppStart.nextStarted(author).getComponent().getClassName());
        assertTrue(author.isFinishing());

        // After certifying, a fresh authorisation screen is opened from the same entry screen, and
        // this time it goes through.
        certify(merchant);
        click(entry, R.id.but_yu_kaitong);
        Activity again = follow(entry);
        click(again, R.id.tv_auth_wangshang);
        Activity agreement = follow(again);
        assertTrue(agreement instanceof WangshangAgreeActivity);
        // The agreement screen fills in the head's name from the certified store record, so its
        // text appears only after that reply arrives.
        waitUntil(() -> texts(agreement.getWindow().getDecorView()).contains("姓名：王建国"));
        click(again, R.id.ll_auth_xuan);
        click(again, R.id.but_auth_queding);
        // Success leads on to the opened-account screen with a toast, and the server now reports
        // the account as open.
        assertTrue(follow(again) instanceof Yulibao2Activity);
        assertEquals("开通成功", ShadowToast.getTextOfLatestToast());
        assertEquals("true", post("/api/mybank/is_openyulibao").getJSONObject("data").getString("is_open"));
    }

    @Test
    public void j38_balanceYieldsQuotesProfitsAndFilteredHistory() throws Exception {
        // The amount is in hundredths of a yuan: 1000000 is shown later as "+10000.0", and 5000 as
        // "+50.0". The booking is dated ten days back so profit days accrue.
        State.Merchant merchant = opened();
        // 10,000 yuan transferred in ten days ago has earned about 0.66 yuan a day for the nine days since.
        JsonObject in = YulibaoApi.book(server.state, merchant, "12", 1000000, "success", "",
                System.currentTimeMillis() - 10 * 86400000L);
        // A failed transfer in booked today; the second history filter looks for it.
        YulibaoApi.book(server.state, merchant, "12", 5000, "failure", "未绑定银行卡，转入失败", System.currentTimeMillis());

        MoreMingxiActivity profits = launch(MoreMingxiActivity.class, null);
        ListView days = profits.findViewById(R.id.mx_listview);
        waitUntil(() -> days.getAdapter() != null);
        // Nine daily profit rows follow the ten-day-old transfer, newest first, so row 0 is dated
        // yesterday.
        assertEquals(9, days.getAdapter().getCount());
        assertEquals(LocalDate.now().minusDays(1).toString(), row(days, 0, R.id.tv_hq_time));
        // Nine days at about 0.66 give roughly 5.94, so the total is checked only for the range 5
        // to 7.
        double total = Double.parseDouble(text(profits, R.id.tv_mx_lv));
        assertTrue(total > 5 && total < 7);

        Yulibao2Activity home = launch(Yulibao2Activity.class, null);
        // Waits until the balance has loaded, which enables the transfer-out button, and the
        // ten-thousand income quote has been filled in.
        waitUntil(() -> home.findViewById(R.id.but_yu2_chu).isEnabled() && !text(home, R.id.tv_yu2_wanfen).isEmpty());
        // The total balance is the 10000 principal plus the profits shown on the profit screen, to
        // within 1e-9.
        assertEquals(10000 + total, Double.parseDouble(text(home, R.id.tv_yu2_zong)), 1e-9);
        JSONObject quote = post("/api/mybank/yulibaopricequery").getJSONObject("data").getJSONArray("PriceDetailInfoList").getJSONObject(0);
        // The screen shows the server's `tenThousandIncom` value divided by 100.
        assertEquals(quote.getDouble("tenThousandIncom") / 100, Double.parseDouble(text(home, R.id.tv_yu2_wanfen)), 1e-9);

        click(home, R.id.tv_yu2_hangqing);
        Activity quotes = follow(home);
        ListView list = quotes.findViewById(R.id.hq_listview);
        // The unfiltered quote list holds 31 entries before any filter is applied.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 31);
        // Filter by ten-thousand income, open the start-date picker, confirm its preset date, then
        // confirm the filter. Only today's quote remains, the title switches to that type, and the
        // header rate matches the row.
        click(quotes, R.id.tv_title_shaixuan);
        popup(R.id.tv_type_wanfen).performClick();
        popup(R.id.tv_yuli_start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_date_queding).performClick();
        popup(R.id.tv_queding).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("万份收益", text(quotes, R.id.title_tv_white));
        assertEquals(row(list, 0, R.id.tv_hq_lv), text(quotes, R.id.tv_hq_lv));
        assertEquals(LocalDate.now().toString(), row(list, 0, R.id.tv_hq_time));

        HistoricalTransactionActivity history = launch(HistoricalTransactionActivity.class, null);
        ListView rows = history.findViewById(R.id.hist_listview);
        // The unfiltered history holds 11 rows; filtering by transfer in and success leaves only
        // the 10000 transfer.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 11);
        click(history, R.id.tv_title_shaixuan);
        popup(R.id.tv_type_zhuanru).performClick();
        popup(R.id.tv_type_chenggong).performClick();
        popup(R.id.tv_queding).performClick();
        waitUntil(() -> rows.getAdapter().getCount() == 1);
        assertEquals("+10000.0", row(rows, 0, R.id.tv_history_moneys));
        // Tapping the row opens its details, which must show success, the normal purchase type and
        // the order number the booking generated.
        rows.performItemClick(null, 0, 0);
        Activity details = follow(history);
        assertTrue(details instanceof TransactionDetailsActivity);
        waitUntil(() -> "成功".equals(text(details, R.id.tv_tran_zhuangtai)));
        assertEquals("正常申购", text(details, R.id.tv_tran_leixing));
        assertEquals(in.get("OutTradeNo").getAsString(), text(details, R.id.tv_tran_danhao));

        // Today only, failed ones: the transfer in refused today.
        click(history, R.id.tv_title_shaixuan);
        // Sets the start date to the picker's preset and picks failure, which leaves only the 50
        // refused today.
        popup(R.id.tv_yuli_start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_date_queding).performClick();
        popup(R.id.tv_type_shibai).performClick();
        popup(R.id.tv_queding).performClick();
        waitUntil(() -> rows.getAdapter().getCount() == 1 && "+50.0".equals(row(rows, 0, R.id.tv_history_moneys)));
        // Switching the status to success while today's start date still holds drops everything,
        // because the only success is ten days old. The empty-list prompt then shows.
        click(history, R.id.tv_title_shaixuan);
        popup(R.id.tv_type_chenggong).performClick();
        popup(R.id.tv_queding).performClick();
        waitUntil(() -> rows.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, history.findViewById(R.id.ll_hist_prompt).getVisibility());
    }

    @Test
    public void j39_transferInThenOutToTheCardWithAnSmsCode() throws Exception {
        // A freshly opened account with no transactions.
        opened();
        Yulibao2Activity home = launch(Yulibao2Activity.class, null);
        // A zero balance shows as "0.0", and transfer out stays disabled.
        waitUntil(() -> "0.0".equals(text(home, R.id.tv_yu2_zong)));
        assertFalse(home.findViewById(R.id.but_yu2_chu).isEnabled());
        click(home, R.id.but_yu2_ru);
        Activity in = follow(home);
        // The transfer-in screen shows the bank name and the last four digits of the bound card
        // (…1234).
        waitUntil(() -> "尾号1234".equals(text(in, R.id.tv_to_weihao)));
        assertEquals("招商银行", text(in, R.id.tv_to_bank));
        // The amount 100 goes into `et_to_phone` on this screen.
        type(in, R.id.et_to_phone, "100");
        click(in, R.id.but_turn_queding);
        Activity done = follow(in);
        assertTrue(done instanceof ToChenggongActivity);
        // The success screen reports the amount, and it dates the start of earnings to tomorrow.
        waitUntil(() -> "成功转入100.0元".equals(text(done, R.id.tv_to_chenggong)));
        assertEquals(LocalDate.now().plusDays(1).toString(), text(done, R.id.tv_to_kaishi));

        // A new home screen loads the updated balance of 100.0.
        Yulibao2Activity back = launch(Yulibao2Activity.class, null);
        waitUntil(() -> "100.0".equals(text(back, R.id.tv_yu2_zong)));
        click(back, R.id.but_yu2_chu);
        Activity out = follow(back);
        // The transfer-out screen shows the whole available balance and the card tail before input
        // is accepted.
        waitUntil(() -> "100.0".equals(text(out, R.id.tv_turn_whole)) && "尾号1234".equals(text(out, R.id.tv_turn_weihao)));
        type(out, R.id.et_turn_money, "50");
        type(out, R.id.et_turn_phone, BANK_PHONE);
        // Requests a code of SMS type "05" to the card's phone; the stub server records it for
        // `lastSms`.
        click(out, R.id.tv_turn_yanzheng);
        waitUntil(() -> server.state.lastSms(BANK_PHONE, "05") != null);
        String code = server.state.lastSms(BANK_PHONE, "05");
        // Prefixing a zero makes the entered code differ from the one sent, so the server refuses
        // it and the failure screen shows the error text.
        type(out, R.id.et_turn_code, "0" + code);
        click(out, R.id.but_turn_queding);
        Activity failed = follow(out);
        assertTrue(failed instanceof ResultInfo2Activity);
        assertEquals("验证码错误", text(failed, R.id.tv_shibai_content));

        // The transfer-out screen is still open after the failure, so the correct code is typed on
        // it and submitted again.
        type(out, R.id.et_turn_code, code);
        click(out, R.id.but_turn_queding);
        Activity result = follow(out);
        assertTrue(result instanceof ResultInfoActivity);
        // The result screen shows the amount 50 and the card tail 1234.
        assertEquals("50 1234", text(result, R.id.tv_chenggong_qian) + " " + text(result, R.id.tv_chenggong_weihao));
        // Finishing the result screen hands its result back to transfer out, which then finishes
        // itself. Handing that result to the home screen makes it reload: 100 − 50 = 50.0.
        click(result, R.id.but_wancheng);
        returnResult(out, result);
        assertTrue(out.isFinishing());
        returnResult(back, out);
        waitUntil(() -> "50.0".equals(text(back, R.id.tv_yu2_zong)));
    }
}
