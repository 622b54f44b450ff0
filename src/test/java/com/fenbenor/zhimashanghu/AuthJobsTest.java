/*
 * Tests the authentication centre and the screens it leads to, against the replacement server.
 * Each test logs in through StartActivity and LoginActivity, then sets fields on the merchant's
 * server.state record, such as store and bankCard, to pick which branch a screen takes. Screens
 * are launched directly or followed from the intent the previous one started. Choices in dialogs
 * and lists go through choose and pickRow. Results are handed back with returnResult, innermost
 * screen first. Server answers arrive on other threads, so every check that depends on one is
 * awaited with waitUntil. The real-name edit also writes a camera photo and reads the uploaded
 * picture back over HTTP.
 */
package com.fenbenor.zhimashanghu;

import static com.fenbenor.zhimashanghu.AppStart.click;
import static com.fenbenor.zhimashanghu.AppStart.follow;
import static com.fenbenor.zhimashanghu.AppStart.launch;
import static com.fenbenor.zhimashanghu.AppStart.nextStarted;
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
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.activity.LoginActivity;
import com.fenbenor.zhimashanghu.activity.StartActivity;
import com.fenbenor.zhimashanghu.activity.homepage.CertifiedFlowerActivity;
import com.fenbenor.zhimashanghu.activity.homepage.StagesActivity;
import com.fenbenor.zhimashanghu.activity.me.AliGrantActivity;
import com.fenbenor.zhimashanghu.activity.me.AppChnnelActivity;
import com.fenbenor.zhimashanghu.activity.me.AuthenCenterActivity;
import com.fenbenor.zhimashanghu.activity.me.ModifyInfo2Activity;
import com.fenbenor.zhimashanghu.activity.me.ModifyInfoActivity;
import com.fenbenor.zhimashanghu.activity.me.RealAuthenActivity;
import com.fenbenor.zhimashanghu.activity.me.SettingFeilvActivity;
import com.fenbenor.zhimashanghu.activity.me.ShenqingTypeActivity;
import com.fenbenor.zhimashanghu.activity.me.SmsVerificationActivity;
import com.fenbenor.zhimashanghu.activity.me.bank.BindBackCard4Activity;
import com.fenbenor.zhimashanghu.activity.me.bank.BindBackCardActivity;
import com.fenbenor.zhimashanghu.bean.ShengShiQuBean;
import com.fenbenor.zhimashanghu.regiondialog.lib.WheelView;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.State;

