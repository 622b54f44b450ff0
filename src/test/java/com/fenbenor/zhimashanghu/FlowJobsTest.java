/*
 * Covers the flow tab and the screens reached from it against the stub server. flowTab logs in and
 * makes one paid order of 12.50 by scanning a buyer's code, so every test starts with that order
 * and adds more through server.state. Lists are read by inflating rows from their adapters, popups
 * and dialogs are reached through Robolectric's shadows, and each request is awaited with
 * waitUntil on a list count, a toast, a refresh state or the load dialog hiding. The refund test
 * types the payment password on the keypad through KEYS.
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

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.activity.DuiZhangActivity;
import com.fenbenor.zhimashanghu.activity.FlowDetailsActivity;
import com.fenbenor.zhimashanghu.activity.StartActivity;
import com.fenbenor.zhimashanghu.activity.StatisticeChartActivity;
import com.fenbenor.zhimashanghu.activity.homepage.CollectionAssistantActivity;
import com.fenbenor.zhimashanghu.activity.me.ZhifuPanduanActivity;
import com.fenbenor.zhimashanghu.customdialog.LoopView;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

import stubserver.State;

/** J09-J13: the flow tab, a payment's details and refund, reconciliation, statistics, the collection assistant. */
@RunWith(RobolectricTestRunner.class)
public class FlowJobsTest extends AppTestSupport {

    /**
     * Keypad views by digit: index i is the key for digit i, so keypad finds the key for '7' at
     * '7' - '0' = 7.
     */
    private static final int[] KEYS = {R.id.ll_payment_shu0, R.id.ll_payment_shu1, R.id.ll_payment_shu2,
            R.id.ll_payment_shu3, R.id.ll_payment_shu4, R.id.ll_payment_shu5, R.id.ll_payment_shu6,
            R.id.ll_payment_shu7, R.id.ll_payment_shu8, R.id.ll_payment_shu9};

    /**
     * Set by flowTab; orders are added and balances read for this merchant.
     */
    private State.Merchant merchant;

    @After
    public void noCode() {
        // Clears the code set in flowTab so it cannot reach another test.
        System.clearProperty("camera.code");
    }

