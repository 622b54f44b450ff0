/*
 * Lists the merchant's payment channels from the server and lets the user pick one to apply for.
 * requestData posts the stored token and parses a status "1" reply with Gson. On the UI thread it
 * then installs a fresh adapter, whose text-view callback records the picked channel id in
 * ways_type. The apply button passes that id to SmsVerificationActivity as a result-returning
 * request. A result with data under Constants.TONGDAO_RUZHU runs requestData again, so the list is
 * reloaded. Tapping a row instead opens ShenqingTypeActivity, chosen by that row's status.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.adapter.AppChnnelAdapter;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.AppChnnelBean;
import com.fenbenor.zhimashanghu.databinding.ActivityAppChnnelBinding;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.ToastUtil;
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

/**
 * 申请通道
 */

public class AppChnnelActivity extends BaseActivity<ActivityAppChnnelBinding>
{

    /**
     * Kept as a field because the load callback sets its adapter and row listener after the
     * request returns, not in onCreate.
     */
    private ListView channel_listview;
    /**
     * Replaced on every successful load; between loads it holds the adapter for the last list
     * shown.
     */
    private AppChnnelAdapter adapter;
    private Button but_chnnel_liji;
    /**
     * 0 means no channel has been picked yet; the adapter's text-view callback sets it, each list
     * load resets it, and the apply button refuses to continue while it is still 0.
     */
    private int ways_type=0;
    private LinearLayout ll_chnnel_prompt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_chnnel);
        MyApplication.getAppManager().addActivity(this);
        channel_listview = findViewById(R.id.channel_listview);
        but_chnnel_liji = findViewById(R.id.but_chnnel_liji);
        ll_chnnel_prompt = findViewById(R.id.ll_chnnel_prompt);
        setTitle("申请通道");

        // The first load starts here, so the list stays empty behind the loading dialog until the
        // reply arrives.
        requestData();

        but_chnnel_liji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blocks applying before any channel's text view was tapped, including right after
                // a reload, which sets ways_type back to 0.
                if(ways_type == 0)
                {
                    ToastUtil.showToast(AppChnnelActivity.this,"请选中您要开通的通道");
                }else
                {

                    Intent intent = new Intent(AppChnnelActivity.this,SmsVerificationActivity.class);
                    // The id is sent as a string, so a picked id of 5 arrives as "5"; the receiver
                    // must read it with getStringExtra.
                    intent.putExtra("kaitong_tongdao_s",""+ways_type);
                    // The request code lets onActivityResult recognise this return and reload the
                    // list.
                    startActivityForResult(intent,Constants.TONGDAO_RUZHU);

                }


            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }


    private void requestData()
    {

        // The loading dialog stays up until a branch of onResponse or onFailure removes it.
        LoadDialog.getLoadDialog().loadDialog(this);

        // With no saved token the request is still sent, carrying an empty token field.
        String token = MyApplication.sp.getString("token_shang","");

        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token",token)
                .build();
        Request request = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/store_pay_ways_all")
                .post(requestBody)
                .build();
        // enqueue delivers both callbacks on an OkHttp background thread, which is why the list
        // and adapter updates are posted through runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                AppChnnelActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadDialog.getLoadDialog().removeDialog();
                        ToastUtil.showToast(AppChnnelActivity.this,"网络请求失败，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                try
                {
                    // A response body can be read only once, so the whole reply is parsed into one
                    // JSONObject and reused below.
                    JSONObject object = new JSONObject(response.body().string());
                    // optString yields an empty string for a missing status, so such a reply goes
                    // to the else branch rather than throwing.
                    String status = object.optString("status");

                    if(status.equals("1"))
                    {
                        Gson gson = new Gson();
                        // Gson re-reads the full reply from the JSONObject's text; only its data
                        // list is kept.
                        AppChnnelBean bean = gson.fromJson(object.toString(), AppChnnelBean.class);
                        // Final so the UI runnable and the row listener can capture the same list
                        // the adapter shows, keeping row positions and list indexes aligned.
                        final List<AppChnnelBean.DataBean> beanData = bean.getData();
                        AppChnnelActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // A new adapter and new listeners are made on every load, so a
                                // reload after 7272 replaces them all and drops nothing stale.
                                // The new list shows no tick, so no earlier pick is kept.
                                ways_type = 0;
                                adapter = new AppChnnelAdapter(AppChnnelActivity.this, beanData);
                                channel_listview.setAdapter(adapter);

                                channel_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                                    {
                                        // position indexes the same beanData list the adapter was
                                        // built from, so row 2 on screen maps to beanData.get(2).
                                        AppChnnelBean.DataBean bean = beanData.get(position);
                                        final int status = bean.getStatus();

                                        // status 0: nothing to show for this channel
                                        if(status == 0)
                                        {
                                        }else
                                            if(status == 3)
                                        {
                                            // Only status 3 forwards status_desc, as
                                            // shibai_yuanyin_s, next to the status. Statuses 1 and
                                            // 2 send the status alone, and values outside 0 to 3
                                            // fall through every branch and open nothing.
                                            final String status_desc = bean.getStatus_desc();
                                            Intent intent = new Intent(AppChnnelActivity.this,ShenqingTypeActivity.class);
                                            intent.putExtra("tongdao_type_s",status);
                                            intent.putExtra("shibai_yuanyin_s",status_desc);
                                            startActivity(intent);

                                        }else if(status == 1)
                                        {
                                            Intent intent = new Intent(AppChnnelActivity.this,ShenqingTypeActivity.class);
                                            intent.putExtra("tongdao_type_s",status);
                                            startActivity(intent);
                                        }else if(status ==2)
                                        {
                                            Intent intent = new Intent(AppChnnelActivity.this,ShenqingTypeActivity.class);
                                            intent.putExtra("tongdao_type_s",status);
                                            startActivity(intent);
                                        }

                                    }
                                });

                                adapter.setOnClickMyTextView(new AppChnnelAdapter.onClickMyTextView() {
                                    @Override
                                    public void myTextViewClick(int id)
                                    {
                                        // This is the only place a pick is recorded; tapping the
                                        // row itself opens a detail screen and leaves ways_type as
                                        // it is.
                                        ways_type = id;
                                    }
                                });

                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });

                    }else
                    {

                        // optString gives an empty string when msg is absent, so the message shown
                        // can be blank.
                        final String msg = object.optString("msg");

                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(AppChnnelActivity.this,msg);

                        LoadDialog.getLoadDialog().removeDialog();
                    }

                }catch (Exception ex)
                {
                    // Any parse or Gson failure ends here: the dialog is removed, but the list
                    // keeps whatever adapter it had before, possibly none.
                    ex.printStackTrace();

                    LoadDialog.getLoadDialog().removeDialog();
                }

            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A child that finishes without setting a result intent returns null data, so backing out
        // of verification does not reload the list.
        if(Constants.TONGDAO_RUZHU == requestCode&&data!=null)
        {
            requestData();
        }
    }
}
