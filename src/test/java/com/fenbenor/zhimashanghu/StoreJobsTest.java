/*
 * Logs a merchant in, then manages cashiers and devices through the homepage screens while the
 * test server keeps the data. j32 adds two cashiers, swipes one away and opens the details of the
 * other; j33 adds, edits and unbinds a printer and a box, then opens the POS screen. Helper
 * methods share the flow: addCashier and addDevice fill a form and wait for its success toast,
 * pick chooses the first row of a picker screen, modify edits the only device, and swipeAway
 * deletes a row through its swipe menu and confirm dialog. Each step waits for list counts or
 * toasts, because the server replies come in later.
 */
package com.fenbenor.zhimashanghu;

import static com.fenbenor.zhimashanghu.AppStart.click;
import static com.fenbenor.zhimashanghu.AppStart.follow;
import static com.fenbenor.zhimashanghu.AppStart.launch;
import static com.fenbenor.zhimashanghu.AppStart.returnResult;
import static com.fenbenor.zhimashanghu.AppStart.texts;
import static com.fenbenor.zhimashanghu.AppStart.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.fenbenor.zhimashanghu.activity.StartActivity;
import com.fenbenor.zhimashanghu.activity.homepage.CashierActivity;
import com.fenbenor.zhimashanghu.activity.homepage.DetailsCashierActivity;
import com.fenbenor.zhimashanghu.activity.homepage.equipment.DeviceMangeActivity;
import com.fenbenor.zhimashanghu.activity.homepage.equipment.ModifyBoxActivity;
import com.fenbenor.zhimashanghu.activity.homepage.equipment.PossMachineActivity;
import com.fenbenor.zhimashanghu.bean.PrintEquipmentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J32 cashiers of a store, J33 print devices, boxes and the POS screen. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest extends AppTestSupport {

    private static final String PHONE = "13800138000";

    /**
     * Seeds the merchant and requires the login to reach MainActivity, so the later screens run
     * with a logged-in session.
     */
    private void logIn() throws Exception {
        server.state.addMerchant(PHONE, "abc123");
        Activity login = follow(launch(StartActivity.class, null));
        type(login, R.id.ed_login_phone, PHONE);
        type(login, R.id.ed_login_password, "abc123");
        click(login, R.id.but_login);
        assertTrue(follow(login) instanceof MainActivity);
    }

    private static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Swipes the row open, taps its menu item and confirms the dialog. */
    private static void swipeAway(SwipeMenuListView list, int position, String item) {
        // The row's child index is taken to equal its position, which holds while the list's first
        // visible row is row 0; child 1 of the row is its menu, and its text must match the
        // expected label.
        list.smoothOpenMenu(position);
        ViewGroup menu = (ViewGroup) ((ViewGroup) list.getChildAt(position)).getChildAt(1);
        assertEquals(item, texts(menu));
        menu.getChildAt(0).performClick();
        // Deleting or unbinding asks for confirmation; but_alert_right confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.but_alert_right).performClick();
    }

    private static void addCashier(Activity add, String name, String phone) {
        type(add, R.id.et_add_name, name);
        type(add, R.id.et_add_phone, phone);
        type(add, R.id.et_add_password, "pw1234");
        // Both adds show the same success toast, so it is reset first; otherwise the second add
        // would see the first one's toast and return at once.
        ShadowToast.reset();
        click(add, R.id.but_add_determine);
        waitForToast("收银员添加成功");
    }

    @Test
    public void j32_addTwoCashiersDeleteOneBySwipingAndShowADetails() throws Exception {
        logIn();
        Activity stores = launch(CashierActivity.class, null);
        ListView storeList = stores.findViewById(R.id.listview_cashier);
        // The merchant seeded by logIn has exactly one store, and its row opens the cashier list.
        waitUntil(() -> storeList.getCount() == 1);
        storeList.performItemClick(null, 0, 0);
        Activity list = follow(stores);
        SwipeMenuListView cashiers = list.findViewById(R.id.listview_cashier_list);
        waitUntil(() -> cashiers.getAdapter() != null);
        assertEquals(0, cashiers.getCount());

        click(list, R.id.rl_tltle_add);
        Activity add = follow(list);
        type(add, R.id.et_add_name, "小王");
        click(add, R.id.but_add_determine);
        // With the phone left empty the refusal toast is already the latest one right after the
        // click, with nothing to wait for.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        addCashier(add, "小王", "13900000001");
        addCashier(add, "小李", "13900000002");
        add.finish();
        returnResult(list, add);
        // After the add screen's result comes back, the list reloads and both cashiers show.
        waitUntil(() -> cashiers.getCount() == 2);

        // Row 0, the first cashier added, is deleted, so the single row left and its details
        // belong to the second.
        swipeAway(cashiers, 0, "删除");
        waitForToast("删除成功");
        assertEquals(1, cashiers.getCount());
        cashiers.performItemClick(cashiers.getChildAt(0), 0, 0);
        Activity details = follow(list);
        assertTrue(details instanceof DetailsCashierActivity);
        waitUntil(() -> ((TextView) details.findViewById(R.id.tv_details_phone)).getText().toString().equals("13900000002"));
        assertEquals("小李", ((TextView) details.findViewById(R.id.tv_details_name)).getText().toString());
    }

    /** Fills the add form (store and, if asked, cashier from the pickers) and saves it. */
    private static void addDevice(Activity add, String name, boolean cashier) {
        // Saving before any store is picked must show the store-required toast.
        click(add, R.id.tv_title_baocun);
        assertEquals("请选择设备所属门店", ShadowToast.getTextOfLatestToast());
        // Printers also need a cashier picked; boxes are saved with only a store.
        pick(add, R.id.tv_add_mendian);
        if (cashier) {
            pick(add, R.id.tv_add_shouyin);
        }
        type(add, R.id.et_add_shebei, name);
        type(add, R.id.et_add_miyao, "key-" + name);
        type(add, R.id.et_add_canshu1, "58mm");
        // Clicks ll_add before the second parameter is typed; in modify the same click leaves
        // ll_add_canshu3 visible.
        click(add, R.id.ll_add);
        type(add, R.id.et_add_canshu2, "2联");
        click(add, R.id.tv_title_baocun);
        waitForToast("添加成功");
        add.finish();
    }

    private static void pick(Activity form, int field) {
        click(form, field);
        Activity picker = follow(form);
        ListView rows = picker.findViewById(R.id.stores_listview);
        // The picker loads its rows from the server, so it waits for a non-empty adapter before
        // taking row 0.
        waitUntil(() -> rows.getAdapter() != null && rows.getCount() > 0);
        rows.performItemClick(null, 0, 0);
        // Choosing a row must finish the picker by itself; its result is then passed back to the
        // form.
        assertTrue(picker.isFinishing());
        returnResult(form, picker);
    }

    /** Opens the list's only device (both parameters shown), edits its key and second parameter, and comes back. */
    private static Activity modify(Activity list, SwipeMenuListView devices, String key) {
        // Both parameters appear in the details, and the edit screen changes the key and parameter
        // 2 from 2联 to 3联.
        devices.performItemClick(devices.getChildAt(0), 0, 0);
        Activity details = follow(list);
        assertEquals("参数1 | 58mm / 参数2 | 2联", texts(details.findViewById(R.id.ll_details_canshu1)) + " / "
                + texts(details.findViewById(R.id.ll_details_canshu2)));
        click(details, R.id.tv_title_xiugai2);
        Activity modify = follow(details);
        type(modify, R.id.et_add_miyao, key);
        type(modify, R.id.et_add_canshu2, "3联");
        click(modify, R.id.ll_add);
        assertEquals(View.VISIBLE, modify.findViewById(R.id.ll_add_canshu3).getVisibility());
        click(modify, R.id.tv_title_baocun);
        waitForToast("修改成功");
        modify.finish();
        returnResult(details, modify);
        assertTrue(details.isFinishing());
        returnResult(list, details);
        // The list reloads after the edit, so it waits until row 0 carries the new key; print_a
        // and print_b then hold parameters 1 and 2.
        waitUntil(() -> key.equals(((PrintEquipmentBean.DataBean) devices.getItemAtPosition(0)).getPrint_key()));
        PrintEquipmentBean.DataBean device = (PrintEquipmentBean.DataBean) devices.getItemAtPosition(0);
        assertEquals("58mm 3联", device.getPrint_a() + " " + device.getPrint_b());
        // The edit screen is returned so the caller can check its type, as the box case does.
        return modify;
    }

    @Test
    public void j33_printDeviceAndBoxAddDetailsModifyDeleteAndThePosScreen() throws Exception {
        logIn();
        Activity cashiers = launch(CashierActivity.class, null);
        ListView storeList = cashiers.findViewById(R.id.listview_cashier);
        waitUntil(() -> storeList.getCount() == 1);
        storeList.performItemClick(null, 0, 0);
        Activity cashierList = follow(cashiers);
        click(cashierList, R.id.rl_tltle_add);
        // A cashier has to exist before a printer is added, because the printer form picks one;
        // the printer's merchant_name then equals that cashier's name.
        addCashier(follow(cashierList), "小王", "13900000001");

        Activity devices = launch(DeviceMangeActivity.class, null);
        click(devices, R.id.ll_device_dayin);
        Activity printers = follow(devices);
        SwipeMenuListView printList = printers.findViewById(R.id.print_listview);
        click(printers, R.id.rl_tltle_add);
        Activity add = follow(printers);
        addDevice(add, "P001", true);
        returnResult(printers, add);
        waitUntil(() -> printList.getCount() == 1);
        PrintEquipmentBean.DataBean printer = (PrintEquipmentBean.DataBean) printList.getItemAtPosition(0);
        assertEquals("小王", printer.getMerchant_name());
        modify(printers, printList, "key-2");
        // A printer row's swipe menu shows the unbind label, and after the confirmation the list
        // empties.
        swipeAway(printList, 0, "解绑");
        waitForToast("解绑成功");
        waitUntil(() -> printList.getCount() == 0);

        click(devices, R.id.ll_device_hezi);
        Activity boxes = follow(devices);
        SwipeMenuListView boxList = boxes.findViewById(R.id.box_listview);
        click(boxes, R.id.rl_tltle_add);
        add = follow(boxes);
        addDevice(add, "B001", false);
        returnResult(boxes, add);
        waitUntil(() -> boxList.getCount() == 1);
        // A box is saved without a cashier, so its merchant_name is the empty string.
        assertEquals("", ((PrintEquipmentBean.DataBean) boxList.getItemAtPosition(0)).getMerchant_name());
        assertTrue(modify(boxes, boxList, "key-3") instanceof ModifyBoxActivity);
        swipeAway(boxList, 0, "解绑");
        waitUntil(() -> boxList.getCount() == 0);

        // The third device entry leads straight to PossMachineActivity.
        click(devices, R.id.ll_device_poss);
        assertTrue(follow(devices) instanceof PossMachineActivity);
    }
}
