/*
 * Lists the cashiers of one store in a swipe-menu list that falls back to a prompt layout when it
 * is empty. The list is loaded from the server using the saved token and the store id from the
 * launching intent. The list dataBeen filled by requestData is shared by the adapter, the row
 * click handler and the delete flow, so all three read positions from the same list. Swiping a row
 * reveals a delete item; confirming the dialog posts that cashier's id to the delete endpoint and,
 * on success, removes the row locally. Cashiers are added in AddCashierActivity, and returning
 * from it reloads the list.
 */
package com.fenbenor.zhimashanghu.activity.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.adapter.CashierListAdapter;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.CashierListBean;
import com.fenbenor.zhimashanghu.databinding.ActivityCashierListBinding;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.google.gson.Gson;
import com.wevey.selector.dialog.DialogInterface;
import com.wevey.selector.dialog.NormalAlert2Dialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 收银员列表界面
 */
public class CashierListActivity extends BaseActivity<ActivityCashierListBinding> {

    private SwipeMenuListView listview;

    private LinearLayout ll_cashier_prompt;

    private ArrayList<String> mArrayList;
    private CashierListAdapter adapter;
    private String token;
    /**
     * This list is written on the OkHttp thread in requestData and then read on the UI thread. It
     * stays null until a load succeeds, and the click and delete handlers act only on rows the
     * adapter built from it.
     */
    private List<CashierListBean.DataBean.MerchantBean> dataBeen;
    /**
     * Kept in a field so onActivityResult can reload the same store after an add.
     */
    private String store_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier_list);
        MyApplication.getAppManager().addActivity(this);

        listview = (SwipeMenuListView) findViewById(R.id.listview_cashier_list);
        ll_cashier_prompt = (LinearLayout) findViewById(R.id.ll_cashier_prompt);
        // Read once here and reused by every request from this screen; it is empty when no token
        // was saved.
        token = MyApplication.sp.getString("token_shang", "");

        setTitle("收银员");
        //添加空视池界面
        listview.setEmptyView(ll_cashier_prompt);

        /*
        * 去添加收银员界面
        * */
        store_id = (String) getIntent().getSerializableExtra("store_id_shang");
        // The view returned by addCashier opens AddCashierActivity for a result. It passes this
        // screen's store id on under the same key it arrived with.
        RelativeLayout addCashier = addCashier();
        addCashier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CashierListActivity.this, AddCashierActivity.class);
                intent.putExtra("store_id_shang",store_id);
                startActivityForResult(intent, Constants.ADD_FANHUI);
            }
        });

        // The swipe menu is installed before the first load, so it is ready for the rows the
        // adapter adds later.
        cehuaDelete();
        requestData(store_id);
    }

    /*
    / 网络请求数据
     */
    private void requestData(String store_id) {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("store_id", store_id)
                .build();
        Request requestPost = new Request.Builder()
                .url("https://merchant-api.example/api/merchant/getStoreMerchantInfo")
                .post(requestBody)
                .build();
        // The callback runs on an OkHttp thread, so the adapter and listeners below are set up
        // inside runOnUiThread.
        okHttpClient.newCall(requestPost).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(CashierListActivity.this, "网络连接失败，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // Success means a status equal to the string "1". Anything else shows the
                    // server's msg instead.
                    if (jsonObject.optString("status").equals("1")){
                        Gson gson = new Gson();
                        // The parsed object is turned back into a string so Gson can map the whole
                        // response onto CashierListBean; the cashier rows sit under data.merchant.
                        CashierListBean cashierListBean = gson.fromJson(jsonObject.toString(), CashierListBean.class);
                        dataBeen = cashierListBean.getData().getMerchant();
                        //不能再子线程中弹出toast，所以需要立刻切换到主线程中来
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Each load builds a new adapter, reloads after an add included,
                                // and the field is replaced so that the delete flow notifies the
                                // current adapter.
                                adapter = new CashierListAdapter(CashierListActivity.this, dataBeen);
                                listview.setAdapter(adapter);

                                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The row's cashier id is sent as a string under the
                                        // store_id_shang key, the same key this screen received
                                        // the store id under.
                                        int storeId = dataBeen.get(position).getId();
                                        Intent intent = new Intent(CashierListActivity.this, DetailsCashierActivity.class);
                                        intent.putExtra("store_id_shang",storeId+"");
                                        startActivity(intent);
                                    }
                                });
                            }
                        });

                    }else{
                        //错误信息
                        String msg = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(CashierListActivity.this, msg);
                    }
                } catch (Exception e) {
                    // A body that is not valid JSON, or that does not match the bean, is only
                    // logged here.
                    e.printStackTrace();
                }
            }
        });
    }

    /*
   / 侧滑删除
    */
    private void cehuaDelete() {
        // step 1. create a MenuCreator
        SwipeMenuCreator creater = new SwipeMenuCreator() {
            // Each swiped row gets a menu holding a single red delete item with a white title and
            // an icon.
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(CashierListActivity.this);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(dp2px(70));
                // set title
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(13);
                deleteItem.setTitleColor(Color.WHITE);
                // set item width
                deleteItem.setWidth(dp2px(60));
                // The icon is drawn together with the 删除 title inside the item's width.
                deleteItem.setIcon(R.drawable.delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        listview.setMenuCreator(creater);
        // step 2. listener item click event
        listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only item the creator adds, so a tap on the menu opens the delete
                // dialog.
                switch (index) {
                    case 0:
                        // delete
                        deleteDialog(position);
                        break;
                }
                return false;
            }
        });
    }

    /*
   /删除
    */
    private void deleteDialog(final int position) {
        // The dialog does nothing by itself: the left button only dismisses it, and the right
        // button starts the delete.
        NormalAlert2Dialog dialog = new NormalAlert2Dialog.Builder(this)
                .setHeight(0.2f)
                .setWidth(0.67f)
                .setContentText("您确定要删除这个收银员吗？")
                .setContentTextSize(16)
                .setContentTextColor(R.color.biaoti)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.bbbbb)
                .setRightButtonText("确定")
                .setRightButtonTextColor(R.color.bbbbb)
                .setButtonTextSize(17)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlert2Dialog>() {
                    @Override
                    public void clickLeftButton(NormalAlert2Dialog dialog, View view) {
                        dialog.dismiss();
                    }
                    @Override
                    public void clickRightButton(NormalAlert2Dialog dialog, View view) {
                        // The cashier id is read when the user confirms, using the position
                        // captured when the menu was tapped.
                        int storeId = dataBeen.get(position).getId();
                        // The position goes along to requestRemove so that the same row can be
                        // removed locally once the server confirms.
                        requestRemove(storeId, position);
                        // The dialog closes at once, before the server answers, and the outcome
                        // appears later as a message.
                        dialog.dismiss();
                    }
                }).build();

        dialog.show();
    }

    /*
    / 删除网络请求
     */
    private void requestRemove(int storeId, final int position) {
        OkHttpClient okHttpClient = new OkHttpClient();
        // The delete endpoint identifies the cashier by merchant_id, taken from the row's id.
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("merchant_id", storeId+"")
                .build();
        Request requestPost = new Request.Builder()
                .url("https://merchant-api.example/api/merchant/del")
                .post(requestBody)
                .build();
        okHttpClient.newCall(requestPost).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a transport failure nothing is removed locally, and the user is told to check
                // the network.
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(CashierListActivity.this, "删除失败，请检查网络");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // The row is removed only when status is "1". Any other status leaves the list
                    // unchanged and shows the server's msg.
                    if (jsonObject.optString("status").equals("1")){
                        //不能再子线程中弹出toast，所以需要立刻切换到主线程中来
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PublicDialog.getPublicDialog();
                                PublicDialog.show2Toast(CashierListActivity.this, "删除成功");
                                // The local list changes only after the server reports success,
                                // using the index captured at tap time. dataBeen must therefore
                                // keep the same order until this runs.
                                dataBeen.remove(position);
                                // The adapter is told to redraw after the shared list shrinks by
                                // one entry.
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }else{
                        //错误信息
                        String msg = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(CashierListActivity.this, msg);
                    }
                } catch (Exception e) {
                    // A failure to parse leaves the list as it was and shows no message.
                    e.printStackTrace();
                }
            }
        });
    }

    private int dp2px(int dp) {
        // Converts dp to pixels using the screen density; e.g. at density 2.625, 60dp gives 157.5,
        // which the int cast truncates to 157.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    //收银员界面收回来的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the add screen triggers a reload, including a return with no cashier
        // added, because only requestCode is checked.
        if (requestCode == Constants.ADD_FANHUI){
            // The reload posts the same store id again and replaces both dataBeen and the adapter.
            requestData(store_id);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with addActivity in onCreate and runs after super.onDestroy.
        MyApplication.getAppManager().finishActivity(this);
    }
}
