/*
 * Drives the collect tab of MainActivity against the stub server: an amount typed on its
 * calculator keys, then a buyer's code scanned, the merchant's own QR code shown, or the no-card
 * payment form filled. The scanner gets its code through the system property camera.code, which
 * scan sets and noCode clears after every test. Results are checked on the screens, in the orders
 * recorded by server.state, in the words SpeechSynthesizer.SPOKEN collected, and in the QR image
 * decoded back with ZXing.
 */
package com.fenbenor.zhimashanghu;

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
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.activity.MyCodeActivity;
import com.fenbenor.zhimashanghu.activity.NocardCollectionActivity;
import com.fenbenor.zhimashanghu.activity.StartActivity;
import com.fenbenor.zhimashanghu.activity.SuccessActivity;
import com.fenbenor.zhimashanghu.activity.WebView2Activity;
import com.fenbenor.zhimashanghu.activity.homepage.ShibaiActivity;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.Arrays;

import stubserver.CollectApi;
import stubserver.State;

/** J06-J08: the collect tab: the buyer's code, my QR code, the no-card payment. */
@RunWith(RobolectricTestRunner.class)
public class CollectJobsTest extends AppTestSupport {

    /**
     * Set by collectTab; the orders and pay links the tests check are looked up for this merchant.
     */
    private State.Merchant merchant;

    @After
    public void noCode() {
        // Clears the code so it cannot reach a later test's scan.
        System.clearProperty("camera.code");
    }

    /** Logs in from StartActivity and opens the collect tab. */
    private MainActivity collectTab() throws Exception {
        merchant = server.state.addMerchant("13800138000", "abc123");
        Activity login = follow(launch(StartActivity.class, null));
        type(login, R.id.ed_login_phone, "13800138000");
        type(login, R.id.ed_login_password, "abc123");
        click(login, R.id.but_login);
        MainActivity main = (MainActivity) follow(login);
        // rb_main_shoukuan switches MainActivity to the collect tab, whose calculator and buttons
        // the tests click.
        click(main, R.id.rb_main_shoukuan);
        return main;
    }

    /**
     * Clicks each view id in turn; for the calculator keys, the order of the ids is the order of
     * the keystrokes.
     */
    static void keys(Activity main, int... keys) {
        for (int key : keys) {
            click(main, key);
        }
    }

