/*
 * Robolectric tests that drive the home tab, the message screen, the credit-card screens and the
 * push handling against a stub server whose state the tests seed and read back. Each test logs in
 * through the start and login screens with logIn. It then clicks views and follows the screens the
 * app starts, using the AppStart helpers. It polls with waitUntil until asynchronous loads have
 * landed. The merchant field lets a test change the merchant's data on the server partway through,
 * and the camera.code system property set by j40 is cleared after every test.
 */
package com.fenbenor.zhimashanghu;

import static com.fenbenor.zhimashanghu.AppStart.click;
import static com.fenbenor.zhimashanghu.AppStart.follow;
import static com.fenbenor.zhimashanghu.AppStart.launch;
import static com.fenbenor.zhimashanghu.AppStart.nextStarted;
import static com.fenbenor.zhimashanghu.AppStart.returnResult;
import static com.fenbenor.zhimashanghu.AppStart.texts;
import static com.fenbenor.zhimashanghu.AppStart.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.fenbenor.zhimashanghu.activity.LoginActivity;
import com.fenbenor.zhimashanghu.activity.StartActivity;
import com.fenbenor.zhimashanghu.activity.homepage.NewsActivity;
import com.fenbenor.zhimashanghu.activity.homepage.NewsInfoActivity;
import com.fenbenor.zhimashanghu.activity.homepage.creditcard.ApplyCreditActivity;
import com.fenbenor.zhimashanghu.activity.homepage.creditcard.CreditIntroActivity;
import com.fenbenor.zhimashanghu.activity.homepage.creditcard.NoviceCardActivity;
import com.fenbenor.zhimashanghu.activity.homepage.creditcard.WebView3Activity;
import com.fenbenor.zhimashanghu.activity.homepage.creditcard.WebView4Activity;
import com.iflytek.cloud.SpeechSynthesizer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;
import stubserver.State;

