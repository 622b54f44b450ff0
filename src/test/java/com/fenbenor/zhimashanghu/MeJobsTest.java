/*
 * Walks a logged-in merchant through the me tab and its screens against the test server, with each
 * test seeding a merchant in server.state and then driving activities through AppStart's launch,
 * click, type, follow and returnResult. The tests check changing the logo and the voice setting,
 * logging out, changing the login password and the phone number, the contact, FAQ and about texts,
 * and editing the short name and contact phone. Server replies are awaited with waitUntil, either
 * on a view's text or on the latest toast, before anything is asserted. Tests that change
 * credentials check both directions: the old value is refused with the error toast and the new one
 * reaches MainActivity.
 */
package com.fenbenor.zhimashanghu;

import static com.fenbenor.zhimashanghu.AppStart.click;
import static com.fenbenor.zhimashanghu.AppStart.follow;
import static com.fenbenor.zhimashanghu.AppStart.launch;
import static com.fenbenor.zhimashanghu.AppStart.returnResult;
import static com.fenbenor.zhimashanghu.AppStart.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bumptech.glide.request.SingleRequest;
import com.fenbenor.zhimashanghu.activity.LoginActivity;
import com.fenbenor.zhimashanghu.activity.StartActivity;
import com.fenbenor.zhimashanghu.activity.SuccessActivity;
import com.fenbenor.zhimashanghu.activity.me.AboutUsActivity;
import com.fenbenor.zhimashanghu.activity.me.AboutXiangyongActivity;
import com.fenbenor.zhimashanghu.activity.me.AgreeExplainActivity;
import com.fenbenor.zhimashanghu.activity.me.CommonProblemActivity;
import com.fenbenor.zhimashanghu.activity.me.ContactKufuActivity;
import com.fenbenor.zhimashanghu.activity.me.ReplacePasswordActivity;
import com.fenbenor.zhimashanghu.activity.me.ReplacePhone2Activity;
import com.fenbenor.zhimashanghu.activity.me.ReplacePhoneActivity;
import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.State;

