package com.fenbenor.zhimashanghu;

import static com.fenbenor.zhimashanghu.AppStart.click;
import static com.fenbenor.zhimashanghu.AppStart.follow;
import static com.fenbenor.zhimashanghu.AppStart.launch;
import static com.fenbenor.zhimashanghu.AppStart.returnResult;
import static com.fenbenor.zhimashanghu.AppStart.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.activity.LoginActivity;
import com.fenbenor.zhimashanghu.activity.StartActivity;
import com.fenbenor.zhimashanghu.activity.me.AboutUsActivity;
import com.fenbenor.zhimashanghu.activity.me.AboutXiangyongActivity;
import com.fenbenor.zhimashanghu.activity.me.AgreeExplainActivity;
import com.fenbenor.zhimashanghu.activity.me.CommonProblemActivity;
import com.fenbenor.zhimashanghu.activity.me.ContactKufuActivity;
import com.fenbenor.zhimashanghu.activity.me.MerchantInfoActivity;
import com.fenbenor.zhimashanghu.activity.me.ReplacePasswordActivity;
import com.fenbenor.zhimashanghu.activity.me.ReplacePhone2Activity;
import com.fenbenor.zhimashanghu.activity.me.ReplacePhoneActivity;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import stubserver.State;

/** J22-J25: login password, phone, contact/FAQ/about, merchant info (the me screens, after logging in). */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest extends AppTestSupport {

    private static final String PHONE = "13800138000";

    /** From StartActivity through the login screen to the main screen. */
    private static void logIn(String phone, String password) {
        Activity login = follow(launch(StartActivity.class, null));
        assertTrue(follow(submit(login, phone, password)) instanceof MainActivity);
    }

    private static Activity submit(Activity login, String phone, String password) {
        type(login, R.id.ed_login_phone, phone);
        type(login, R.id.ed_login_password, password);
        click(login, R.id.but_login);
        return login;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j22_changedLoginPasswordLogsInAndTheOldOneIsRefused() throws Exception {
        server.state.addMerchant(PHONE, "abc123");
        logIn(PHONE, "abc123");
        Activity change = launch(ReplacePasswordActivity.class, null);
        type(change, R.id.et_pass_yuan, "abc999");
        type(change, R.id.et_pass_xin, "new222");
        type(change, R.id.et_pass_xin2, "new222");
        click(change, R.id.but_pass_complete);
        waitForToast("原密码错误");
        type(change, R.id.et_pass_yuan, "abc123");
        click(change, R.id.but_pass_complete);
        Activity login = follow(change);
        assertTrue(login instanceof LoginActivity);
        assertFalse(MyApplication.sp.contains("login_password_shang"));

        submit(login, PHONE, "abc123");
        waitForToast("账号或密码错误");
        assertTrue(follow(submit(login, PHONE, "new222")) instanceof MainActivity);
    }

    @Test
    public void j23_phoneChangedWithTheCodesOfBothPhonesLogsInWithTheNewOne() throws Exception {
        String newPhone = "13900139000";
        server.state.addMerchant(PHONE, "abc123");
        logIn(PHONE, "abc123");
        Activity step1 = launch(ReplacePhoneActivity.class, null);
        assertEquals("138****8000", text(step1, R.id.tv_replace_phone));
        click(step1, R.id.but_replace_code);
        waitUntil(() -> server.state.lastSms(PHONE, "editphone") != null);
        type(step1, R.id.et_replace_code, server.state.lastSms(PHONE, "editphone"));
        click(step1, R.id.but_replace_next);
        Activity step2 = follow(step1);
        assertTrue(step2 instanceof ReplacePhone2Activity);

        type(step2, R.id.et_replace2_phone, newPhone);
        click(step2, R.id.but_replace2_code);
        waitUntil(() -> server.state.lastSms(newPhone, "editphone") != null);
        type(step2, R.id.et_replace2_code, server.state.lastSms(newPhone, "editphone"));
        click(step2, R.id.but_replace2_complete);
        Activity login = follow(step2);
        assertTrue(login instanceof LoginActivity);
        assertFalse(MyApplication.sp.contains("login_name_shang"));
        submit(login, PHONE, "abc123");
        waitForToast("账号或密码错误");
        assertTrue(follow(submit(login, newPhone, "abc123")) instanceof MainActivity);
    }

    @Test
    public void j24_contactFaqAndAboutShowTheServersTexts() throws Exception {
        server.state.addMerchant(PHONE, "abc123").attrs.put("account.inviter", "ZM100001");
        logIn(PHONE, "abc123");
        Activity contact = launch(ContactKufuActivity.class, null);
        waitUntil(() -> text(contact, R.id.tv_con_jingli).equals("13912340001（张伟）"));

        Activity faq = launch(CommonProblemActivity.class, null);
        ListView list = faq.findViewById(R.id.problem_listview);
        waitUntil(() -> list.getAdapter() != null);
        ListAdapter rows = list.getAdapter();
        assertEquals(4, rows.getCount());
        TextView question = rows.getView(1, null, list).findViewById(R.id.tv_item_problem);
        assertEquals("如何修改结算银行卡？", question.getText().toString());

        Activity about = launch(AboutUsActivity.class, null);
        waitUntil(() -> text(about, R.id.tv_us_text).startsWith("芝麻商户是为线下商户打造的"));
        assertEquals("www.merchant.example", text(about, R.id.tv_yuming));
        click(about, R.id.ll_about_xiangtong);
        Activity us = follow(about);
        assertTrue(us instanceof AboutXiangyongActivity);
        assertEquals("01012345678", text(us, R.id.tv_about_phone1));
        click(about, R.id.ll_about_xieyi);
        assertTrue(follow(about) instanceof AgreeExplainActivity);
    }

    @Test
    public void j25_shortNameAndContactPhoneSavedShowAndStayOnReopening() throws Exception {
        JsonObject store = new JsonObject();
        store.addProperty("store_name", "芝麻便利店");
        store.addProperty("province", "广东省");
        store.addProperty("city", "深圳市");
        store.addProperty("area", "南山区");
        store.addProperty("store_address", "科技园1号");
        store.addProperty("people_phone", "13900001111");
        State.Merchant merchant = server.state.addMerchant(PHONE, "abc123");
        merchant.store = store;
        logIn(PHONE, "abc123");
        Activity info = openMerchantInfo();
        assertEquals("芝麻便利店", text(info, R.id.tv_info_dianming));
        assertEquals("广东省深圳市南山区科技园1号", text(info, R.id.tv_info_dizhi));
        assertEquals(String.valueOf(merchant.id), text(info, R.id.tv_info_bianhao));

        click(info, R.id.ll_info_jiancheng);
        Activity shortName = follow(info);
        type(shortName, R.id.ed_abb_jiancheng, "芝麻店");
        click(shortName, R.id.tv_title_baocun);
        waitForToast("修改简称成功");
        shortName.finish();
        returnResult(info, shortName);
        assertEquals("芝麻店", text(info, R.id.tv_info_jiancheng));

        click(info, R.id.ll_info_phone);
        Activity contacts = follow(info);
        type(contacts, R.id.ed_contacts_phone, "13900002222");
        click(contacts, R.id.tv_title_baocun);
        waitUntil(contacts::isFinishing);
        returnResult(info, contacts);
        assertEquals("13900002222", text(info, R.id.tv_info_phone));

        Activity again = openMerchantInfo();
        assertEquals("芝麻店", text(again, R.id.tv_info_jiancheng));
        assertEquals("13900002222", text(again, R.id.tv_info_phone));
    }

    /**
     * Opens the merchant info screen with the extras the me tab gives it from merchant/me (the tab
     * joins the main screen with the wallet and authentication screens).
     */
    private static Activity openMerchantInfo() throws Exception {
        Request request = new Request.Builder().url("https://api.shop-service.example/api/merchant/me")
                .post(new FormBody.Builder().add("token", MyApplication.sp.getString("token_shang", "")).build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject merchant = new JSONObject(response.body().string()).getJSONObject("data").getJSONObject("merchant");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantInfoActivity.class);
            intent.putExtra(Constants.SHANGHU_PHONE, merchant.getString("people_phone"));
            intent.putExtra(Constants.SHANGHU_XINXI_ID, merchant.getString("id"));
            intent.putExtra(Constants.SHANGHU_NAME, merchant.getString("store_name"));
            intent.putExtra(Constants.SHANGHU_ADDRESS, merchant.getString("address"));
            intent.putExtra(Constants.DIANPU_JIANCHEGN, merchant.getString("store_short_name"));
            return launch(MerchantInfoActivity.class, intent);
        }
    }
}
