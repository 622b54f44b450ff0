/*
 * Shows an agreement screen filled with merchant identity and bank account lines. onCreate binds
 * the text views and reads the "shoudan_xieyi" extra into xieyi. When xieyi is "1", the four
 * identity lines are filled at once from Constants. Either way, requestData then posts the stored
 * token in the background. On status "1" the reply is parsed with Gson into YidongAgreeBean and
 * written to the views on the UI thread. The activity adds itself to the app manager in onCreate
 * and removes itself in onDestroy.
 */
package com.fenbenor.zhimashanghu.activity.homepage.yulibao;

import android.os.Bundle;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.YidongAgreeBean;
import com.fenbenor.zhimashanghu.databinding.ActivityYidongAgreeBinding;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class YidongAgreeActivity extends BaseActivity<ActivityYidongAgreeBinding> {

    private TextView tv_yi_name;
    private TextView tv_yi_leixing;
    private TextView tv_yi_account;
    private TextView tv_yi_faren;
    private TextView tv_yi_ali;
    private TextView tv_yi_weixin;
    private TextView tv_yi_zhanghao;
    private TextView tv_yi_huming;
    private TextView tv_yi_kaihuhang;
    private TextView tv_yi_jizhong;

    private String xieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yidong_agree);
        MyApplication.getAppManager().addActivity(this);
        tv_yi_name = (TextView) findViewById(R.id.tv_yi_name);
        tv_yi_leixing = (TextView) findViewById(R.id.tv_yi_leixing);
        tv_yi_account = (TextView) findViewById(R.id.tv_yi_account);
        tv_yi_faren = (TextView) findViewById(R.id.tv_yi_faren);
        //支付宝账户
        tv_yi_ali = (TextView) findViewById(R.id.tv_yi_ali);
        tv_yi_weixin = (TextView) findViewById(R.id.tv_yi_weixin);
        tv_yi_zhanghao = (TextView) findViewById(R.id.tv_yi_zhanghao);
        tv_yi_huming = (TextView) findViewById(R.id.tv_yi_huming);
        tv_yi_kaihuhang = (TextView) findViewById(R.id.tv_yi_kaihuhang);
        tv_yi_jizhong = (TextView) findViewById(R.id.tv_yi_jizhong);

        setTitle("支付收单协议");

        // The extra is cast to String and kept in a field because the response callback reads it
        // again later. It decides whether the identity lines come from Constants now or from the
        // server reply.
        xieyi = (String) getIntent().getSerializableExtra("shoudan_xieyi");

        //查看收单过来的
        if (xieyi.equals("1")) {
            tv_yi_name.setText("名称/姓名：" + Constants.MINGCHENG);
            tv_yi_leixing.setText("证件类型：身份证");
            tv_yi_account.setText("证件号码：" + Constants.ZHENGJIANHAO);
            tv_yi_faren.setText("法定代表人/负责人：" + Constants.FUZEREN);
        }

        requestData();
    }

    /**
     * 获取账户信息
     */
    private void requestData() {
        // The token is read from shared preferences under "token_shang", with an empty string when
        // absent, and sent as the single form field "token".
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient okHttpClient = new OkHttpClient();
        final RequestBody body = new FormBody.Builder()
                .add("token", token)
                .build();

        final Request request = new Request.Builder()
                .url("https://ss.cashdesk.example/api/merchant/get_mybank_auth")
                .post(body)
                .build();
        //请求加入调度
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            // This runs on an OkHttp worker thread. It only logs and shows a toast, so the views
            // keep whatever onCreate set.
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                PublicDialog.getPublicDialog();
                PublicDialog.showToast(YidongAgreeActivity.this, "网络请求失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body can be read as a string only once. Any exception from here on, such
                    // as malformed JSON, is caught below and only printed, so no toast appears.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String status = jsonObject.optString("status");
                    // optString returns "" for a missing key, so a reply without status takes the
                    // else branch, and a missing msg gives an empty toast.
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        // The already parsed object is turned back into text so Gson can map the
                        // whole reply onto YidongAgreeBean.
                        YidongAgreeBean yidongAgreeBean = gson.fromJson(jsonObject.toString(),
                                YidongAgreeBean.class);
                        final YidongAgreeBean.DataBean data = yidongAgreeBean.getData();
                        // Text views may only be changed on the main thread, so the update is
                        // posted there from the callback thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // When xieyi is "1", the identity lines set in onCreate are left
                                // alone. Otherwise they are replaced from the reply. The bank
                                // lines below are set in both cases, and head_name fills both the
                                // responsible-person and account-holder lines.
                                if (!xieyi.equals("1")) {
                                    tv_yi_name.setText("名称/姓名：" + data.getStore_name());
                                    tv_yi_leixing.setText("证件类型：身份证");
                                    tv_yi_account.setText("证件号码：" + data.getCart_no());
                                    tv_yi_faren.setText("法定代表人/负责人：" + data.getHead_name());
                                }
                                tv_yi_zhanghao.setText("账号：" + data.getBank_no());
                                tv_yi_huming.setText("户名：" + data.getHead_name());
                                tv_yi_kaihuhang.setText("开户行：" + data.getBank_name());

                            }
                        });
                    } else {
                        String msg = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(YidongAgreeActivity.this, msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity is removed from the app manager list after the framework teardown.
        MyApplication.getAppManager().finishActivity(this);
    }
}
