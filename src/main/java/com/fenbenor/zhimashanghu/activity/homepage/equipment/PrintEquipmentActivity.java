/*
 * Posts the stored token, plus a type when one is set, to the device-list endpoint and parses the
 * reply with Gson. The rows are bound on the main thread through a new PrintEquipmentAdapter, and
 * dataBeen keeps those same rows; row taps and swipe-unbinds both look up their device in dataBeen
 * by position. An unbind posts the row's id to the delete endpoint and reloads the list only when
 * the status is "1". onCreate reads the protected fields, so a subclass has to set them in its
 * constructor, which runs before onCreate.
 */
package com.fenbenor.zhimashanghu.activity.homepage.equipment;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.adapter.PrintEquipmentAdapter;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.base.BaseUrl;
import com.fenbenor.zhimashanghu.bean.PrintEquipmentBean;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.google.gson.Gson;
import com.wevey.selector.dialog.DialogInterface;
import com.wevey.selector.dialog.NormalAlert2Dialog;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 打印设备: the merchant's print devices. "+" adds one (5454), a row opens its details (5353),
 * a row swiped left unbinds it; the list reloads when one of them reports a change.
 * ScanBoxActivity runs the same screen for the boxes with the fields below changed.
 */
public class PrintEquipmentActivity extends BaseActivity<ViewDataBinding> {

    /** The layout, its list and the prompt shown while the list is empty. */
    protected int[] views = {R.layout.activity_print_equipment, R.id.print_listview, R.id.ll_print_prompt};
    /**
     * Title shown in onCreate; a subclass replaces it in its constructor.
     */
    protected String biaoti = "打印设备";
    /** Sent as the list's type; the print devices are listed without one. */
    protected String leixing;
    /** The add and details screens, and the request codes they answer after a change. */
    protected Class<?> tianjia = AddEquipmentActivity.class, xiangqing = EquipmentDetailsActivity.class;
    /**
     * onActivityResult reloads when the returned result code equals one of these request codes.
     */
    protected int tianjiaCode = Constants.ADD_DAYINSHEBEI, xiangqingCode = Constants.SHEBEI_XIANGQING;

    private SwipeMenuListView shebei_listview;
    private LinearLayout ll_shebei_prompt;
    /**
     * Null until the first successful reply, then replaced as a whole on each reload, together
     * with the adapter.
     */
    private List<PrintEquipmentBean.DataBean> dataBeen;
    /**
     * Read once in onCreate; it is an empty string when nothing is stored, and it is sent as it
     * is.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // views[0] is the layout, views[1] the list and views[2] the empty prompt, so a subclass
        // only swaps the array.
        setContentView(views[0]);
        MyApplication.getAppManager().addActivity(this);
        shebei_listview = findViewById(views[1]);
        ll_shebei_prompt = findViewById(views[2]);
        token = MyApplication.sp.getString("token_shang", "");

        setTitle(biaoti);
        // The prompt shows whenever the adapter has no rows, including before the first reply and
        // when no adapter is set.
        shebei_listview.setEmptyView(ll_shebei_prompt);
        // Starts the add screen under tianjiaCode, so its result can trigger a reload.
        addCashier().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(PrintEquipmentActivity.this, tianjia), tianjiaCode);
            }
        });
        shebei_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(PrintEquipmentActivity.this, xiangqing);
                // The position indexes dataBeen, which matches the rows on screen because
                // requestData sets both at the same time.
                intent.putExtra(Constants.DAYIN_SHEBEI_XIANGQING, dataBeen.get(position));
                startActivityForResult(intent, xiangqingCode);
            }
        });
        // The swipe menu is installed before the first load, so rows get it as soon as they
        // appear.
        cehuaJiebang();
        requestData();
    }

    /*
    / 设备列表
     */
    private void requestData() {
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody.Builder builder = new FormBody.Builder()
                .add("token", token);
        // Print devices send only the token; ScanBoxActivity sets "inspiry", which is sent as the
        // type.
        if (leixing != null) {
            builder.add("type", leixing);
        }
        RequestBody requestBody = builder.build();
        Request requestPost = new Request.Builder()
                .url(BaseUrl.DAYIN_SHEBEI)
                .post(requestBody)
                .build();
        // OkHttp runs these callbacks on a background thread, which is why the adapter is set
        // through runOnUiThread.
        okHttpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                PublicDialog.getPublicDialog();
                // On a network failure the list on screen stays as it was.
                PublicDialog.showToast(PrintEquipmentActivity.this, "网络连接失败，设备列表加载失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body can be read only once; any parse error is caught below and only
                    // printed, and the list is left unchanged.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // optString turns a numeric status into text, so both 1 and "1" count as
                    // success.
                    if (jsonObject.optString("status").equals("1")) {
                        // Gson parses the whole reply again into the bean, and getData() then
                        // gives the rows.
                        final PrintEquipmentBean bean = new Gson().fromJson(jsonObject.toString(), PrintEquipmentBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dataBeen = bean.getData();
                                shebei_listview.setAdapter(new PrintEquipmentAdapter(PrintEquipmentActivity.this, dataBeen));
                            }
                        });
                    } else {
                        // optString gives "" when msg is absent, so the toast can be empty.
                        String msg = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(PrintEquipmentActivity.this, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
    / 侧滑解绑
     */
    private void cehuaJiebang() {
        shebei_listview.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(PrintEquipmentActivity.this);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // 60dp becomes pixels for this screen's density; at a density of 3.0 the width is
                // 180px.
                deleteItem.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
                deleteItem.setTitle("解绑");
                deleteItem.setTitleSize(13);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        });
        shebei_listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                new NormalAlert2Dialog.Builder(PrintEquipmentActivity.this)
                        .setHeight(0.2f)
                        .setWidth(0.67f)
                        .setContentText("您确定要解绑这个设备吗？")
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
                                // The id is taken from dataBeen when the button is pressed, using
                                // the position of the swipe.
                                requestJiebang(dataBeen.get(position).getId());
                                dialog.dismiss();
                            }
                        }).build().show();
                // Returning false lets SwipeMenuListView close the menu after the tap.
                return false;
            }
        });
    }

    private void requestJiebang(int id) {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("id", id + "")
                .build();
        Request requestPost = new Request.Builder()
                .url(BaseUrl.SHEBEI_DELETE)
                .post(requestBody)
                .build();
        okHttpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                PublicDialog.getPublicDialog();
                PublicDialog.showToast(PrintEquipmentActivity.this, "网络连接失败，解绑未成功");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    PublicDialog.getPublicDialog();
                    // The server's msg is shown whether or not the unbind succeeded.
                    PublicDialog.showToast(PrintEquipmentActivity.this, jsonObject.optString("msg"));
                    if (jsonObject.optString("status").equals("1")) {
                        // Called from the callback thread; requestData only builds and enqueues a
                        // request, and its own result is applied on the main thread.
                        requestData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add screen answers its request code after a save, the details screen after an edit.
        if (resultCode == requestCode) {
            // For example, the details screen started with xiangqingCode reloads the list only if
            // it returns that same code; any other result leaves the list as it is.
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Takes this screen out of the app's activity manager.
        MyApplication.getAppManager().finishActivity(this);
    }
}
