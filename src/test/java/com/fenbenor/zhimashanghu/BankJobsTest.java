/*
 * Drives the settlement-card screens through Robolectric against the stub server. Each test logs
 * in, then walks a chain of screens by clicking a view and following the screen that opens, and
 * closes each screen back into its opener with returnResult, innermost first. Bank, region and
 * branch picks come back the same way, so every picker must be unwound before the form shows the
 * value. The tests check the screens' texts and the merchant record in server.state, whose
 * bankCard is null until a bind succeeds. The last test feeds a refused permission straight into
 * the form.
 */
package com.fenbenor.zhimashanghu;

import static com.fenbenor.zhimashanghu.AppStart.click;
import static com.fenbenor.zhimashanghu.AppStart.follow;
import static com.fenbenor.zhimashanghu.AppStart.launch;
import static com.fenbenor.zhimashanghu.AppStart.returnResult;
import static com.fenbenor.zhimashanghu.AppStart.texts;
import static com.fenbenor.zhimashanghu.AppStart.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.activity.LoginActivity;
import com.fenbenor.zhimashanghu.activity.StartActivity;
import com.fenbenor.zhimashanghu.activity.me.bank.BindBackCard3Activity;
import com.fenbenor.zhimashanghu.activity.me.bank.BindBackCard4Activity;
import com.fenbenor.zhimashanghu.activity.me.bank.BindBackCardActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;

/** J30-J31: bind the settlement card; show the bound card and change it. */
@RunWith(RobolectricTestRunner.class)
public class BankJobsTest extends AppTestSupport {

    /**
     * PHONE is the login account. BANK_PHONE is the phone typed on the card form and the one whose
     * SMS codes the tests read with lastSms.
     */
    private static final String PHONE = "13800138000";
    private static final String BANK_PHONE = "13900139000";

