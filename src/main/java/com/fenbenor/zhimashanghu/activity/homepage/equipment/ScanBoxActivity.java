package com.fenbenor.zhimashanghu.activity.homepage.equipment;

import android.content.Intent;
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
import com.fenbenor.zhimashanghu.databinding.ActivityScanBoxBinding;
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
 * 扫码盒子: the merchant's boxes (devices of type inspiry). "+" adds one (5151), a row opens its
 * details (5050), a row swiped left unbinds it; the list reloads when one of them reports a change.
 */
public class ScanBoxActivity extends BaseActivity<ActivityScanBoxBinding> {

    private SwipeMenuListView box_listview;
    private LinearLayout ll_box_prompt;
    private List<PrintEquipmentBean.DataBean> dataBeen;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_box);
        MyApplication.getAppManager().addActivity(this);
        box_listview = findViewById(R.id.box_listview);
        ll_box_prompt = findViewById(R.id.ll_box_prompt);
        token = MyApplication.sp.getString("token_shang", "");

        setTitle("扫码盒子");
        box_listview.setEmptyView(ll_box_prompt);
        addCashier().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(ScanBoxActivity.this, AddBoxActivity.class), Constants.ADD_SAOMABOX);
            }
        });
        box_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ScanBoxActivity.this, BoxDetailsActivity.class);
                intent.putExtra(Constants.DAYIN_SHEBEI_XIANGQING, dataBeen.get(position));
                startActivityForResult(intent, Constants.BOX_XIANGQING);
            }
        });
        cehuaJiebang();
        requestData();
    }

    /*
    / 盒子列表
     */
    private void requestData() {
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("type", "inspiry")
                .build();
        Request requestPost = new Request.Builder()
                .url(BaseUrl.DAYIN_SHEBEI)
                .post(requestBody)
                .build();
        okHttpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    if (jsonObject.optString("status").equals("1")) {
                        final PrintEquipmentBean bean = new Gson().fromJson(jsonObject.toString(), PrintEquipmentBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dataBeen = bean.getData();
                                box_listview.setAdapter(new PrintEquipmentAdapter(ScanBoxActivity.this, dataBeen));
                            }
                        });
                    } else {
                        String msg = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(ScanBoxActivity.this, msg);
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
        box_listview.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(ScanBoxActivity.this);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics()));
                deleteItem.setTitle("解绑");
                deleteItem.setTitleSize(13);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        });
        box_listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                new NormalAlert2Dialog.Builder(ScanBoxActivity.this)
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
                                requestJiebang(dataBeen.get(position).getId());
                                dialog.dismiss();
                            }
                        }).build().show();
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

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    PublicDialog.getPublicDialog();
                    PublicDialog.showToast(ScanBoxActivity.this, jsonObject.optString("msg"));
                    if (jsonObject.optString("status").equals("1")) {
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
        // AddBoxActivity answers 5151 after a save, BoxDetailsActivity 5050 after an edit.
        if (resultCode == requestCode) {
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
