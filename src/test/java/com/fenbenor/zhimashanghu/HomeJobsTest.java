package com.fenbenor.zhimashanghu;

import static com.fenbenor.zhimashanghu.AppStart.click;
import static com.fenbenor.zhimashanghu.AppStart.follow;
import static com.fenbenor.zhimashanghu.AppStart.launch;
import static com.fenbenor.zhimashanghu.AppStart.nextStarted;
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
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

/** J41-J43: messages, credit cards, pushes. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends AppTestSupport {

    /** Starts the app and logs in: the main screen. */
    private MainActivity logIn() throws Exception {
        server.state.addMerchant("13800138000", "abc123");
        Activity login = follow(launch(StartActivity.class, null));
        type(login, R.id.ed_login_phone, "13800138000");
        type(login, R.id.ed_login_password, "abc123");
        click(login, R.id.but_login);
        return (MainActivity) follow(login);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String page(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void j41_noticeAndSystemTabsListTheMessagesAndOneOpensItsDetails() throws Exception {
        logIn();
        NewsActivity news = launch(NewsActivity.class, null);
        ListView notices = news.findViewById(R.id.tongzhi_listview);
        ListView system = news.findViewById(R.id.xitong_listview);
        waitUntil(() -> notices.getAdapter() != null && system.getAdapter() != null);
        assertEquals(3, notices.getCount());
        assertEquals("收款语音播报升级", text(notices.getAdapter().getView(0, null, notices), R.id.tv_tongzhi_news));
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

    @Test
    public void j42_creditCardsBannerCategoriesHotListDetailsAndApplyPages() throws Exception {
        logIn();
        ApplyCreditActivity credit = launch(ApplyCreditActivity.class, null);
        GridView types = credit.findViewById(R.id.gridview);
        ListView hot = credit.findViewById(R.id.listview);
        ViewPager banner = (ViewPager) ((ConvenientBanner) credit.findViewById(R.id.cb_banner)).getChildAt(0);
        waitUntil(() -> types.getAdapter() != null && hot.getAdapter() != null && banner.getChildCount() == 2);
        assertEquals("新手办卡 | 高额度 | 车主卡 | 境外消费", texts(types));
        assertEquals(3, hot.getCount());
        assertTrue(texts(hot).startsWith("招商银行Young卡 | 年轻人的第一张信用卡，审批快 | 免年费 | 秒批 | 128563 | 人已申请"));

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
        cards.getAdapter().getView(1, null, cards).findViewById(R.id.tv_no_shenqing).performClick();
        assertEquals("https://merchant.example/credit/apply/jiaotong.html",
                page(launch(WebView3Activity.class, nextStarted(novice))));

        hot.performItemClick(null, 1, 1);
        Activity intro = follow(credit);
        assertTrue(intro instanceof CreditIntroActivity);
        assertTrue(texts(intro.getWindow().getDecorView()).contains(
                "广发银行白金卡 | 额度最高10万，机场贵宾厅 | 高额度 | 贵宾厅 | 白金 | 卡片级别 | 白金卡"));
        click(intro, R.id.but_shenqing);
        assertEquals("https://merchant.example/credit/apply/guangfa.html", page(follow(intro)));
    }

    private static void push(String message) {
        Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void j43_pushesAreSpokenAndPrintedAndTheForcedLogoutDialogLogsOut() throws Exception {
        MainActivity main = logIn();
        SpeechSynthesizer.SPOKEN.clear();
        push("收银台1_成功收款12.00元");
        push("成功收款5.00元");
        MyApplication.sp.edit().putBoolean("bobao_shezhi_s", true).commit();
        push("成功收款8.00元");
        assertEquals(java.util.Arrays.asList("成功收款12.00元", "成功收款5.00元"), SpeechSynthesizer.SPOKEN);
        Intent print = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(sent -> "dayin_message_s".equals(sent.getAction())).findFirst().get();
        assertEquals("收银台1", print.getStringExtra("dayin_name_s"));

        push("你的账户在其他地方登陆");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.but_alert_left).isShown() && dialog.findViewById(R.id.but_alert_right).isShown());
        dialog.findViewById(R.id.but_alert_right).performClick();
        assertTrue(main.isFinishing());
        assertFalse(MyApplication.sp.contains("token_shang") || MyApplication.sp.contains("bobao_shezhi_s"));
        assertFalse(MyApplication.sp.getBoolean("login_type_exit_shang", true));
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        MainActivity again = launch(MainActivity.class, null);
        push("你的账户在其他地方登陆");
        ShadowDialog.getLatestDialog().findViewById(R.id.but_alert_left).performClick();
        assertTrue(again.isFinishing());
        assertNull(nextStarted(again));
    }
}
