/*
 * Shows a list of common questions fetched from the server. onCreate looks up the list view and
 * starts requestData, which posts the saved merchant token and fills the list from OkHttp's
 * callback thread. Building the adapter and binding the list are posted back to the UI thread with
 * runOnUiThread. Tapping a row tells the adapter which position is selected and redraws the list.
 * beanData, the adapter and the list view are shared between these steps.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.adapter.CommonProblemAdapter;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.CommonProblemBean;
import com.fenbenor.zhimashanghu.databinding.ActivityCommonProblemBinding;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.google.gson.Gson;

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
 * 常见问题
 */
public class CommonProblemActivity extends BaseActivity<ActivityCommonProblemBinding> {
    /**
     * Holds the rows shown in the list. It starts empty, is replaced by the response's data list
     * on status 1, and is cleared on status 2.
     */
    private List<CommonProblemBean.DataBean> beanData = new ArrayList<>();
    private CommonProblemAdapter commonProblemAdapter;
    private ListView problem_listview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problem);
        MyApplication.getAppManager().addActivity(this);
        problem_listview =findViewById(R.id.problem_listview);

        setTitle("常见问题");
        // The list stays empty until the asynchronous request answers.
        requestData();
    }

    /**
     * 接口开始请求数据
     */
    private void requestData() {
        // The loading dialog shown here is removed again in onFailure and in each branch of onResponse.
        LoadDialog.getLoadDialog().loadDialog(this);

        // The token comes from shared preferences under the key token_shang, and an empty string
        // is sent when none is saved.
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient client=new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("token",token)
                .build();
        Request request=new Request.Builder()
                .url("https://api.merchant.example/api/info/wd")
                .post(body)
                .build();
        // enqueue returns at once, and the callbacks below run on an OkHttp worker thread, not the
        // UI thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                PublicDialog.showToast(CommonProblemActivity.this, "网络异常，请稍后重试");
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body can be read only once, so it is parsed into a JSONObject. That
                    // object is used for the status check and, through toString, is handed to
                    // Gson.
                    JSONObject object=new JSONObject(response.body().string());
                    String status = object.optString("status");
                    // optString yields an empty string when status is missing, so such a response
                    // falls into the last branch.
                    if (status.equals("1")){
                        Gson gson=new Gson();
                        CommonProblemBean commonProblemBean = gson.fromJson(object.toString(), CommonProblemBean.class);
                        // Assigned on the worker thread and read inside the runnable below.
                        beanData = commonProblemBean.getData();

                        // Views may only be touched on the UI thread, so the adapter is built and
                        // the click listener is bound there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                commonProblemAdapter = new CommonProblemAdapter(CommonProblemActivity.this, beanData);
                                problem_listview.setAdapter(commonProblemAdapter);


                                problem_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The adapter records the tapped position, and
                                        // notifyDataSetChanged makes the list redraw with it.
                                        commonProblemAdapter.setSelectItem(position);
                                        commonProblemAdapter.notifyDataSetChanged();
                                    }
                                });
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }else if (status.equals("2")){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing beanData before making a new adapter leaves the list
                                // empty for status 2. On a first load the list is already empty.
                                beanData.clear();
                                commonProblemAdapter = new CommonProblemAdapter(CommonProblemActivity.this, beanData);
                                problem_listview.setAdapter(commonProblemAdapter);
                                LoadDialog.getLoadDialog().removeDialog();

                            }
                        });
                    } else {
                        // Any other status shows the server's msg text as a toast.
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(CommonProblemActivity.this,msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                }catch (Exception e){
                    // JSON and Gson failures end up here. The loading dialog is still removed, but
                    // no message is shown.
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate so the app-wide manager drops this activity.
        MyApplication.getAppManager().finishActivity(this);

    }
}