    /** Logs in from StartActivity, takes 12.50 by the buyer's Alipay code on the collect tab, opens the flow tab. */
    private MainActivity flowTab() throws Exception {
        merchant = server.state.addMerchant("13800138000", "abc123");
        Activity login = follow(launch(StartActivity.class, null));
        type(login, R.id.ed_login_phone, "13800138000");
        type(login, R.id.ed_login_password, "abc123");
        click(login, R.id.but_login);
        MainActivity main = (MainActivity) follow(login);
        click(main, R.id.rb_main_shoukuan);
        // Keys 1, 2, ., 5 type 12.5, which the scan below turns into the 12.50 order every test
        // starts with.
        for (int key : new int[]{R.id.tv_calculater_1, R.id.tv_calculater_2, R.id.tv_calculater_dian, R.id.tv_calculater_5}) {
            click(main, key);
        }
        System.setProperty("camera.code", "286543219876543210");
        click(main, R.id.but_rece_saoyisao);
        Activity capture = follow(main);
        // The capture screen finishes on its own; the main looper is idled 100 ms per check so its
        // timed work can run.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return capture.isFinishing();
        });
        returnResult(main, capture);
        // The result screen is followed and dropped, and main is returned still on its collect
        // tab.
        follow(main);
        return main;
    }

    private static ListView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // Searches the activity's window decor view, the same lookup as the View overload.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row view from the adapter, so a row's text can be read whether or not it
        // is laid out.
        return list.getAdapter().getView(position, null, list);
    }

    /** Types the digits on the payment password keypad and lets its delay pass. */
    private static void keypad(Activity gate, String digits) {
        for (char digit : digits.toCharArray()) {
            click(gate, KEYS[digit - '0']);
        }
        // The keypad acts after a delay; one second of main-looper time lets it pass before the
        // caller checks the outcome.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    private static void idle() {
        // Waits for the shared load dialog to hide, which these tests take as the sign that a
        // screen's request has come back.
        waitUntil(() -> !LoadDialog.getLoadDialog().isShowing());
    }

    private static View popup() {
        // Content view of the latest popup window in the application, used for the flow tab's type
        // and time filters.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void j09_paymentsTakenAreListedFilteredByTypeAndDatePagedAndRefreshed() throws Exception {
        MainActivity main = flowTab();
        // A 30 weixin order is added after the 12.50 one; the list shows newest first, so row 0 is
        // the 30 and row 1 the alipay payment.
        server.state.addOrder(merchant, 30, "weixin", "scan");
        click(main, R.id.rb_main_liushui);
        ListView list = list(main, R.id.flow_listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("微信", text(row(list, 0), R.id.tv_flow_name));
        assertEquals("+30.00", text(row(list, 0), R.id.tv_flow_money));
        assertEquals("支付宝", text(row(list, 1), R.id.tv_flow_name));
        assertEquals("已支付", text(row(list, 1), R.id.tv_flow_type));

        // Choosing the alipay filter in the popup leaves one row, the 12.50.
        click(main, R.id.ll_list_sum);
        popup().findViewById(R.id.tv_fangshi_zhifubao).performClick();
        popup().findViewById(R.id.tv_queding).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("+12.50", text(row(list, 0), R.id.tv_flow_money));

        click(main, R.id.ll_flow_time);
        popup().findViewById(R.id.tv_pop_end).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        Calendar yesterday = Calendar.getInstance();
        // The picker wheels take indices: the year counted from 1900, the month as Calendar's
        // zero-based value and the day minus one. An end date of yesterday leaves no orders, and
        // the time label then shows a range.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        ((LoopView) picker.findViewById(R.id.lv_date_nian)).setInitPosition(yesterday.get(Calendar.YEAR) - 1900);
        ((LoopView) picker.findViewById(R.id.lv_date_yue)).setInitPosition(yesterday.get(Calendar.MONTH));
        ((LoopView) picker.findViewById(R.id.lv_date_ri)).setInitPosition(yesterday.get(Calendar.DAY_OF_MONTH) - 1);
        picker.findViewById(R.id.tv_date_queding).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 0);
        assertTrue(text(main, R.id.tv_flow_time).contains("至"));

        // Twenty more orders make 22; after switching tabs and back the first page holds 20, so
        // the type and date filters are expected to be gone.
        for (int i = 0; i < 20; i++) {
            server.state.addOrder(merchant, 1, "alipay", "scan");
        }
        click(main, R.id.rb_main_shoukuan);
        click(main, R.id.rb_main_liushui);
        waitUntil(() -> list.getAdapter().getCount() == 20);
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        // Loading more brings the last two, the oldest being the 12.50 at row 21; a further load
        // finds nothing and toasts, and a refresh goes back to one page of 20.
        refresh.autoLoadmore();
        waitUntil(() -> !refresh.isLoading());
        assertEquals(22, list.getAdapter().getCount());
        assertEquals("+12.50", text(row(list, 21), R.id.tv_flow_money));
        refresh.autoLoadmore();
        waitUntil(() -> !refresh.isLoading());
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        refresh.autoRefresh();
        waitUntil(() -> !refresh.isRefreshing());
        assertEquals(20, list.getAdapter().getCount());
    }

    @Test
    public void j10_detailsCopyTheOrderNumberAndARefundBehindThePaymentPassword() throws Exception {
        MainActivity main = flowTab();
        // A payment password is set on the merchant record so the refund gate has one to check.
        merchant.payPassword = "123456";
        click(main, R.id.rb_main_liushui);
        ListView list = list(main, R.id.flow_listview);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Activity details = follow(main);
        String orderNo = server.state.ordersOf(merchant).get(0).orderNo;
        assertEquals("12.50元", text(details, R.id.tv_details_money));
        assertEquals("支付宝", text(details, R.id.tv_details_fanghsi));
        assertEquals("已支付", text(details, R.id.tv_details_type));
        assertEquals(orderNo, text(details, R.id.tv_details_dingdan));

        // Tapping the order number and confirming the dialog copies it to the clipboard.
        click(details, R.id.ll_flow_dingdan);
        ShadowDialog.getLatestDialog().findViewById(R.id.but_alert_right).performClick();
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(orderNo, clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // The refund dialog is prefilled with the full 12.50, and its right button opens the
        // password gate.
        click(details, R.id.tv_title_tuikuan);
        Dialog refund = ShadowDialog.getLatestDialog();
        assertEquals("12.50", text(refund.getWindow().getDecorView(), R.id.et_normal_neirong));
        refund.findViewById(R.id.tv_normal_you).performClick();
        Activity gate = follow(details);
        assertTrue(gate instanceof ZhifuPanduanActivity);
        // A wrong password toasts and keeps the gate open, and the server balance stays 12.5.
        keypad(gate, "111111");
        waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(gate.isFinishing());
        assertEquals(12.5, server.state.balance(merchant), 0);

        // The right password finishes the gate. Its result then finishes the details screen and
        // the balance drops to 0. After details closes into main, the top row turns into a refund
        // of -12.50.
        keypad(gate, "123456");
        waitUntil(gate::isFinishing);
        returnResult(details, gate);
        waitUntil(details::isFinishing);
        assertEquals(0, server.state.balance(merchant), 0);
        returnResult(main, details);
        waitUntil(() -> "退款".equals(text(row(list, 0), R.id.tv_flow_type)));
        assertEquals("-12.50", text(row(list, 0), R.id.tv_flow_money));
    }

    /** Opens a calendar screen, goes back a month, takes its 1st and returns it. */
    private static void pickFirstOfLastMonth(Activity from, int opener) {
        click(from, opener);
        Activity calendar = follow(from);
        // tv_calendar_shangyue steps back a month; the grid's items are date strings, null for
        // empty cells, and the first one ending -01 is clicked.
        click(calendar, R.id.tv_calendar_shangyue);
        GridView grid = calendar.findViewById(R.id.gv_calendar_riqi);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            String date = (String) grid.getAdapter().getItem(i);
            if (date != null && date.endsWith("-01")) {
                grid.performItemClick(null, i, i);
                break;
            }
        }
        // The picked date is confirmed and returned to the opener, then the load dialog is waited
        // out so the figures are fresh.
        click(calendar, R.id.but_calendar_queding);
        returnResult(from, calendar);
        idle();
    }

    @Test
    public void j11_reconciliationOfTodayOfAPickedRangeAndOfOneCashier() throws Exception {
        MainActivity main = flowTab();
        // A second order of 30 makes today 42.50 over 2 orders; cashier 77 is stored under
        // store.cashiers and set on that order only.
        State.Order other = server.state.addOrder(merchant, 30, "weixin", "scan");
        JsonObject cashier = new JsonObject();
        cashier.addProperty("id", 77);
        cashier.addProperty("store_id", String.valueOf(merchant.id));
        cashier.addProperty("name", "小王");
        JsonArray cashiers = new JsonArray();
        cashiers.add(cashier);
        merchant.attrs.put("store.cashiers", cashiers);
        other.cashier = "77";

        click(main, R.id.rb_main_liushui);
        idle();
        click(main, R.id.ll_flow_tongji);
        Activity chart = follow(main);
        click(chart, R.id.tv_title_duizhang);
        Activity bill = follow(chart);
        assertTrue(bill instanceof DuiZhangActivity);
        idle();
        // Yesterday had nothing, so its total is 0.00, while the range, today and the month all
        // hold 42.50.
        assertEquals("42.50元", text(bill, R.id.tv_bill_zong));
        assertEquals("42.50元", text(bill, R.id.tv_bill_jinri));
        assertEquals("2笔", text(bill, R.id.tv_bill_jinbi));
        assertEquals("42.50元", text(bill, R.id.tv_bill_benyue));
        assertEquals("0.00元", text(bill, R.id.tv_bill_zuori));

        // A start on the first of last month still covers today. An end there too leaves the range
        // at 0.00, while today's figure stays 42.50.
        pickFirstOfLastMonth(bill, R.id.ll_bill_start);
        assertTrue(text(bill, R.id.tv_bill_start).endsWith("-01"));
        assertEquals("42.50元", text(bill, R.id.tv_bill_zong));
        pickFirstOfLastMonth(bill, R.id.ll_bill_end);
        assertEquals("0.00元", text(bill, R.id.tv_bill_zong));
        assertEquals("42.50元", text(bill, R.id.tv_bill_jinri));

        click(bill, R.id.tv_title_shaixuan);
        Activity filter = follow(bill);
        // The filter opens with all cashiers marked; picking the one cashier narrows today to that
        // cashier's 30.00 and 1 order.
        assertEquals(View.VISIBLE, filter.findViewById(R.id.iv_shai_quanbu).getVisibility());
        ListView cashierList = list(filter, R.id.shai_listview);
        waitUntil(() -> cashierList.getAdapter() != null);
        assertEquals("小王", text(row(cashierList, 0), R.id.tv_shai_name));
        cashierList.performItemClick(null, 0, 0);
        returnResult(bill, filter);
        idle();
        assertEquals("30.00元", text(bill, R.id.tv_bill_jinri));
        assertEquals("1笔", text(bill, R.id.tv_bill_jinbi));

        click(bill, R.id.tv_title_shaixuan);
        Activity again = follow(bill);
        ListView againList = list(again, R.id.shai_listview);
        waitUntil(() -> againList.getAdapter() != null);
        // When reopened, the filter shows that cashier as selected, and choosing all again
        // restores 42.50.
        assertEquals(View.VISIBLE, row(againList, 0).findViewById(R.id.tv_shai_xuanzhong).getVisibility());
        click(again, R.id.ll_shai_quanbu);
        returnResult(bill, again);
        idle();
        assertEquals("42.50元", text(bill, R.id.tv_bill_jinri));
    }

    @Test
    public void j12_theStatisticsScreenShowsItsLineAndPieCharts() throws Exception {
        MainActivity main = flowTab();
        click(main, R.id.rb_main_liushui);
        click(main, R.id.ll_flow_tongji);
        Activity chart = follow(main);
        assertTrue(chart instanceof StatisticeChartActivity);
        LineChart line = chart.findViewById(R.id.chart1);
        // The assertions fix the chart data: six line entries with 46 at index 3, and four pie
        // slices with the alipay label at index 1.
        assertEquals(6, line.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(46f, line.getData().getDataSetByIndex(0).getEntryForIndex(3).getY(), 0);
        PieChart pie = chart.findViewById(R.id.chart2);
        PieEntry alipay = pie.getData().getDataSetByIndex(0).getEntryForIndex(1);
        assertEquals("支付宝", alipay.getLabel());
        assertEquals(4, pie.getData().getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void j13_theCollectionAssistantPagesRefreshesAndOpensARecord() throws Exception {
        flowTab();
        // Ten orders of 2 come after the 12.50 one, so the first page of 10 holds them all, and
        // loading more brings the 12.50 as row 10.
        for (int i = 0; i < 10; i++) {
            server.state.addOrder(merchant, 2, "weixin", "scan");
        }
        Activity assistant = launch(CollectionAssistantActivity.class, null);
        ListView list = list(assistant, R.id.coll_listview);
        waitUntil(() -> list.getAdapter().getCount() == 10);
        View first = row(list, 0);
        assertEquals("2.00元", text(first, R.id.tv_coll_money));
        assertEquals("微信", text(first, R.id.tv_coll_fangshi));
        assertEquals("成功", text(first, R.id.tv_coll_zhuangtai));
        // ordersOf keeps creation order, so index 10 is the last added and the top row; its time
        // shows MM-dd from characters 5 to 10 and HH:mm from 11 to 16 of the formatted string.
        String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(server.state.ordersOf(merchant).get(10).time));
        assertEquals(created.substring(5, 10) + " " + created.substring(11, 16), text(first, R.id.tv_coll_time));

        SmartRefreshLayout refresh = assistant.findViewById(R.id.refreshLayout);
        refresh.autoLoadmore();
        waitUntil(() -> !refresh.isLoading());
        assertEquals(11, list.getAdapter().getCount());
        assertEquals("12.50元", text(row(list, 10), R.id.tv_coll_money));
        refresh.autoLoadmore();
        waitUntil(() -> !refresh.isLoading());
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        // Refreshing drops back to the first page of 10 before a row is opened.
        refresh.autoRefresh();
        waitUntil(() -> !refresh.isRefreshing());
        assertEquals(10, list.getAdapter().getCount());

        // Row 0 opens FlowDetailsActivity with that order's amount and channel.
        list.performItemClick(null, 0, 0);
        Activity details = follow(assistant);
        assertTrue(details instanceof FlowDetailsActivity);
        assertEquals("2.00元", text(details, R.id.tv_details_money));
        assertEquals("微信", text(details, R.id.tv_details_fanghsi));
    }
}
