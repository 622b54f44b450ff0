/*
 * Last step of the area picker. It posts the stored token with Constants.SHI_CODE, set by
 * SelectionShiActivity before it launches this screen, to the same city endpoint and lists the
 * reply. On a tap it stores the entry's name and code in Constants.QU_AREA and QU_CODE. It then
 * finishes with result code QU_SELECTION so the caller chain can close.
 */
package com.fenbenor.zhimashanghu.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.adapter.SelectionAreaAdapter;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.ShengShiQuBean;
import com.fenbenor.zhimashanghu.databinding.ActivitySelectionQuBinding;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.google.gson.Gson;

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

public class SelectionQuActivity extends BaseActivity<ActivitySelectionQuBinding> {

    private ListView qu_listview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_qu);
        MyApplication.getAppManager().addActivity(this);
        qu_listview = (ListView) findViewById(R.id.qu_listview);
        setTitle("选择地区");
        requestData();
    }

    /**
     * Same request and callback shape as the other two selection screens; only the areaCode sent
     * and the fields written on tap differ.
     */
    private void requestData() {
        //开启加载条
        LoadDialog.getLoadDialog().loadDialog(this);
        //发起网络请求
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient client = new OkHttpClient();
        // SHI_CODE must already hold a value; it is written in SelectionShiActivity's item click
        // just before this screen starts.
        RequestBody build = new FormBody.Builder()
                .add("token", token)
                .add("areaCode", Constants.SHI_CODE)
                .build();
        Request request = new Request.Builder()
                .url("https://merchant-api.example/api/merchant/city")
                .post(build)
                .build();
        // The callback runs off the main thread, so the adapter and click listener are installed
        // inside runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            // On failure only the dialog is closed; the list stays empty with no message.
            @Override
            public void onFailure(Call call, IOException e) {
                //关闭加载条
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonData = new JSONObject(response.body().string());
                    // A missing status reads as an empty string, so any reply whose status is not
                    // "1" shows its msg as a toast.
                    if (jsonData.optString("status").equals("1")){
                        //解析
                        Gson gson = new Gson();
                        ShengShiQuBean shengShiQuBean = gson.fromJson(jsonData.toString(), ShengShiQuBean.class);
                        // Captured by the runnable and the listener below, so this local must stay
                        // effectively final.
                        List<ShengShiQuBean.DataBean> beanData = shengShiQuBean.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SelectionAreaAdapter selectionAreaAdapter = new SelectionAreaAdapter(SelectionQuActivity.this, beanData);
                                qu_listview.setAdapter(selectionAreaAdapter);
                                qu_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Constants.QU_AREA = beanData.get(position).getAreaName();
                                        Constants.QU_CODE = beanData.get(position).getAreaCode();
                                        // The returned intent carries no extras; the caller learns
                                        // of the pick only from the result code, and the values
                                        // stay in Constants.
                                        Intent intent = new Intent();
                                        setResult(Constants.QU_SELECTION,intent);
                                        // Finishing pops this screen so that
                                        // SelectionShiActivity's onActivityResult runs next.
                                        finish();
                                    }
                                });
                                //关闭加载条
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }else {
                        String msg = jsonData.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(SelectionQuActivity.this,msg);
                        //关闭加载条
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                }catch (Exception e){
                    // Covers unreadable or malformed replies with a generic retry toast and closes
                    // the dialog.
                    e.printStackTrace();
                    PublicDialog.getPublicDialog();
                    PublicDialog.showToast(SelectionQuActivity.this, "加载失败，请重试");
                    //关闭加载条
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