/** J26-J29: the authentication centre, the real-name data and its edit, channels, instalment rates. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest extends AppTestSupport {

    /**
     * Used both to log in and as the key for the SMS and merchant records read back from
     * server.state.
     */
    private static final String PHONE = "13800138000";
    /**
     * Prefix of the four picture URLs in store(). The letter after id= tells them apart in later
     * checks, such as a for the front ID picture and c for the logo.
     */
    private static final String PICTURE = "https://api.merchant.example/api/merchant/picture?id=";

    /** Adds the merchant and logs in through the start and login screens; returns the merchant. */
    private State.Merchant logIn() throws Exception {
        State.Merchant merchant = server.state.addMerchant(PHONE, "abc123");
        submit(follow(launch(StartActivity.class, null)));
        // Camera and storage are granted after login, so the photo step in the real-name edit can
        // open the camera and write its file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return merchant;
    }

    /**
     * Requiring MainActivity next makes a failed login fail here, rather than on some later
     * screen.
     */
    private static void submit(Activity login) {
        type(login, R.id.ed_login_phone, PHONE);
        type(login, R.id.ed_login_password, "abc123");
        click(login, R.id.but_login);
        assertTrue(follow(login) instanceof MainActivity);
    }

    /** A certified store as HuabeiApi keeps it, its pictures named by URL. */
    private static JsonObject store() {
        // JsonParser parses leniently, which accepts the unquoted keys and single-quoted values
        // used here. The empty picture fields stay empty, and store_logo keeps its URL through the
        // edit test.
        return JsonParser.parseString("{store_id:'900',store_name:'老王手机店',head_name:'王建国',"
                + "head_sfz_no:'44010619800101123X',province:'广东省',city:'广州市',area:'天河区',province_code:'440000',"
                + "city_code:'440100',area_code:'440106',store_address:'天河路1号',weixin_no:'wangjg',people:'王建国',"
                + "people_phone:'13900001111',store_email:'wang@example.com',store_alipay_account:'wang@alipay.example',"
                + "store_alipay_name:'王建国',category_id:'101',category_name:'餐饮美食',store_license_no:'91440101MA5CXXXX1X',"
                + "store_type:1,head_sfz_img_a_url:'" + PICTURE + "a',head_sfz_img_b_url:'" + PICTURE + "b',"
                + "store_logo:'" + PICTURE + "c',store_license_url:'" + PICTURE + "d',store_industrylicense_url:'',"
                + "store_other_url:'',store_photo_a:'',store_photo_b:''}").getAsJsonObject();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen `from` starts next (once the app's requests have answered). */
    private static String opens(Activity from) {
        // Unlike follow, this launches nothing and only returns the class name.
        // getNextStartedActivity takes the intent off the queue, so repeated checks on one screen
        // each see a newer start.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted(from)) != null);
        return next[0].getComponent().getClassName();
    }

    private static void pickRow(Activity screen, int list, String name) {
        ListView rows = screen.findViewById(list);
        // Rows are read only once the list has an adapter.
        waitUntil(() -> rows.getAdapter() != null);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Rows are matched by their area name rather than by position, so the server's
            // ordering does not matter.
            if (name.equals(((ShengShiQuBean.DataBean) rows.getAdapter().getItem(i)).getAreaName())) {
                rows.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    /** Opens the row's choice (again, until the server's list has come) and picks the item. */
    private static void choose(Activity screen, int row, String item) {
        // Each round opens the choice again. When the item is not offered yet, the dialog is
        // dismissed so the next round opens a fresh one, with whatever list has arrived by then.
        waitUntil(() -> {
            click(screen, row);
            LinearLayout items = ShadowDialog.getLatestDialog().findViewById(R.id.ll_selection_tiaomu);
            for (int i = 0; i < items.getChildCount(); i++) {
                if (items.getChildAt(i) instanceof TextView && item.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                    items.getChildAt(i).performClick();
                    return true;
                }
            }
            ShadowDialog.getLatestDialog().dismiss();
            return false;
        });
    }

    private static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j26_theCentreOffersCertificationThenViewingAndOpensTheAlipayAndCardScreens() throws Exception {
        State.Merchant merchant = logIn();
        AuthenCenterActivity centre = launch(AuthenCenterActivity.class, null);
        // With no store, the first button reads 认证 and opens the certification screen.
        waitUntil(() -> text(centre, R.id.tv_real_renzheng).equals("认证"));
        click(centre, R.id.tv_real_renzheng);
        assertEquals(CertifiedFlowerActivity.class.getName(), opens(centre));
        click(centre, R.id.tv_real_shouquan);
        assertEquals(AliGrantActivity.class.getName(), opens(centre));
        click(centre, R.id.tv_real_bangding);
        assertEquals(BindBackCardActivity.class.getName(), opens(centre));
        // The same centre, not relaunched, now opens BindBackCard4Activity from the same button,
        // so the card is looked up when the button is pressed.
        merchant.bankCard = JsonParser.parseString("{bankcard_no:'6225880011112222'}").getAsJsonObject();
        click(centre, R.id.tv_real_bangding);
        assertEquals(BindBackCard4Activity.class.getName(), opens(centre));

        merchant.store = store();
        // With a store, a freshly launched centre shows 查看, and the same button opens the data
        // screen instead.
        AuthenCenterActivity certified = launch(AuthenCenterActivity.class, null);
        waitUntil(() -> text(certified, R.id.tv_real_renzheng).equals("查看"));
        click(certified, R.id.tv_real_renzheng);
        assertEquals(RealAuthenActivity.class.getName(), opens(certified));
    }

    @Test
    public void j27_theRealNameDataIsEditedInTwoStepsAndShowsTheChangeAfterLoggingInAgain() throws Exception {
        State.Merchant merchant = logIn();
        merchant.store = store();
        openAndLeave(RealAuthenActivity.class);
        Activity data = launch(RealAuthenActivity.class, null);
        // The store name is awaited because it comes with the server's answer. The address line
        // joins province, city and area with single spaces.
        waitUntil(() -> text(data, R.id.tv_real_dianming).equals("老王手机店"));
        assertEquals("广东省 广州市 天河区", text(data, R.id.tv_real_dizhi));
        assertEquals(View.GONE, data.findViewById(R.id.ll_real_userxuke).getVisibility());
        click(data, R.id.tv_title_xiugai2);
        Activity first = follow(data);
        assertTrue(first instanceof ModifyInfoActivity);
        type(first, R.id.et_flow_shanghu, "老王数码店");
        click(first, R.id.tv_flow_quyu);
        // Province, city and district are three screens, each started by the one before. Results
        // are handed back innermost first, so each screen can pass the picked region up to first.
        Activity province = follow(first);
        pickRow(province, R.id.area_listview, "北京市");
        Activity city = follow(province);
        pickRow(city, R.id.shi_listview, "北京市");
        Activity area = follow(city);
        pickRow(area, R.id.qu_listview, "朝阳区");
        returnResult(city, area);
        returnResult(province, city);
        returnResult(first, province);
        click(first, R.id.ll_flow_zheng);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_zhaopian_paizhao).performClick();
        Intent camera;
        // Skips anything else first started until the image capture intent comes.
        do {
            camera = shadowOf(first).getNextStartedActivity();
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction()));
        Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        // A 120 by 160 grey JPEG is written into the Uri given as EXTRA_OUTPUT. RESULT_OK then
        // comes with no data intent, as a camera returns when it was given an output Uri.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(first.getContentResolver().openFileDescriptor(output, "w").getFileDescriptor())) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(first).receiveResult(camera, Activity.RESULT_OK, null);
        // next is pressed only after Constants.ZHENGMIAN_URL no longer holds the store's a
        // picture.
        waitUntil(() -> !Constants.ZHENGMIAN_URL.equals(PICTURE + "a"));
        click(first, R.id.but_flow_next);

        Activity second = follow(first);
        assertTrue(second instanceof ModifyInfo2Activity);
        click(second, R.id.tv_flow2_type);
        waitUntil(() -> second.findViewById(R.id.tv_picker_queding) != null);
        ((WheelView) second.findViewById(R.id.wv_picker_yi)).setCurrentItem(2);
        second.findViewById(R.id.tv_picker_queding).performClick();
        click(second, R.id.but_flow2_next);
        // Submitting ends in a prompt whose button leads to login with the saved token removed, so
        // the change is checked after logging in again.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_tishi_anniu) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tishi_anniu).performClick();
        Activity login = follow(second);
        assertTrue(login instanceof LoginActivity);
        assertFalse(MyApplication.sp.contains("token_shang"));

        submit(login);
        Activity again = launch(RealAuthenActivity.class, null);
        waitUntil(() -> text(again, R.id.tv_real_dianming).equals("老王数码店"));
        assertEquals("北京市 北京市 朝阳区", text(again, R.id.tv_real_dizhi));
        assertEquals("数码家电", text(again, R.id.tv_real_type));
        // The logo was not retaken, so its URL is unchanged. The front ID picture now serves the
        // uploaded JPEG, whose second byte is 0xD8, since a JPEG starts with FF D8.
        assertEquals(PICTURE + "c", merchant.store.get("store_logo").getAsString());
        Request picture = new Request.Builder().url(merchant.store.get("head_sfz_img_a_url").getAsString()).build();
        assertEquals(0xd8, new OkHttpClient().newCall(picture).execute().body().bytes()[1] & 0xff);
    }

    @Test
    public void j28_aChannelAppliedForWithItsSmsCodeAndSettleModeShowsAsBeingAppliedFor() throws Exception {
        logIn().store = new JsonObject();
        AppChnnelActivity channels = launch(AppChnnelActivity.class, null);
        ListView list = channels.findViewById(R.id.channel_listview);
        // Four channels are listed. Row 1 is the one applied for, and the server keeps it under
        // 2000.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        list.getAdapter().getView(1, null, list).findViewById(R.id.llchnnel_xuanzhong).performClick();
        click(channels, R.id.but_chnnel_liji);
        Activity sms = follow(channels);
        assertTrue(sms instanceof SmsVerificationActivity);
        // The default settle mode is awaited before it is changed to D+0.
        waitUntil(() -> text(sms, R.id.et_forgot_fangshi).equals("T+1结算到银行卡"));
        choose(sms, R.id.et_forgot_fangshi, "D+0实时结算");
        type(sms, R.id.et_forgot_account, PHONE);
        click(sms, R.id.but_forgot_code);
        waitUntil(() -> server.state.lastSms(PHONE, "2000") != null);
        String code = server.state.lastSms(PHONE, "2000");
        // Picks a code that differs from the real one either way: 222222 if the real code is
        // 111111, otherwise 111111. This guarantees the first submit is refused.
        type(sms, R.id.et_forgot_code, code.equals("111111") ? "222222" : "111111");
        click(sms, R.id.but_forgot_queding);
        waitForToast("验证码错误");
        type(sms, R.id.et_forgot_code, code);
        click(sms, R.id.but_forgot_queding);
        waitForToast("通道申请成功，等待审核");

        returnResult(channels, sms);
        // After sms's result is handed back, row 1 must come to show 申请中.
        waitUntil(() -> "申请中".equals(((TextView) list.getAdapter().getView(1, null, list)
                .findViewById(R.id.tv_chnnel_shengqing)).getText().toString()));
        // The D+0 choice reaches the server as SettleModeType D0, in the merchant's auth.channels
        // record under 2000.
        JsonObject applied = ((JsonObject) server.state.merchantsByPhone.get(PHONE).attrs.get("auth.channels")).getAsJsonObject("2000");
        assertEquals("D0", applied.get("SettleModeType").getAsString());
        // Pressing apply again without a fresh selection only gives the select-a-channel toast. A
        // plain item click on row 1 instead opens the status screen.
        click(channels, R.id.but_chnnel_liji);
        waitForToast("请选中您要开通的通道");
        list.performItemClick(null, 1, 1);
        Activity status = follow(channels);
        assertTrue(status instanceof ShenqingTypeActivity);
        assertEquals("正在申请中...", text(status, R.id.tv_type_all));
    }

    @Test
    public void j29_aRateSetForEachPeriodIsListedAndPricesTheInstalments() throws Exception {
        logIn().store = new JsonObject();
        SettingFeilvActivity rates = launch(SettingFeilvActivity.class, null);
        // The server's rate for 3 periods arrives as 2.3. The 24-period rate has no value, so its
        // field starts empty.
        waitUntil(() -> text(rates, R.id.ed_feilv_3qi).equals("2.3"));
        assertEquals("", text(rates, R.id.ed_feilv_24qi));
        // Edit mode makes the fields editable; after saving, the 24-period field is disabled
        // again.
        click(rates, R.id.tv_title_xiugai);
        type(rates, R.id.ed_feilv_24qi, "9");
        click(rates, R.id.tv_title_baocun);
        waitForToast("设置成功");
        assertFalse(rates.findViewById(R.id.ed_feilv_24qi).isEnabled());
        // A new screen showing 9 proves the rate was kept by the server, not only in the old
        // screen.
        SettingFeilvActivity again = launch(SettingFeilvActivity.class, null);
        waitUntil(() -> text(again, R.id.ed_feilv_24qi).equals("9"));

        StagesActivity stages = launch(StagesActivity.class, null);
        waitUntil(() -> text(stages, R.id.tv_stages_fangshi).equals("花呗分期"));
        type(stages, R.id.et_stages_shangjine, "1000");
        choose(stages, R.id.ll_stages_qishu, "24期");
        choose(stages, R.id.ll_stages_shouxufei, "商户");
        // The expected 45.42 equals 1000 plus 9 percent spread over 24 periods: 1090 / 24 =
        // 45.416…, rounded to two places.
        waitUntil(() -> text(stages, R.id.tv_stages_meiqi).equals("45.42"));
    }
}
