/*
 * Middle step of the area picker. It posts the stored token with Constants.SHENG_CODE, written by
 * SelectionAreaActivity's item click, to the city endpoint and lists the reply. A tap stores the
 * entry in Constants.SHI_AREA and SHI_CODE and opens SelectionQuActivity. When that returns
 * QU_SELECTION, this screen passes SHI_SELECTION up and finishes, so one pick at the last level
 * closes all three screens in turn.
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
import com.fenbenor.zhimashanghu.databinding.ActivitySelectionShiBinding;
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

public class SelectionShiActivity extends BaseActivity<ActivitySelectionShiBinding> {

    private ListView shi_listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_shi);
        MyApplication.getAppManager().addActivity(this);
        shi_listview = (ListView) findViewById(R.id.shi_listview);
        setTitle("选择地区");
        requestData();
    }

    /**
     * Opens the loading dialog, then fetches the list for the code chosen one level up; each
     * callback branch closes the dialog.
     */
    private void requestData() {
        //开启加载条
        LoadDialog.getLoadDialog().loadDialog(this);
        //发起网络请求
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient client = new OkHttpClient();
        // Whatever areaCode the top-level tap stored goes out here; if the user goes back and
        // picks again, the new code is sent when this screen is next created.
        RequestBody build = new FormBody.Builder()
                .add("token", token)
                .add("areaCode", Constants.SHENG_CODE)
                .build();
        Request request = new Request.Builder()
                .url("https://merchant-api.example/api/merchant/city")
                .post(build)
                .build();
        // The callback runs on an OkHttp worker thread; only the runOnUiThread block touches
        // views.
        client.newCall(request).enqueue(new Callback() {
            // Failure closes the dialog and leaves the list blank without a toast.
            @Override
            public void onFailure(Call call, IOException e) {
                //关闭加载条
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonData = new JSONObject(response.body().string());
                    // Any status other than "1", including a missing one, shows the server msg and
                    // closes the dialog.
                    if (jsonData.optString("status").equals("1")){
                        //解析
                        Gson gson = new Gson();
                        ShengShiQuBean shengShiQuBean = gson.fromJson(jsonData.toString(), ShengShiQuBean.class);
                        List<ShengShiQuBean.DataBean> beanData = shengShiQuBean.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SelectionAreaAdapter selectionAreaAdapter = new SelectionAreaAdapter(SelectionShiActivity.this, beanData);
                                shi_listview.setAdapter(selectionAreaAdapter);
                                shi_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Constants.SHI_AREA = beanData.get(position).getAreaName();
                                        // SHI_CODE must be written before startActivityForResult,
                                        // because SelectionQuActivity reads it in its own onCreate
                                        // request.
                                        Constants.SHI_CODE = beanData.get(position).getAreaCode();
                                        Intent intent = new Intent(SelectionShiActivity.this, SelectionQuActivity.class);
                                        // The request code is QU_SELECTION, but onActivityResult
                                        // below checks only the result code.
                                        startActivityForResult(intent,Constants.QU_SELECTION);
                                    }
                                });
                                //关闭加载条
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }else {
                        String msg = jsonData.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(SelectionShiActivity.this,msg);
                        //关闭加载条
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    PublicDialog.getPublicDialog();
                    PublicDialog.showToast(SelectionShiActivity.this, "加载失败，请重试");
                    //关闭加载条
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed last-level pick returns QU_SELECTION; a return without it keeps this
        // list open for another choice.
        if (Constants.QU_SELECTION == resultCode){
            Intent intent = new Intent();
            // The empty intent is passed on only for its result code; the chosen values remain in
            // Constants.
            setResult(Constants.SHI_SELECTION,intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