    /** Scans the buyer's code on the scanner the collect tab opens and hands its result back. */
    static Activity scan(MainActivity main, String code) {
        // The code goes through camera.code and is set before the scan button is clicked.
        System.setProperty("camera.code", code);
        click(main, R.id.but_rece_saoyisao);
        Activity capture = follow(main);
        // The capture screen finishes on its own; the main looper is idled 100 ms on each check so
        // its timed work can run.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return capture.isFinishing();
        });
        // main is given the capture's result, and the screen main opens next, success or failure,
        // is returned.
        returnResult(main, capture);
        return follow(main);
    }

    @Test
    public void j06_typedAmountAndTheBuyersCodeMakeAPaidOrderThatIsAnnounced() throws Exception {
        MainActivity main = collectTab();
        // With nothing typed, and later with 0 and 0.00, scanning only toasts that the amount must
        // be above zero; the null from nextStarted shows no screen opened.
        click(main, R.id.but_rece_saoyisao);
        assertEquals("交易的金额要大于零", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        keys(main, R.id.tv_calculater_0);
        click(main, R.id.but_rece_saoyisao);
        assertEquals("交易的金额要大于零", ShadowToast.getTextOfLatestToast());
        assertNull(AppStart.nextStarted(main));
        ShadowToast.reset();
        // Keys 0, ., 0, 0 show 0.00; four deletes remove those four characters, and 1, 2, ., 5
        // then show 12.5.
        keys(main, R.id.tv_calculater_dian, R.id.tv_calculater_0, R.id.tv_calculater_0);
        assertEquals("0.00", ((TextView) main.findViewById(R.id.tv_show)).getText().toString());
        click(main, R.id.but_rece_saoyisao);
        assertEquals("交易的金额要大于零", ShadowToast.getTextOfLatestToast());
        assertNull(AppStart.nextStarted(main));

        keys(main, R.id.tv_calculater_shanchu, R.id.tv_calculater_shanchu, R.id.tv_calculater_shanchu,
                R.id.tv_calculater_shanchu, R.id.tv_calculater_1, R.id.tv_calculater_2,
                R.id.tv_calculater_dian, R.id.tv_calculater_5);
        assertEquals("12.5", ((TextView) main.findViewById(R.id.tv_show)).getText().toString());
        // SPOKEN is cleared so the single announcement of 12.5 can be asserted exactly.
        SpeechSynthesizer.SPOKEN.clear();
        Activity success = scan(main, "286543219876543210");
        assertTrue(success instanceof SuccessActivity);
        assertEquals("12.5元", ((TextView) success.findViewById(R.id.tv_succ_money)).getText().toString());
        assertEquals(Arrays.asList("成功收款12.5元"), SpeechSynthesizer.SPOKEN);
        // The merchant's first order has the typed amount and the alipay channel for this code,
        // and the calculator is back at 0.00 after the sale.
        State.Order order = server.state.ordersOf(merchant).get(0);
        assertEquals(12.5, order.amount, 0);
        assertEquals("alipay", order.payType);
        assertEquals("0.00", ((TextView) main.findViewById(R.id.tv_show)).getText().toString());

        // With bobao_shezhi_s set to true, the next sale of 3 adds nothing to SPOKEN, which still
        // holds one entry; that code makes a weixin order.
        MyApplication.sp.edit().putBoolean("bobao_shezhi_s", true).commit();
        keys(main, R.id.tv_calculater_3);
        assertTrue(scan(main, "134567890123456789") instanceof SuccessActivity);
        assertEquals(1, SpeechSynthesizer.SPOKEN.size());
        assertEquals("weixin", server.state.ordersOf(merchant).get(1).payType);

        // A code the server does not accept leads to ShibaiActivity with the invalid-code toast.
        keys(main, R.id.tv_calculater_3);
        assertTrue(scan(main, "999") instanceof ShibaiActivity);
        assertEquals("付款码无效，请让顾客刷新后重试", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads the ImageView's bitmap into ARGB pixels and decodes it as a QR code; ZXing's reader
     * throws when no code is found, which fails the test.
     */
    private static String decode(ImageView image) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void j07_myCodeShowsThePickedChannelsLinkAndSavesTheImage() throws Exception {
        MainActivity main = collectTab();
        // An amount of 5 is typed before the code screen opens, and the link in the QR must carry
        // it.
        keys(main, R.id.tv_calculater_5);
        click(main, R.id.but_rece_code);
        MyCodeActivity code = (MyCodeActivity) follow(main);
        ImageView image = code.findViewById(R.id.iv_code_tupian);
        waitUntil(() -> image.getDrawable() != null);
        // The first code must be the alipay link for this merchant at 5, as payLink builds it from
        // the server state.
        assertEquals(CollectApi.payLink(server.state, merchant, "alipay", "1000", new BigDecimal("5")), decode(image));
        assertEquals("5", ((TextView) code.findViewById(R.id.tv_code_money)).getText().toString());

        // The first drawable is kept so the wait below can tell when the image is replaced after
        // the channel changes.
        Drawable first = image.getDrawable();
        click(code, R.id.ll_code_tongdao);
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lv_tongdao) != null);
        ListView channels = ShadowDialog.getLatestDialog().findViewById(R.id.lv_tongdao);
        // Row 1 of the channel dialog switches to weixin; the image is redrawn with that channel's
        // link and the label follows.
        channels.performItemClick(null, 1, 1);
        waitUntil(() -> image.getDrawable() != first);
        assertEquals(CollectApi.payLink(server.state, merchant, "weixin", "2000", new BigDecimal("5")), decode(image));
        assertEquals("微信支付", ((TextView) code.findViewById(R.id.tv_tongdao)).getText().toString());

        // The file is deleted first, so a non-zero length afterwards shows that this save wrote
        // it.
        File saved = new File(Constants.IMAGE_DIR, "code_me_s.png");
        saved.delete();
        click(code, R.id.but_code_baocun);
        waitUntil(() -> code.findViewById(R.id.ll_code_chenggong).getVisibility() == View.VISIBLE);
        assertTrue(saved.length() > 0);

        // After the code screen closes into main, the amount preference must be gone from
        // MyApplication.sp.
        code.finish();
        returnResult(main, code);
        assertFalse(MyApplication.sp.contains("amount"));
    }

    @Test
    public void j08_noCardPaymentOpensThePageOfTheChannelPicked() throws Exception {
        MainActivity main = collectTab();
        // Keys 1, 0, 0 make 100, shown as 100元 on the no-card screen.
        keys(main, R.id.tv_calculater_1, R.id.tv_calculater_0, R.id.tv_calculater_0);
        click(main, R.id.but_rece_wuka);
        Activity nocard = follow(main);
        assertTrue(nocard instanceof NocardCollectionActivity);
        assertEquals("100元", ((TextView) nocard.findViewById(R.id.tv_nocard_money)).getText().toString());
        ListView list = nocard.findViewById(R.id.nocard_listview);
        waitUntil(() -> list.getAdapter() != null);
        // Row 1 is inflated to check its range and fee, then clicked as the channel used.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("100~50000", ((TextView) row.findViewById(R.id.tv_card_fanwei)).getText().toString());
        assertEquals("0.55%", ((TextView) row.findViewById(R.id.tv_card_feiyong)).getText().toString());
        list.performItemClick(row, 1, 1);

        click(nocard, R.id.but_nocard_queding);
        // With no name the form toasts for one; once filled, the ID number ending 0021 is refused
        // and the one ending X lets the web page open.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(nocard, R.id.ed_nocard_name, "张三");
        type(nocard, R.id.ed_nocard_bank, "6222021234567890128");
        type(nocard, R.id.ed_nocard_shenfen, "110105194912310021");
        click(nocard, R.id.but_nocard_queding);
        waitUntil(() -> "身份证号不正确".equals(ShadowToast.getTextOfLatestToast()));
        type(nocard, R.id.ed_nocard_shenfen, "11010519491231002X");
        click(nocard, R.id.but_nocard_queding);
        Activity page = follow(nocard);
        assertTrue(page instanceof WebView2Activity);
        // The web screen's last loaded URL must carry the merchant id, an order number, type yb
        // and the total of 100.
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://pay.example/fastpay/pay?merchant_id=" + merchant.id + "&out_trade_no="));
        assertTrue(url, url.endsWith("&type=yb&total_amount=100"));
    }
}
