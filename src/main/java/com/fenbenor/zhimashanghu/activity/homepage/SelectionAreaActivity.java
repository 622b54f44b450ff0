/*
 * First of three chained area-picker screens. It posts the stored "token_shang" token with
 * areaCode "1" to the city endpoint, parses the reply into ShengShiQuBean and lists it. A tap
 * stores the entry in Constants.SHENG_AREA and SHENG_CODE and opens SelectionShiActivity for a
 * result. When that chain answers SHI_SELECTION, this screen returns SHENG_SELECTION and finishes;
 * the chosen values travel through static Constants fields, not intents.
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
import com.fenbenor.zhimashanghu.databinding.ActivitySelectionAreaBinding;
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

public class SelectionAreaActivity extends BaseActivity<ActivitySelectionAreaBinding> {

    private ListView area_listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection_area);
        MyApplication.getAppManager().addActivity(this);
        area_listview = (ListView) findViewById(R.id.area_listview);
        setTitle("选择地区");
        requestData();
    }

    /**
     * Loads the top-level list asynchronously; the loading dialog opened here has to be closed
     * again, and each branch of the callback does so.
     */
    private void requestData() {
        //开启加载条
        LoadDialog.getLoadDialog().loadDialog(this);
        //发起网络请求
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient client = new OkHttpClient();
        // areaCode "1" requests the top level; the next two screens reuse this endpoint with the
        // code picked one level up.
        RequestBody build = new FormBody.Builder()
                .add("token", token)
                .add("areaCode", "1")
                .build();
        Request request = new Request.Builder()
                .url("https://merchant-api.example/api/merchant/city")
                .post(build)
                .build();
        // enqueue returns at once and runs the callback on an OkHttp worker thread, which is why
        // the view changes below go through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            // A network failure only closes the loading dialog; no message is shown and the list
            // stays empty.
            @Override
            public void onFailure(Call call, IOException e) {
                //关闭加载条
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonData = new JSONObject(response.body().string());
                    // optString gives an empty string for a missing status, so any reply whose
                    // status is not "1" goes to the else branch and shows the server's msg.
                    if (jsonData.optString("status").equals("1")){
                        //解析
                        Gson gson = new Gson();
                        ShengShiQuBean shengShiQuBean = gson.fromJson(jsonData.toString(), ShengShiQuBean.class);
                        List<ShengShiQuBean.DataBean> beanData = shengShiQuBean.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                SelectionAreaAdapter selectionAreaAdapter = new SelectionAreaAdapter(SelectionAreaActivity.this, beanData);
                                area_listview.setAdapter(selectionAreaAdapter);
                                area_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // position indexes straight into beanData, the same list
                                        // handed to the adapter; SelectionShiActivity reads
                                        // SHENG_CODE for its own request.
                                        Constants.SHENG_AREA = beanData.get(position).getAreaName();
                                        Constants.SHENG_CODE = beanData.get(position).getAreaCode();
                                        Intent intent = new Intent(SelectionAreaActivity.this, SelectionShiActivity.class);
                                        startActivityForResult(intent,Constants.SHI_SELECTION);
                                    }
                                });
                                //关闭加载条
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }else {
                        String msg = jsonData.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(SelectionAreaActivity.this,msg);
                        //关闭加载条
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                }catch (Exception e){
                    // Reached for unreadable or malformed replies; shows a generic retry toast and
                    // closes the dialog.
                    e.printStackTrace();
                    PublicDialog.getPublicDialog();
                    PublicDialog.showToast(SelectionAreaActivity.this, "加载失败，请重试");
                    //关闭加载条
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares the result code, not the request code: SelectionShiActivity finishes with
        // SHI_SELECTION only after a last-level pick, and any other result leaves this list open
        // for another choice.
        if (Constants.SHI_SELECTION == resultCode){
            Intent intent = new Intent();
            intent.putExtra("123456","555");
            setResult(Constants.SHENG_SELECTION,intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