/** J40-J44: the home tab, messages, credit cards, pushes, the static pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends AppTestSupport {

    /**
     * Set by the first logIn of a test and kept so the test can later change the merchant on the
     * server, as j40 does with its store. JUnit makes a new instance for each test, so this starts
     * out null in every test.
     */
    private State.Merchant merchant;

    @After
    public void noCode() {
        // j40 sets this property before it opens the capture screen; clearing it keeps that code
        // out of the following test.
        System.clearProperty("camera.code");
    }

    /** Starts the app and logs in: the main screen (its home tab). */
    private MainActivity logIn() throws Exception {
        // Adds the merchant only once per test, so calling logIn again does not register the same
        // phone a second time.
        if (merchant == null) {
            merchant = server.state.addMerchant("13800138000", "abc123");
        }
        // follow returns the activity that the given screen started; the start screen leads to the
        // login form filled in below.
        Activity login = follow(launch(StartActivity.class, null));
        type(login, R.id.ed_login_phone, "13800138000");
        type(login, R.id.ed_login_password, "abc123");
        click(login, R.id.but_login);
        // On a successful login the login screen starts the main screen; the cast fails the test
        // if it opens anything else.
        return (MainActivity) follow(login);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String page(Activity web) {
        // Robolectric's WebView shadow records the last URL passed to load, which is how these
        // tests tell which page a web screen shows.
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** The colour of the picture an image view shows (the server's pictures are of one colour). */
    private static int color(View image) {
        // Pictures arrive asynchronously, so it first waits until the view holds a bitmap. Because
        // each served picture is one colour, the pixel at (0, 0) gives its colour.
        waitUntil(() -> ((ImageView) image).getDrawable() instanceof BitmapDrawable);
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap().getPixel(0, 0);
    }

    /** The screen `from` starts next (after the app's request). */
    private static Intent opened(Activity from) {
        // A one-element array lets the lambda keep the intent it polled, so the intent found on
        // the poll that ends the wait is the one returned.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted(from)) != null);
        return next[0];
    }

    private static String name(Intent intent) {
        // The greedy regex drops everything up to the last dot, so
        // ".activity.homepage.NewsActivity" becomes "NewsActivity" and the assertions do not
        // depend on packages.
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /**
     * Covers the banner, the grid of entries, the collection assistant panel and its settings,
     * scanning an order code from the home tab, and the unread-message badge, all within one
     * logged-in session.
     */
    @Test
    public void j40_homeBannerGridAssistantScanAndUnreadBadge() throws Exception {
        MainActivity main = logIn();
        View assistant = main.findViewById(R.id.ll_main_zhushou);
        // Before the merchant has any order, both the assistant panel and its more link stay
        // hidden.
        waitUntil(() -> assistant.getVisibility() == View.GONE && main.findViewById(R.id.tv_main_gengduo).getVisibility() == View.GONE);
        // The ConvenientBanner's first child is the ViewPager that holds the banner pages.
        ViewPager banner = (ViewPager) ((ConvenientBanner) main.findViewById(R.id.cb_banner)).getChildAt(0);
        waitUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        java.util.Map<String, Integer> pages = new java.util.HashMap<>();
        // Each page's click opens a web screen with its URL in the webview_s extra. The map pairs
        // that URL with the page's colour, so the checks below do not depend on the order of the
        // pages.
        for (int i = 0; i < banner.getChildCount(); i++) {
            banner.getChildAt(i).performClick();
            pages.put(opened(main).getStringExtra("webview_s"), color(banner.getChildAt(i)));
        }
        assertEquals(Color.parseColor("#1565C0"), (int) pages.get("https://merchant.example/activity/shoukuan.html"));
        assertEquals(Color.parseColor("#E8A200"), (int) pages.get("https://merchant.example/activity/huabei.html"));

        GridView grid = main.findViewById(R.id.home_gridview);
        waitUntil(() -> grid.getAdapter() != null);
        // texts joins the visible texts with " | "; the grid shows nine entries, ending with 更多.
        assertEquals("花呗分期 | 余利宝 | 收银员管理 | 设备管理 | 申请信用卡 | 商户学堂 | 生活服务 | 网商贷 | 更多", texts(grid));
        // Child 5 is 商户学堂, the sixth entry in the text above.
        assertEquals(Color.parseColor("#7B1FA2"), color(grid.getChildAt(5).findViewById(R.id.iv_main_icon)));
        // The first six entries in grid order, each with the screen it opens. The sixth opens a
        // plain web screen, and the loop leaves its intent in intent for the URL check after the
        // loop.
        String[] areas = {"CertifiedFlowerActivity", "YulibaoActivity", "CashierActivity", "DeviceMangeActivity",
                "ApplyCreditActivity", "WebViewActivity"};
        Intent intent = null;
        for (int i = 0; i < areas.length; i++) {
            grid.performItemClick(null, i, i);
            assertEquals(areas[i], name(intent = opened(main)));
        }
        assertEquals("https://merchant.example/college/index.html", intent.getStringExtra("webview_s"));
        // With a store object present, the first entry (花呗分期) opens the instalment screen instead
        // of the certification screen it opened above.
        merchant.store = new com.google.gson.JsonObject();
        grid.performItemClick(null, 0, 0);
        assertEquals("StagesActivity", name(opened(main)));

        // On the collect tab, keys 1, 9, ., 9, 0 enter 19.90, and scanning a buyer's code creates
        // the merchant's first order.
        click(main, R.id.rb_main_shoukuan);
        CollectJobsTest.keys(main, R.id.tv_calculater_1, R.id.tv_calculater_9, R.id.tv_calculater_dian,
                R.id.tv_calculater_9, R.id.tv_calculater_0);
        CollectJobsTest.scan(main, "286543219876543210");
        State.Order order = server.state.ordersOf(merchant).get(0);
        click(main, R.id.rb_main_shouye);
        waitUntil(assistant::isShown);
        // The assistant shows the order's time as HH:mm in the JVM's default time zone, then the
        // channel and the 19.90 amount.
        assertEquals("收款助手 | 查看全部 |  " + new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(order.time))
                + " | 支付宝收款 | 19.90 | 设置", texts(assistant));
        click(main, R.id.tv_main_gengduo);
        assertEquals("CollectionAssistantActivity", name(nextStarted(main)));
        click(main, R.id.ll_main_chakan);
        assertEquals("DuiZhangActivity", name(nextStarted(main)));
        // 忽略 (tv_zhushou_hulue) hides the panel on this screen but leaves zhushou_xianshi_s at
        // true or unset, so a newly launched main screen shows the amount again. 隐藏
        // (tv_zhushou_yincang) stores false, and later main screens keep the panel hidden.
        click(main, R.id.ll_main_shezhi);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_zhushou_hulue).performClick();
        assertFalse(main.findViewById(R.id.ll_main_zhushou).isShown());
        assertTrue(MyApplication.sp.getBoolean("zhushou_xianshi_s", true));
        MainActivity again = launch(MainActivity.class, null);
        waitUntil(() -> "19.90".equals(text(again.getWindow().getDecorView(), R.id.tv_main_qian)));
        click(again, R.id.ll_main_shezhi);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_zhushou_yincang).performClick();
        assertFalse(MyApplication.sp.getBoolean("zhushou_xianshi_s", true));
        assertFalse(launch(MainActivity.class, null).findViewById(R.id.ll_main_zhushou).isShown());

        // Sets camera.code to the paid order's number before the capture screen is opened; the
        // toast checked below reports that order's 19.90.
        System.setProperty("camera.code", order.orderNo);
        click(main, R.id.ll_main_me);
        Activity capture = follow(main);
        // The capture screen finishes by itself. Each poll advances the main looper by 100 ms so
        // that its delayed work gets to run.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return capture.isFinishing();
        });
        // Passes the finished capture screen's result back to the main screen.
        returnResult(main, capture);
        waitUntil(() -> "订单已支付，金额19.90元".equals(ShadowToast.getTextOfLatestToast()));

        // Two received notifications raise the unread badge to 2.
        notification("收款通知");
        notification("收款通知");
        TextView badge = main.findViewById(R.id.tv_main_message);
        assertTrue(badge.isShown());
        assertEquals("2", badge.getText().toString());
        // Opening the message screen hides the badge and removes the stored message_type_s key.
        click(main, R.id.rl_main_xiaoxi);
        assertEquals("NewsActivity", name(nextStarted(main)));
        assertFalse(badge.isShown());
        assertFalse(MyApplication.sp.contains("message_type_s"));
    }

    private static void notification(String title) {
        // Broadcasts the push SDK's notification-received action with the given title. It then
        // idles the main looper so that registered receivers run before the caller checks the
        // badge.
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
        intent.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, title);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The last three grid entries each open a screen whose visible texts are exactly that entry's
     * title. The semicolons keep the three screens apart in the compared string.
     */
    @Test
    public void j44_moreLifeServiceAndNetLoanPagesOpenFromTheHomeGrid() throws Exception {
        MainActivity main = logIn();
        GridView grid = main.findViewById(R.id.home_gridview);
        waitUntil(() -> grid.getAdapter() != null);
        StringBuilder titles = new StringBuilder();
        // Positions 6 to 8 are 生活服务, 网商贷 and 更多; each click's screen is taken with follow before
        // the next click.
        for (int i = 6; i < 9; i++) {
            grid.performItemClick(null, i, i);
            titles.append(texts(follow(main).getWindow().getDecorView())).append(";");
        }
        assertEquals("生活服务;网商贷;更多;", titles.toString());
    }

    /**
     * The notice tab lists three messages and the system tab lists two. Opening the second system
     * message shows its title, time and content.
     */
    @Test
    public void j41_noticeAndSystemTabsListTheMessagesAndOneOpensItsDetails() throws Exception {
        logIn();
        NewsActivity news = launch(NewsActivity.class, null);
        ListView notices = news.findViewById(R.id.tongzhi_listview);
        ListView system = news.findViewById(R.id.xitong_listview);
        // The two tabs fill their lists separately, so the test waits until both adapters are set.
        waitUntil(() -> notices.getAdapter() != null && system.getAdapter() != null);
        assertEquals(3, notices.getCount());
        // Builds row 0's view straight from the adapter instead of reading a laid-out child of the
        // list.
        assertEquals("收款语音播报升级", text(notices.getAdapter().getView(0, null, notices), R.id.tv_tongzhi_news));
        // Tapping the system tab's title moves the pager to page 1.
        click(news, R.id.tv_news_xitong);
        assertEquals(1, ((ViewPager) news.findViewById(R.id.news_viewpager)).getCurrentItem());
        assertEquals(2, system.getCount());
        system.performItemClick(null, 1, 1);
        Activity info = follow(news);
        assertTrue(info instanceof NewsInfoActivity);
        assertEquals("系统维护公告", text(info.getWindow().getDecorView(), R.id.tv_info_title));
        assertEquals("2024-03-10 18:00:00", text(info.getWindow().getDecorView(), R.id.tv_info_time));
        assertTrue(text(info.getWindow().getDecorView(), R.id.tv_info_content).startsWith("3月16日凌晨"));
    }

    /**
     * Checks the credit-card home and the pages it leads to: the banner opens a web page, the 新手办卡
     * category lists cards with apply buttons, and a hot card's details page has its own apply
     * page.
     */
    @Test
    public void j42_creditCardsBannerCategoriesHotListDetailsAndApplyPages() throws Exception {
        logIn();
        ApplyCreditActivity credit = launch(ApplyCreditActivity.class, null);
        GridView types = credit.findViewById(R.id.gridview);
        ListView hot = credit.findViewById(R.id.listview);
        ViewPager banner = (ViewPager) ((ConvenientBanner) credit.findViewById(R.id.cb_banner)).getChildAt(0);
        // Waiting for two banner children as well as both adapters makes sure the page views exist
        // before their colour is read.
        waitUntil(() -> types.getAdapter() != null && hot.getAdapter() != null && banner.getChildCount() == 2);
        assertEquals("新手办卡 | 高额度 | 车主卡 | 境外消费", texts(types));
        assertEquals(3, hot.getCount());
        assertTrue(texts(hot).startsWith("招商银行Young卡 | 年轻人的第一张信用卡，审批快 | 免年费 | 秒批 | 128563 | 人已申请"));

        assertEquals(Color.parseColor("#AD1457"), color(banner.getChildAt(0)));
        // The click only records an intent. The web screen is launched with that intent so that
        // the URL it loads can be read.
        banner.getChildAt(0).performClick();
        assertEquals("https://merchant.example/credit/activity/shouka.html",
                page(launch(WebView4Activity.class, nextStarted(credit))));

        types.performItemClick(null, 0, 0);
        Activity novice = follow(credit);
        assertTrue(novice instanceof NoviceCardActivity);
        assertEquals("新手办卡", text(novice.getWindow().getDecorView(), R.id.title_tv_white));
        ListView cards = novice.findViewById(R.id.listview);
        waitUntil(() -> cards.getAdapter() != null);
        assertEquals(2, cards.getCount());
        // The apply button sits inside row 1, so that row's view is built from the adapter and its
        // button is clicked.
        cards.getAdapter().getView(1, null, cards).findViewById(R.id.tv_no_shenqing).performClick();
        assertEquals("https://merchant.example/credit/apply/jiaotong.html",
                page(launch(WebView3Activity.class, nextStarted(novice))));

        // Row 1 of the hot list is the 广发 platinum card; its details page lists its name, pitch,
        // tags and level.
        hot.performItemClick(null, 1, 1);
        Activity intro = follow(credit);
        assertTrue(intro instanceof CreditIntroActivity);
        assertTrue(texts(intro.getWindow().getDecorView()).contains(
                "广发银行白金卡 | 额度最高10万，机场贵宾厅 | 高额度 | 贵宾厅 | 白金 | 卡片级别 | 白金卡"));
        click(intro, R.id.but_shenqing);
        assertEquals("https://merchant.example/credit/apply/guangfa.html", page(follow(intro)));
    }

    private static void push(String message) {
        // Broadcasts a custom push message and idles the main looper so the app's receiver handles
        // it before the caller checks anything.
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pushes of collections are spoken until bobao_shezhi_s is set, and a cashier-prefixed push
     * also asks for printing. The forced-logout push's dialog either logs out or just closes the
     * main screen.
     */
    @Test
    public void j43_pushesAreSpokenAndPrintedAndTheForcedLogoutDialogLogsOut() throws Exception {
        MainActivity main = logIn();
        // SPOKEN collects what the speech synthesizer was asked to say; clearing it drops anything
        // said during login.
        SpeechSynthesizer.SPOKEN.clear();
        // With bobao_shezhi_s unset, the first two pushes are spoken. The cashier prefix "收银台1_"
        // is left out of the speech. Once the preference is true, the third push (8.00) is not
        // spoken.
        push("收银台1_成功收款12.00元");
        push("成功收款5.00元");
        MyApplication.sp.edit().putBoolean("bobao_shezhi_s", true).commit();
        push("成功收款8.00元");
        assertEquals(java.util.Arrays.asList("成功收款12.00元", "成功收款5.00元"), SpeechSynthesizer.SPOKEN);
        // The first dayin_message_s broadcast carries the cashier name, which is the part of the
        // first push before the underscore, 收银台1.
        Intent print = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(sent -> "dayin_message_s".equals(sent.getAction())).findFirst().get();
        assertEquals("收银台1", print.getStringExtra("dayin_name_s"));

        // The forced-logout message opens a dialog showing both a left and a right button.
        push("你的账户在其他地方登陆");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.but_alert_left).isShown() && dialog.findViewById(R.id.but_alert_right).isShown());
        // The right button logs out. The main screen finishes, token_shang and bobao_shezhi_s are
        // removed, login_type_exit_shang is stored as false, and the login screen is started.
        dialog.findViewById(R.id.but_alert_right).performClick();
        assertTrue(main.isFinishing());
        assertFalse(MyApplication.sp.contains("token_shang") || MyApplication.sp.contains("bobao_shezhi_s"));
        assertFalse(MyApplication.sp.getBoolean("login_type_exit_shang", true));
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // On a newly launched main screen, the left button only finishes it and starts no other
        // screen.
        MainActivity again = launch(MainActivity.class, null);
        push("你的账户在其他地方登陆");
        ShadowDialog.getLatestDialog().findViewById(R.id.but_alert_left).performClick();
        assertTrue(again.isFinishing());
        assertNull(nextStarted(again));
    }
}