    /** Logs in as AccountJobsTest does; the bank screens read the saved token. */
    private State.Merchant logIn() throws Exception {
        // Registers the account in the stub server first so the login below can succeed; the
        // returned Merchant is the record the tests later read and set bankCard on.
        State.Merchant merchant = server.state.addMerchant(PHONE, "abc123");
        // StartActivity is followed to the screen it opens, which must be the login form.
        Activity login = follow(launch(StartActivity.class, null));
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.ed_login_phone, PHONE);
        type(login, R.id.ed_login_password, "abc123");
        click(login, R.id.but_login);
        // Reaching MainActivity shows the login went through; the bank screens used afterwards are
        // launched directly, not from MainActivity.
        assertTrue(follow(login) instanceof MainActivity);
        // Grants the location, storage and phone-state permissions to the application after login,
        // so screens launched later find them granted; the refused case is exercised separately in
        // the last test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        return merchant;
    }

    @Test
    public void j30_bindTheFirstCardWithBankRegionBranchAndSmsCode() throws Exception {
        State.Merchant merchant = logIn();
        // The chain is start, add-card, manual entry, account type, then the form; ll_type_siren
        // is clicked before next, and the form must be BindBackCard3Activity, whose ids carry
        // bind3.
        Activity start = launch(BindBackCardActivity.class, null);
        Activity bind2 = open(start, R.id.ll_bind_add);
        Activity type = open(bind2, R.id.ll_bind2_shoudong);
        click(type, R.id.ll_type_siren);
        Activity form = open(type, R.id.but_type_next);
        assertTrue(form instanceof BindBackCard3Activity);

        Activity banks = open(form, R.id.tv_bind3_yinhang);
        ListView bankList = banks.findViewById(R.id.bank_listview);
        // The bank list fills after a wait, and the test needs all eight rows before it opens the
        // search.
        waitUntil(() -> bankList.getAdapter() != null && bankList.getCount() == 8);
        Activity search = open(banks, R.id.rl_tltle_sousuo);
        type(search, R.id.searchTextView, "工商");
        pickRow(search, R.id.suggestion_list, "中国工商银行");
        // The search closes into the bank list and the list into the form; only after both does
        // the form show the bank.
        returnResult(banks, search);
        returnResult(form, banks);
        assertEquals("中国工商银行", text(form, R.id.tv_bind3_yinhang));

        type(form, R.id.ed_bind3_gongsi, "张三");
        type(form, R.id.ed_bind3_kahao, "6222021234567890123");
        type(form, R.id.ed_bind3_phone, BANK_PHONE);
        type(form, R.id.ed_bind3_code, "12345");
        // The first region picked leads to the no-branch prompt; confirming it leaves the form
        // without a usable region, so binding only toasts a request to pick a region.
        Activity noBranch = pickRegion(form, R.id.tv_bind3_diqu, "上海市", "上海市", "浦东新区");
        waitUntil(() -> noBranch.findViewById(R.id.ll_cashier_prompt).isShown());
        click(noBranch, R.id.but_choice_confirm);
        returnResult(form, noBranch);
        click(form, R.id.but_bind);
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());

        Activity branches = pickRegion(form, R.id.tv_bind3_diqu, "广东省", "深圳市", "南山区");
        pickRow(branches, R.id.choice_listview, "中国工商银行深圳科技园支行");
        click(branches, R.id.but_choice_confirm);
        returnResult(form, branches);
        // The form shows the region shortened to province and city without their 省 and 市 suffixes,
        // and without the area.
        assertEquals("广东 深圳", text(form, R.id.tv_bind3_diqu));

        // The code button has to turn disabled before binding; the first bind uses the typed
        // 12345, which is rejected, and bankCard stays null.
        click(form, R.id.but_bind3_code);
        waitUntil(() -> !form.findViewById(R.id.but_bind3_code).isEnabled());
        click(form, R.id.but_bind);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(merchant.bankCard);
        // The real code is the last SMS the stub server holds for BANK_PHONE; with it the bind
        // succeeds and the stored card carries the branch, region, holder and 对私账户 for the
        // ll_type_siren choice.
        type(form, R.id.ed_bind3_code, server.state.lastSms(BANK_PHONE, "01"));
        click(form, R.id.but_bind);
        waitUntil(() -> "更换银行卡成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("中国工商银行深圳科技园支行", merchant.bankCard.get("sub_bankname").getAsString());
        assertEquals("广东省 深圳市 张三 对私账户", merchant.bankCard.get("province").getAsString() + " "
                + merchant.bankCard.get("city").getAsString() + " " + merchant.bankCard.get("bankcaerd_name").getAsString()
                + " " + merchant.bankCard.get("cardtype").getAsString());

        // Back from the form unwinds the chain to the bound card.
        click(form, R.id.title_iv);
        // Each screen closes into its opener from the innermost out; once start has its result,
        // following it gives BindBackCard4Activity, whose tail text is 0123, the last four digits
        // of 6222021234567890123.
        returnResult(type, form);
        returnResult(bind2, type);
        returnResult(start, bind2);
        Activity card = follow(start);
        assertTrue(card instanceof BindBackCard4Activity);
        waitUntil(() -> "尾号0123".equals(text(card, R.id.tv_bind4_weihao)));
    }

    @Test
    public void j31_theBoundCardShowsAndChangesToAPrivateThenACorporateOne() throws Exception {
        // Seeds a bound card straight into the merchant record, so BindBackCard4Activity has one
        // to load without a bind.
        State.Merchant merchant = logIn();
        JsonObject card = new JsonObject();
        card.addProperty("bankname", "招商银行");
        card.addProperty("cardtype", "对私账户");
        card.addProperty("bankcaerd_name", "李四");
        card.addProperty("bankcard_no", "6225880011112222");
        card.addProperty("province", "广东省");
        card.addProperty("city", "深圳市");
        card.addProperty("banklogo", "https://api.shop-service.example/api/info/image?name=bank_cmb");
        merchant.bankCard = card;

        // openAndLeave runs first; the screen is then launched afresh and must show 尾号2222, the
        // last four digits of the seeded number.
        openAndLeave(BindBackCard4Activity.class);
        Activity mine = launch(BindBackCard4Activity.class, null);
        waitUntil(() -> "尾号2222".equals(text(mine, R.id.tv_bind4_weihao)));
        Activity info = open(mine, R.id.ll_bind4_card);
        // The details screen's tail field holds three digits: 222 for the seeded number, 890 after
        // a change to 6227001234567890.
        assertEquals("招商银行 李四 222 广东省 深圳市", details(info));
        // Each change goes through change() and then reopens the details; ll_type_siren leaves
        // cardtype 对私账户, ll_type_duigong makes it 对公账户, and the region shows the province with the
        // picked city.
        change(mine, info, R.id.ll_type_siren, "中国建设银行", "深圳市", "南山区", "中国建设银行深圳南山支行", "王五");
        assertEquals("对私账户", merchant.bankCard.get("cardtype").getAsString());
        info = open(mine, R.id.ll_bind4_card);
        assertEquals("中国建设银行 王五 890 广东省 深圳市", details(info));
        change(mine, info, R.id.ll_type_duigong, "交通银行", "广州市", "天河区", "交通银行广州天河支行", "某某科技有限公司");
        assertEquals("对公账户", merchant.bankCard.get("cardtype").getAsString());
        assertEquals("交通银行 某某科技有限公司 890 广东省 广州市", details(open(mine, R.id.ll_bind4_card)));
    }

    /**
     * Joins bank, holder, tail and region from the details screen with single spaces, the form the
     * assertions compare against.
     */
    private static String details(Activity info) {
        return text(info, R.id.tv_info_yinhang) + " " + text(info, R.id.tv_info_karen) + " "
                + text(info, R.id.tv_info_wehao) + " " + text(info, R.id.tv_info_diqu);
    }

    /**
     * From the card's details: the change chain with that account type, the branch found by the
     * branch search, the form filled and sent; the chain unwinds to the bound card, which loads
     * again.
     */
    private void change(Activity mine, Activity info, int accountType, String bank, String city, String area,
                        String branch, String holder) {
        // Enters the change chain from the details screen's title action; after the bind it closes
        // back through four screens instead of three.
        Activity bind2 = open(info, R.id.tv_title_jiangbang);
        Activity type = open(bind2, R.id.ll_bind2_shoudong);
        click(type, accountType);
        Activity form = open(type, R.id.but_type_next);
        // The private form's ids carry 5 and the corporate form's 6, so the ids are built by name;
        // for ll_type_siren the bank view is tv_bind5_yinhang.
        String n = accountType == R.id.ll_type_siren ? "5" : "6";
        Activity banks = open(form, id(form, "tv_bind" + n + "_yinhang"));
        pickRow(banks, R.id.bank_listview, bank);
        returnResult(form, banks);
        Activity branches = pickRegion(form, id(form, "tv_bind" + n + "_diqu"), "广东省", city, area);
        Activity search = open(branches, R.id.rl_tltle_sousuo);
        // The branch search is typed with the last four characters of the branch name, and the
        // full name is then picked from the suggestions.
        type(search, R.id.searchTextView, branch.substring(branch.length() - 4));
        pickRow(search, R.id.suggestion_list, branch);
        returnResult(branches, search);
        returnResult(form, branches);
        type(form, id(form, "ed_bind" + n + "_gongsi"), holder);
        type(form, id(form, "ed_bind" + n + "_kahao"), "6227001234567890");
        type(form, id(form, "ed_bind" + n + "_phone"), BANK_PHONE);
        // The inbox size is read before the code is requested and waited on to grow, so lastSms
        // reads the code from this request and not an older one.
        int sent = server.state.inbox.size();
        click(form, id(form, "but_bind" + n + "_code"));
        waitUntil(() -> server.state.inbox.size() > sent);
        type(form, id(form, "ed_bind" + n + "_code"), server.state.lastSms(BANK_PHONE, "01"));
        click(form, R.id.but_bind);
        // A successful bind finishes the form; the chain then unwinds form, type, bind2 and info
        // in that order, and the bound-card screen must reload to show the new bank.
        waitUntil(form::isFinishing);
        returnResult(type, form);
        returnResult(bind2, type);
        returnResult(info, bind2);
        returnResult(mine, info);
        waitUntil(() -> bank.equals(text(mine, R.id.tv_bind4_yinhang)));
    }

    @Test
    public void refusedPermissionsShowTheSettingsDialogWhoseCancelClosesTheForm() {
        // The form is started with an explicit intent and is handed a denial for READ_PHONE_STATE
        // directly, without a real permission request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindBackCard3Activity.class);
        Activity form = launch(BindBackCard3Activity.class, intent);
        form.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("当前应用缺少必要权限"));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the work posted by the negative button run before the form
        // is checked as finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());
    }

    /**
     * Clicks the view and returns what follow yields for the clicked screen, taken as the next
     * screen in the chain.
     */
    private static Activity open(Activity from, int id) {
        click(from, id);
        return follow(from);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Resolves an id resource by name at run time; Resources.getIdentifier returns 0 when no such
     * name exists.
     */
    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /** Waits for the list to come and taps the row showing the text. */
    private static void pickRow(Activity activity, int listId, String text) {
        ListView list = activity.findViewById(listId);
        // Rows are built from the adapter with getView, so matching works on rows not yet laid
        // out; a row's texts must equal the wanted string as a whole.
        waitUntil(() -> list.getAdapter() != null && list.getCount() > 0);
        for (int i = 0; i < list.getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).equals(text)) {
                // The item click passes no view and uses the position as the id; idling the main
                // looper lets the work the click posts run before returning.
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // When no row matches, the test fails with the wanted text in the message.
        throw new AssertionError(text + " not offered");
    }

    /** Opens the branch picker and picks province, city and area; returns the picker. */
    private static Activity pickRegion(Activity form, int diquId, String sheng, String shi, String qu) {
        // Opens the region screen from the form, then the province list from it; picking a
        // province and then a city each leads to the next list, which follow yields.
        Activity choice = open(form, diquId);
        Activity provinces = open(choice, R.id.ll_choice_dizhi);
        pickRow(provinces, R.id.sheng_listview, sheng);
        Activity cities = follow(provinces);
        pickRow(cities, R.id.shi_listview, shi);
        Activity areas = follow(cities);
        pickRow(areas, R.id.qu_listview, qu);
        // Areas, cities and provinces close back in that order; the region screen then shows the
        // three names joined by spaces and is left open so the caller can pick a branch or
        // confirm.
        returnResult(cities, areas);
        returnResult(provinces, cities);
        returnResult(choice, provinces);
        assertEquals(sheng + " " + shi + " " + qu, text(choice, R.id.ed_choice_dizhi));
        return choice;
    }
}
