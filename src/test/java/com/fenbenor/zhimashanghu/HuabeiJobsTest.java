/*
 * Robolectric tests of store certification, instalment (花呗分期) collection and instalment bills, run
 * against a stub server whose state the tests seed and read back. logIn registers the merchant,
 * walks the start and login screens and grants camera and storage permissions. Helpers then play
 * the camera, the gallery, the region picker, the choice dialogs and the scanner by answering the
 * intents and dialogs the screens open. post calls the server's API directly, to check or seed
 * state outside the screens. The camera.code property set by scanBuyer is cleared after each test.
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

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.activity.LoginActivity;
import com.fenbenor.zhimashanghu.activity.StartActivity;
import com.fenbenor.zhimashanghu.activity.homepage.BillDetailsActivity;
import com.fenbenor.zhimashanghu.activity.homepage.CertifiedFlower2Activity;
import com.fenbenor.zhimashanghu.activity.homepage.CertifiedFlowerActivity;
import com.fenbenor.zhimashanghu.activity.homepage.FailActivity;
import com.fenbenor.zhimashanghu.activity.homepage.FlowersBillActivity;
import com.fenbenor.zhimashanghu.activity.homepage.StagesActivity;
import com.fenbenor.zhimashanghu.activity.homepage.yulibao.YidongAgreeActivity;
import com.fenbenor.zhimashanghu.activity.me.SuccessfulActivity;
import com.fenbenor.zhimashanghu.bean.ShengShiQuBean;
import com.fenbenor.zhimashanghu.utils.CalculateRate;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.iflytek.cloud.SpeechSynthesizer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.State;

/** J34-J36: store certification, instalment collection, instalment bills. */
@RunWith(RobolectricTestRunner.class)
public class HuabeiJobsTest extends AppTestSupport {

    /**
     * The phone number used both to register the merchant and to find it again in
     * merchantsByPhone.
     */
    private static final String PHONE = "13800138000";

    @After
    public void noCode() {
        // scanBuyer sets this property; clearing it keeps one test's code out of the next.
        System.clearProperty("camera.code");
    }

    /** Adds the merchant and logs in through the start and login screens; returns the merchant. */
    private State.Merchant logIn() throws Exception {
        // Adds the merchant on every call, so each test logs in only once.
        State.Merchant merchant = server.state.addMerchant(PHONE, "abc123");
        Activity login = follow(launch(StartActivity.class, null));
        type(login, R.id.ed_login_phone, PHONE);
        type(login, R.id.ed_login_password, "abc123");
        click(login, R.id.but_login);
        assertTrue(follow(login) instanceof MainActivity);
        // Grants camera and storage permissions to the app before any screen that takes photos is
        // opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return merchant;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next implicit Intent (camera, gallery) the screen started for a result. */
    private static Intent startedFor(Activity screen, String action) {
        // Skips started intents whose action differs until it reaches the wanted one. If none is
        // left, next is null and next.getAction() throws NullPointerException, which fails the
        // test.
        Intent next;
        do {
            next = shadowOf(screen).getNextStartedActivity();
        } while (!action.equals(next.getAction()));
        return next;
    }

    /** A grey picture written as a JPEG, as a camera or the gallery holds it. */
    private static void writePhoto(Activity screen, Uri uri) throws Exception {
        // A 120x160 grey bitmap, compressed below as JPEG at quality 90, stands in for the photo.
        // Its content only has to be a valid JPEG.
        Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        // Written and closed through a plain stream on the descriptor: closing a ParcelFileDescriptor
        // needs java.io opened to Robolectric, which this JVM's options don't do.
        try (FileOutputStream out = new FileOutputStream(screen.getContentResolver().openFileDescriptor(uri, "w").getFileDescriptor())) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Fills a photo slot with the camera, which writes the picture to the Uri it is given and returns. */
    private static void camera(Activity screen, int slot, int uploaded) throws Exception {
        click(screen, slot);
        // The photo dialog's take-photo choice starts ACTION_IMAGE_CAPTURE with an EXTRA_OUTPUT
        // Uri. The picture is written to that Uri before RESULT_OK is returned with no data, as a
        // camera app returns it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_zhaopian_paizhao).performClick();
        Intent intent = startedFor(screen, MediaStore.ACTION_IMAGE_CAPTURE);
        writePhoto(screen, intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, null);
        // Waits until the slot's follow-up view appears before the caller goes on to the next
        // slot.
        waitUntil(() -> screen.findViewById(uploaded).getVisibility() == View.VISIBLE);
    }

    /** Fills a photo slot from the gallery, which returns the media store Uri of a picture it holds. */
    private static void gallery(Activity screen, int slot, int uploaded) throws Exception {
        click(screen, slot);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_zhaopian_xiangce).performClick();
        // Unlike the camera path, the picture is first inserted into the media store. Its content
        // Uri is then returned as the result's data, the way an ACTION_PICK answer carries it.
        Intent intent = startedFor(screen, Intent.ACTION_PICK);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "id-back.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = screen.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        writePhoto(screen, uri);
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, new Intent().setData(uri));
        waitUntil(() -> screen.findViewById(uploaded).getVisibility() == View.VISIBLE);
    }