/** J21-J25: the me tab, login password, phone, contact/FAQ/about, merchant info (after logging in). */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest extends AppTestSupport {

    /**
     * Phone number of the merchant every test seeds; logIn, submit and the SMS lookups in j23 all
     * key on it.
     */
    private static final String PHONE = "13800138000";

    /** From StartActivity through the login screen to the main screen. */
    private static MainActivity logIn(String phone, String password) {
        // The activity that follow returns from StartActivity is used as the login screen and
        // filled in by submit.
        Activity login = follow(launch(StartActivity.class, null));
        return (MainActivity) follow(submit(login, phone, password));
    }

    /** Opens the me tab and waits for the merchant it loads. */
    private static MainActivity meTab(MainActivity main) {
        click(main, R.id.rb_main_wode);
        // The name field stays empty until the merchant's data has arrived, so a non-empty name
        // means the load has finished.
        waitUntil(() -> !text(main, R.id.tv_me_name).isEmpty());
        return main;
    }

    /**
     * Returns the same login activity so the caller can pass it to follow, or keep it and wait for
     * a refusal toast instead.
     */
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

    /** What Glide was asked to load into the view: the model of the view's request. */
    private static Object loading(ImageView view) throws Exception {
        // The request Glide keeps in the view's tag holds its model in a private field, so it is
        // read by reflection to learn which value was handed to Glide.
        Field model = SingleRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        return model.get(view.getTag());
    }

    @Test
    public void j21_meTabShowsTheMerchantTakesANewLogoSilencesTheVoiceAndLogsOut() throws Exception {
        // The returned merchant stays live in server state, so later lines can read its attrs and
        // rename it.
        State.Merchant merchant = server.state.addMerchant(PHONE, "abc123");
        Activity login = follow(launch(StartActivity.class, null));
        click(login, R.id.ll_login_jizhu);
        MainActivity main = meTab((MainActivity) follow(submit(login, PHONE, "abc123")));
        assertEquals(merchant.name, text(main, R.id.tv_me_name));
        ImageView logo = main.findViewById(R.id.iv_me_touxiang);

        // Without CAMERA granted, tapping the photo option would not lead to a started camera
        // intent to read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(main, R.id.iv_me_touxiang);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_zhaopian_paizhao).performClick();
        Intent camera = shadowOf(main).getNextStartedActivity();
        Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        Uri uri = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a 120x160 JPEG at quality 90 to the output Uri the app put in the camera intent,
        // the way a camera app fills EXTRA_OUTPUT, before the result comes back as RESULT_OK with
        // no data intent.
        try (FileOutputStream out = new FileOutputStream(main.getContentResolver().openFileDescriptor(uri, "w").getFileDescriptor())) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        waitForToast("修改头像成功");
        waitUntil(() -> logo.getDrawable() instanceof BitmapDrawable);
        // The server records the uploaded logo under me.logo; the logo view must be asking Glide
        // to load that same value.
        String uploaded = (String) merchant.attrs.get("me.logo");
        assertEquals(uploaded, loading(logo));

        click(main, R.id.ll_me_shezhi);
        Activity settings = follow(main);
        // Toggles tb_set_bobao; the empty SPOKEN check after the payment depends on this switch.
        click(settings, R.id.tb_set_bobao);
        settings.finish();
        click(main, R.id.rb_main_shoukuan);
        click(main, R.id.tv_calculater_8);
        // Cleared right before the scan so that only speech caused by this payment can be counted.
        SpeechSynthesizer.SPOKEN.clear();
        // camera.code is set only around the scan and cleared in finally, so a failed wait cannot
        // leave it set for later tests.
        System.setProperty("camera.code", "286543219876543210");
        try {
            click(main, R.id.but_rece_saoyisao);
            Activity capture = follow(main);
            waitUntil(() -> {
                // Each poll runs main-looper tasks posted up to 100 ms ahead; without it, delayed
                // work would never run and capture would not finish.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return capture.isFinishing();
            });
            returnResult(main, capture);
        } finally {
            System.clearProperty("camera.code");
        }
        // Entering 8 on the calculator and scanning leads to SuccessActivity; the speech list must
        // still be empty.
        assertTrue(follow(main) instanceof SuccessActivity);
        assertTrue(SpeechSynthesizer.SPOKEN.isEmpty());

        // Renaming on the server and reopening the tab shows that the tab loads the merchant again
        // each time it is opened.
        merchant.name = "芝麻便利店";
        click(main, R.id.rb_main_wode);
        waitUntil(() -> text(main, R.id.tv_me_name).equals("芝麻便利店"));
        click(main, R.id.ll_me_shezhi);
        Activity settingsAgain = follow(main);
        click(settingsAgain, R.id.tv_set_out);
        // The logout asks for confirmation; but_alert_right is the confirming button.
        ShadowDialog.getLatestDialog().findViewById(R.id.but_alert_right).performClick();
        assertTrue(follow(settingsAgain) instanceof LoginActivity);
        // Logout must remove token_shang, so a fresh start from StartActivity lands on
        // LoginActivity again.
        assertFalse(MyApplication.sp.contains("token_shang"));
        assertTrue(follow(launch(StartActivity.class, null)) instanceof LoginActivity);
    }

    @Test
    public void j22_changedLoginPasswordLogsInAndTheOldOneIsRefused() throws Exception {
        server.state.addMerchant(PHONE, "abc123");
        logIn(PHONE, "abc123");
        Activity change = launch(ReplacePasswordActivity.class, null);
        // A wrong original password comes first, so the refusal toast is checked before the
        // successful change.
        type(change, R.id.et_pass_yuan, "abc999");
        type(change, R.id.et_pass_xin, "new222");
        type(change, R.id.et_pass_xin2, "new222");
        click(change, R.id.but_pass_complete);
        waitForToast("原密码错误");
        // Only the original password is retyped; both new-password fields keep new222.
        type(change, R.id.et_pass_yuan, "abc123");
        click(change, R.id.but_pass_complete);
        Activity login = follow(change);
        assertTrue(login instanceof LoginActivity);
        // The saved login password is cleared after a change, so the next login must be typed.
        assertFalse(MyApplication.sp.contains("login_password_shang"));

        // The old password is refused with the error toast, then the new one reaches MainActivity.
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
        // The current phone is shown masked, keeping the first three and last four digits:
        // 13800138000 becomes 138****8000.
        assertEquals("138****8000", text(step1, R.id.tv_replace_phone));
        click(step1, R.id.but_replace_code);
        // The code is taken from the SMS the server logged for this phone under editphone, so it
        // matches what the server checks.
        waitUntil(() -> server.state.lastSms(PHONE, "editphone") != null);
        type(step1, R.id.et_replace_code, server.state.lastSms(PHONE, "editphone"));
        click(step1, R.id.but_replace_next);
        Activity step2 = follow(step1);
        assertTrue(step2 instanceof ReplacePhone2Activity);

        type(step2, R.id.et_replace2_phone, newPhone);
        click(step2, R.id.but_replace2_code);
        // The second step needs a separate code, sent to the new number.
        waitUntil(() -> server.state.lastSms(newPhone, "editphone") != null);
        type(step2, R.id.et_replace2_code, server.state.lastSms(newPhone, "editphone"));
        click(step2, R.id.but_replace2_complete);
        Activity login = follow(step2);
        assertTrue(login instanceof LoginActivity);
        // After the change login_name_shang is removed; the old phone is refused and the new one
        // logs in with the unchanged password.
        assertFalse(MyApplication.sp.contains("login_name_shang"));
        submit(login, PHONE, "abc123");
        waitForToast("账号或密码错误");
        assertTrue(follow(submit(login, newPhone, "abc123")) instanceof MainActivity);
    }

    @Test
    public void j24_contactFaqAndAboutShowTheServersTexts() throws Exception {
        // account.inviter is put in the attrs of the merchant that addMerchant returns.
        server.state.addMerchant(PHONE, "abc123").attrs.put("account.inviter", "ZM100001");
        logIn(PHONE, "abc123");
        Activity contact = launch(ContactKufuActivity.class, null);
        waitUntil(() -> text(contact, R.id.tv_con_jingli).equals("13912340001（张伟）"));

        Activity faq = launch(CommonProblemActivity.class, null);
        ListView list = faq.findViewById(R.id.problem_listview);
        waitUntil(() -> list.getAdapter() != null);
        ListAdapter rows = list.getAdapter();
        // The FAQ list has 4 rows; row 1, the second one, is built with getView to read its
        // question text.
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
        // Leaving the first detail screen open, the about screen is tapped again to reach
        // AgreeExplainActivity.
        click(about, R.id.ll_about_xieyi);
        assertTrue(follow(about) instanceof AgreeExplainActivity);
        openAndLeave(AboutUsActivity.class);
    }

    @Test
    public void j25_shortNameAndContactPhoneSavedShowAndStayOnReopening() throws Exception {
        // Store data for the merchant, which the info screen shows and which is combined into one
        // address line.
        JsonObject store = new JsonObject();
        store.addProperty("store_name", "芝麻便利店");
        store.addProperty("province", "广东省");
        store.addProperty("city", "深圳市");
        store.addProperty("area", "南山区");
        store.addProperty("store_address", "科技园1号");
        store.addProperty("people_phone", "13900001111");
        State.Merchant merchant = server.state.addMerchant(PHONE, "abc123");
        merchant.store = store;
        MainActivity main = meTab(logIn(PHONE, "abc123"));
        click(main, R.id.ll_me_info);
        Activity info = follow(main);
        assertEquals("芝麻便利店", text(info, R.id.tv_info_dianming));
        // Province, city, area and street address are joined with no separators.
        assertEquals("广东省深圳市南山区科技园1号", text(info, R.id.tv_info_dizhi));
        // The merchant number shown is the server's merchant id as a decimal string.
        assertEquals(String.valueOf(merchant.id), text(info, R.id.tv_info_bianhao));

        click(info, R.id.ll_info_jiancheng);
        Activity shortName = follow(info);
        type(shortName, R.id.ed_abb_jiancheng, "芝麻店");
        click(shortName, R.id.tv_title_baocun);
        waitForToast("修改简称成功");
        // The short-name screen is finished by hand after its toast; the contacts screen below
        // finishes itself after saving.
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

        // Back on the tab (main paused while the screens showed), which loads the merchant again:
        // its name, blanked here, shows when the reload is done.
        info.finish();
        ((TextView) main.findViewById(R.id.tv_me_name)).setText("");
        // Pausing before resuming makes main go through onResume again, which starts the reload
        // the blanked name waits for.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitUntil(() -> !text(main, R.id.tv_me_name).isEmpty());
        click(main, R.id.ll_me_info);
        Activity again = follow(main);
        // Values read from a freshly opened info screen show that both edits were saved on the
        // server, not just in the old screen.
        assertEquals("芝麻店", text(again, R.id.tv_info_jiancheng));
        assertEquals("13900002222", text(again, R.id.tv_info_phone));
    }
}
