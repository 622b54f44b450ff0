/*
 * Lists the credit cards of one category. The category bean arrives as the xingyongka_fenlei extra
 * from ApplyCreditActivity's grid. Its title becomes the screen title, and its type_id is posted
 * with the stored token to the CreditList endpoint. The callback parses the JSON, requires a
 * status of "1", converts it with Gson, and fills the list on the UI thread. Tapping a row opens
 * CreditIntroActivity with that card. The loading dialog shown before the request is removed on
 * each outcome path.
 */
package com.fenbenor.zhimashanghu.activity.homepage.creditcard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.adapter.NoviceCardAdapter;
import com.fenbenor.zhimashanghu.base.BaseWhiteActivity;
import com.fenbenor.zhimashanghu.bean.ApplyCreditBean;
import com.fenbenor.zhimashanghu.bean.CreditFenleiBean;
import com.fenbenor.zhimashanghu.databinding.ActivityNoviceCardBinding;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class NoviceCardActivity extends BaseWhiteActivity<ActivityNoviceCardBinding> {
    private ListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novice_card);
        MyApplication.getAppManager().addActivity(this);

        listview = (ListView) findViewById(R.id.listview);

        Intent xToradioButtongintent = getIntent();
        // Callers must put a CreditFenleiBean.DataBean under this key; title and type_id are read
        // from it without a null check.
        final CreditFenleiBean.DataBean data = (CreditFenleiBean.DataBean) xToradioButtongintent.getSerializableExtra("xingyongka_fenlei");

        String title = data.getTitle();
        String type_id = data.getType_id();
        //显示标题
        setTitleWhite(title);

        requestTuijian(type_id);


    }


    //分类下
    private void requestTuijian(String type_id) {
        // Shown before the request; the failure, non-"1", exception and success paths each remove
        // it.
        LoadDialog.getLoadDialog().loadDialog(this);
        // An empty token is sent when nothing is stored under token_shang.
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("type_id", type_id)
                .build();
        final Request requestPost = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/CreditList")
                .post(requestBody)
                .build();
        // Callbacks run on an OkHttp worker thread, so list changes go through runOnUiThread.
        httpClient.newCall(requestPost).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    String status = object.optString("status");
                    // optString gives an empty string when status is missing, so that case takes
                    // the else branch.
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        final ApplyCreditBean cashierBean = gson.fromJson(object.toString(), ApplyCreditBean.class);
                        final List<ApplyCreditBean.DataBean> dataBeen = cashierBean.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                NoviceCardAdapter adapter = new NoviceCardAdapter(NoviceCardActivity.this, dataBeen);
                                listview.setAdapter(adapter);
                                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The adapter shares dataBeen, so the row position indexes
                                        // the tapped card directly.
                                        ApplyCreditBean.DataBean data = dataBeen.get(position);
                                        Intent intent = new Intent(NoviceCardActivity.this, CreditIntroActivity.class);
                                        // The same key ApplyCreditActivity uses, so
                                        // CreditIntroActivity reads both callers the same way.
                                        intent.putExtra("xingyongka_xiangqing", data);
                                        startActivity(intent);
                                    }
                                });
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        // The server's msg is shown as a toast when status is not "1".
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(NoviceCardActivity.this, msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse or Gson error still removes the dialog, so it does not stay on
                    // screen.
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        MyApplication.getAppManager().finishActivity(this);

    }

}