    /** Taps the region named `name` in a list screen of the area picker once its rows have come. */
    private static void pickRow(Activity screen, int list, String name) {
        ListView rows = screen.findViewById(list);
        waitUntil(() -> rows.getAdapter() != null);
        // Compares each row's area name and taps the first match. A name the list never offers
        // fails the test with an AssertionError that names it.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (name.equals(((ShengShiQuBean.DataBean) rows.getAdapter().getItem(i)).getAreaName())) {
                rows.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    private static JSONObject post(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // fields alternate name and value, for example "token", token. An odd count makes fields[i
        // + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // Sends the form to the pay.example host, bypassing the app's screens, and parses the
        // reply body as a JSON object.
        Request request = new Request.Builder().url("https://pay.example" + path).post(form.build()).build();
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    /**
     * Fills both certification steps, with the region, four photos, the category and the
     * agreement. Submitting logs the app out and leaves the store recorded on the server with the
     * chosen area and category.
     */
    @Test
    public void j34_certifyTheStoreInTwoStepsWithPhotosCategoryAndArea() throws Exception {
        State.Merchant merchant = logIn();
        String token = MyApplication.sp.getString("token_shang", "");
        // isstore reports "0" before submission and "1" afterwards, with the same token.
        assertEquals("0", post("/api/merchant/isstore", "token", token).getString("status"));
        Activity first = launch(CertifiedFlowerActivity.class, null);
        type(first, R.id.et_flow_shanghu, "老王手机店");
        type(first, R.id.et_flow_name, "王建国");
        type(first, R.id.et_flow_shenfen, "44010619800101123X");
        type(first, R.id.et_flow_weixin, "wangjg");
        type(first, R.id.et_flow_xiangxi, "天河路1号");
        // The region picker is three stacked screens. A row is picked at each level, then results
        // go back from the innermost outwards (district to city, city to province, province to the
        // form). The form then shows all three names, separated by spaces.
        click(first, R.id.tv_flow_quyu);
        Activity province = follow(first);
        pickRow(province, R.id.area_listview, "广东省");
        Activity city = follow(province);
        pickRow(city, R.id.shi_listview, "广州市");
        Activity area = follow(city);
        pickRow(area, R.id.qu_listview, "天河区");
        returnResult(city, area);
        returnResult(province, city);
        returnResult(first, province);
        assertEquals("广东省 广州市 天河区", text(first, R.id.tv_flow_quyu));
        // The front ID photo comes from the camera and the back from the gallery, so both photo
        // paths are exercised.
        camera(first, R.id.ll_flow_zheng, R.id.ll_flow_chongzheng);
        gallery(first, R.id.ll_flow_fan, R.id.ll_flow_chongfan);
        click(first, R.id.but_flow_next);

        Activity second = follow(first);
        assertTrue(second instanceof CertifiedFlower2Activity);
        type(second, R.id.et_flow2_name, "王建国");
        type(second, R.id.et_flow2_phone, "13900001111");
        type(second, R.id.et_flow2_mailbox, "wang@example.com");
        type(second, R.id.et_flow2_zhifubao, "王建国");
        type(second, R.id.et_flow2_account, "wang@alipay.example");
        type(second, R.id.et_flow2_daima, "91440101MA5CXXXX1X");
        click(second, R.id.tv_flow2_type);
        // The category picker appears inside the screen; confirming straight away sets 餐饮美食.
        waitUntil(() -> second.findViewById(R.id.tv_picker_queding) != null);
        second.findViewById(R.id.tv_picker_queding).performClick();
        assertEquals("餐饮美食", text(second, R.id.tv_flow2_type));
        click(second, R.id.tv_fuwu_xieyi);
        Activity agreement = follow(second);
        assertTrue(agreement instanceof YidongAgreeActivity);
        // The agreement shows the store name typed on the first step, so data entered on step one
        // reaches the second step's pages.
        assertTrue(texts(agreement.getWindow().getDecorView()).contains("名称/姓名：老王手机店"));
        camera(second, R.id.ll_flow2_mentou, R.id.ll_flow2_chongtou);
        camera(second, R.id.ll_flow2_yingye, R.id.ll_flow2_chongye);
        click(second, R.id.but_flow2_next);
        // The prompt dialog appears once the submission is answered; its button is tapped when it
        // shows up.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_tishi_anniu) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tishi_anniu).performClick();

        // After submitting, the app starts the login screen and the stored token is gone.
        assertTrue(follow(second) instanceof LoginActivity);
        assertFalse(MyApplication.sp.contains("token_shang"));
        // The token saved before logout still works against the server, which now reports the
        // store as certified.
        assertEquals("1", post("/api/merchant/isstore", "token", token).getString("status"));
        assertEquals("天河区", merchant.store.get("area").getAsString());
        assertEquals("101", merchant.store.get("category_id").getAsString());
        Request picture = new Request.Builder().url(merchant.store.get("store_logo").getAsString()).build();
        // The uploaded logo's second byte is 0xD8, as in the JPEG start-of-image marker FF D8, so
        // the server holds a JPEG.
        assertEquals(0xd8, new OkHttpClient().newCall(picture).execute().body().bytes()[1] & 0xff);
    }

    /** Logs in with a certified store and fills the instalment form: 1000 yuan, 3 periods, the customer pays the fee. */
    private StagesActivity stages() throws Exception {
        // A store object on the merchant lets the instalment screen open for collecting.
        logIn().store = new JsonObject();
        StagesActivity stages = launch(StagesActivity.class, null);
        waitUntil(() -> text(stages, R.id.tv_stages_fangshi).equals("花呗分期"));
        type(stages, R.id.et_stages_shangjine, "1000");
        choose(stages, R.id.ll_stages_qishu, "3期");
        choose(stages, R.id.ll_stages_shouxufei, "客户");
        // 1000 yuan over 3 periods with the customer paying the fee gives 341.0 per period. That
        // is 1023.0 in total, so the fee is 23.0.
        waitUntil(() -> text(stages, R.id.tv_stages_meiqi).equals("341.0"));
        return stages;
    }

    /** Opens the row's choice (again, until the server's list has come) and picks the item. */
    private static void choose(Activity screen, int row, String item) {
        // The choice list is filled from the server, so the row is clicked and the dialog searched
        // again until the item shows up.
        waitUntil(() -> {
            click(screen, row);
            LinearLayout items = ShadowDialog.getLatestDialog().findViewById(R.id.ll_selection_tiaomu);
            for (int i = 0; i < items.getChildCount(); i++) {
                if (items.getChildAt(i) instanceof TextView && item.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                    items.getChildAt(i).performClick();
                    return true;
                }
            }
            // A dialog that lacks the item is dismissed, so the next try reads a new dialog.
            ShadowDialog.getLatestDialog().dismiss();
            return false;
        });
    }

    /** Confirms the collection and scans the buyer's code; returns the screen the result opens. */
    private static Activity scanBuyer(StagesActivity stages, String code) {
        // The confirm dialog's 确定 starts the scanner screen. camera.code is set before that screen
        // is taken.
        click(stages, R.id.but_stages_shoukuan);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_huabei_queding).performClick();
        System.setProperty("camera.code", code);
        Activity scanner = follow(stages);
        // One second of looper time lets the scanner finish before its result is returned to the
        // instalment screen, which then opens the result screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        returnResult(stages, scanner);
        return follow(stages);
    }

    @Test
    public void j35_instalmentCollectionFeesQrCodeAndThePaidResult() throws Exception {
        StagesActivity stages = stages();
        // CalculateRate, given the same three choices, gives the 341.0 per period shown on the
        // screen.
        assertEquals(341.0, Double.parseDouble(CalculateRate.getAppManager().calculation("1000", "3期", "客户")), 1e-9);
        assertEquals("1023.0", text(stages, R.id.tv_stages_zongjia));

        // The QR code dialog's bitmap is decoded with ZXing. Its text must equal the code_url of
        // the first entry the server stored for this merchant under huabei.qr.
        click(stages, R.id.but_stages_code);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_code_erweima) != null);
        Dialog qr = ShadowDialog.getLatestDialog();
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_code_erweima)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        State.Merchant merchant = server.state.merchantsByPhone.get(PHONE);
        assertEquals(((JsonArray) merchant.attrs.get("huabei.qr")).get(0).getAsJsonObject().get("code_url").getAsString(), link);
        qr.findViewById(R.id.tv_code_guanbi).performClick();

        // A buyer's code that the server accepts opens the success screen with the 1023.0 total
        // and the 23.0 fee. It also speaks the amount with the period count and stores an order
        // with source hbfq.
        Activity result = scanBuyer(stages, "286543219876543210");
        assertTrue(result instanceof SuccessfulActivity);
        assertEquals("+1023.0", text(result, R.id.tv_succes_shiji));
        assertEquals("23.0", text(result, R.id.tv_succes_shouxufei));
        assertEquals("花呗3期收款1023.0元", SpeechSynthesizer.SPOKEN.get(SpeechSynthesizer.SPOKEN.size() - 1));
        State.Order order = server.state.ordersOf(merchant).get(0);
        assertEquals("hbfq", order.source);
        assertEquals(1023.0, order.amount, 1e-9);
    }

    @Test
    public void j35_aCodeThatIsNotAlipaysEndsOnTheFailScreenWithTheServersMessage() throws Exception {
        // For a code the server turns down, the fail screen shows the server's message and no
        // order is stored.
        Activity result = scanBuyer(stages(), "134567890123456789");
        assertTrue(result instanceof FailActivity);
        assertEquals("该付款码不是支付宝付款码，无法使用花呗分期", text(result, R.id.tv_info));
        assertTrue(server.state.orders.isEmpty());
    }

    /**
     * Seeds two instalment orders through the API, then checks the list, one bill's details, and
     * how an end date of yesterday empties the list.
     */
    @Test
    public void j36_instalmentBillsBetweenTwoDatesAndOneBillsDetails() throws Exception {
        logIn().store = new JsonObject();
        String token = MyApplication.sp.getString("token_shang", "");
        // A1 is 1000 yuan over 3 periods with hb_fq_seller_percent 0. A2 is 2000 yuan over 6
        // periods with 100.
        post("/api/merchant/hbfq", "token", token, "pay_type", "hbfq", "code", "286543219876543210", "out_trade_no", "A1",
                "total_amount", "1000", "hb_fq_num", "3", "hb_fq_seller_percent", "0", "shop_name", "手机");
        post("/api/merchant/hbfq", "token", token, "pay_type", "hbfq", "code", "286543219876543211", "out_trade_no", "A2",
                "total_amount", "2000", "hb_fq_num", "6", "hb_fq_seller_percent", "100", "shop_name", "电脑",
                "shop_desc", "笔记本", "buyer_phone", "13700002222");
        FlowersBillActivity bills = launch(FlowersBillActivity.class, null);
        ListView list = bills.findViewById(R.id.listview_flowers_bill);
        // Waits for both orders; row 0 is A2, as its 共6期 and its details' id show.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("共6期", ((TextView) row.findViewById(R.id.tv_water_qishu)).getText().toString());
        list.performItemClick(null, 0, 0);
        Activity details = follow(bills);
        assertTrue(details instanceof BillDetailsActivity);
        // A2's details show +2090.00 with a fee of 90.00 (2090 - 2000), and the bearer is 商户, in
        // line with its seller percent of 100.
        assertEquals("+2090.00", text(details, R.id.tv_bill_shiji));
        assertEquals("90.00", text(details, R.id.tv_bill_shouxufei));
        assertEquals("商户", text(details, R.id.tv_bill_chengdanfang));
        assertEquals("A2", text(details, R.id.tv_bill_id));

        // Sets the end date to yesterday in the calendar screen. If yesterday falls in the
        // previous month, the calendar is first moved back one month.
        click(bills, R.id.ll_bill_end_time);
        Activity calendar = follow(bills);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        if (yesterday.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            click(calendar, R.id.tv_calendar_shangyue);
        }
        GridView days = calendar.findViewById(R.id.gv_calendar_riqi);
        // %tF formats yesterday as yyyy-MM-dd, the form in which the calendar's grid items are
        // compared.
        String day = String.format("%tF", yesterday);
        for (int i = 0; i < days.getAdapter().getCount(); i++) {
            if (day.equals(days.getAdapter().getItem(i))) {
                days.performItemClick(null, i, i);
            }
        }
        click(calendar, R.id.but_calendar_queding);
        returnResult(bills, calendar);
        // Both orders were just created, so a range that ends yesterday leaves none, and the
        // ll_today_prompt row becomes visible.
        waitUntil(() -> list.getAdapter().getCount() == 0);
        assertEquals(day, text(bills, R.id.tv_bill_end));
        assertEquals(View.VISIBLE, bills.findViewById(R.id.ll_today_prompt).getVisibility());
    }
}
