/*
 * Shows the result details for a failed transfer-in, as the header comment says. onCreate reads
 * the order number from the Intent and passes it to requestData. requestData posts that number,
 * the stored merchant token and type "12" to the transaction-detail endpoint. OkHttp delivers the
 * reply on a worker thread, where the status is checked and the body is parsed with Gson. The
 * three date views are then filled on the UI thread, and the loading dialog opened before the
 * request is removed on the failure, error and success paths.
 */
package com.fenbenor.zhimashanghu.activity.homepage.yulibao;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseWhiteActivity;
import com.fenbenor.zhimashanghu.bean.TransactionDetailsBean;
import com.fenbenor.zhimashanghu.databinding.ActivityToShibaiBinding;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/*
* 转入失败
* */
public class ToShibaiActivity extends BaseWhiteActivity<ActivityToShibaiBinding> {


    /**
     * Filled only inside the UI-thread Runnable of requestData's success path; until then they
     * keep whatever text the layout gives them.
     */
    private TextView tv_to_time;
    private TextView tv_to_kaishi;
    private TextView tv_to_daozhang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_shibai);
        // The views must be looked up before requestData runs, because the response callback
        // writes to these fields.
        tv_to_time = findViewById(R.id.tv_to_time);
        tv_to_kaishi = findViewById(R.id.tv_to_kaishi);
        tv_to_daozhang = findViewById(R.id.tv_to_daozhang);
        setTitleWhite("结果详情");
        Intent intent = getIntent();
        // The extra is read as Serializable and cast to String, so a non-String value under this
        // key would throw ClassCastException here.
        String zhuanru_dingdan_s = (String) intent.getSerializableExtra("zhuanru_dingdan_s");
        requestData(zhuanru_dingdan_s);
    }

    /**
     * Builds one OkHttpClient per call and sends the request asynchronously, so the method returns
     * at once and the screen is filled later from the callback.
     */
    private void requestData(String zhuanru_dingdan_s) {
        LoadDialog.getLoadDialog().loadDialog(this);
        // Falls back to an empty token when none is stored, and the request is still sent with
        // that empty value.
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient okHttpClient = new OkHttpClient();
        // The type is fixed at "12" here, unlike the history detail screen, which passes the type
        // it receives from its caller.
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("type", "12")
                .add("OutTradeNo", zhuanru_dingdan_s)
                .build();
        //创建一个Request
        final Request request = new Request.Builder()
                .url("https://api.example/api/mybank/yulibaotransdetailquery")
                .post(requestBody)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    // The body can be read only once, so it is parsed a single time and the
                    // JSONObject is reused for both the status check and the Gson conversion.
                    JSONObject msg = new JSONObject(response.body().string());
                    String zhuangtai = msg.optString("status");
                    // optString returns an empty string when "status" is absent, so a missing
                    // status takes the else branch instead of throwing.
                    if (zhuangtai.equals("1")) {
                        Gson gson = new Gson();
                        final TransactionDetailsBean transactionDetailsBean = gson.fromJson(msg.toString(), TransactionDetailsBean.class);
                        final TransactionDetailsBean.DataBean dataBean = transactionDetailsBean.getData();
                        // Views may only be touched on the main thread, while this callback runs
                        // on an OkHttp thread, so all setText calls are posted here.
                        ToShibaiActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String createDate = dataBean.getCreateDate();//发起时间
                                tv_to_time.setText(createDate);
                                String profitStartDate = dataBean.getProfitStartDate();//获利开始日期
                                // Empty or null dates are skipped, which also keeps jiequ from
                                // receiving a string too short to cut.
                                if (!TextUtils.isEmpty(profitStartDate)) {
                                    tv_to_kaishi.setText(jiequ(profitStartDate));
                                }
                                String profitEntryDate = dataBean.getProfitEntryDate();//获利入账日期
                                if (!TextUtils.isEmpty(profitEntryDate)) {
                                    tv_to_daozhang.setText(jiequ(profitEntryDate));
                                }
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        // The server's "msg" text becomes the toast, or an empty string if the
                        // field is missing.
                        String sgs = msg.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(ToShibaiActivity.this, sgs);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    // A malformed body (JSON or Gson parsing) lands here; the dialog is still
                    // closed so the screen is not left blocked.
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    //截取日期部分（去掉时分秒）
    private String jiequ(String info) {
        // Keeps the first 10 characters, so a 19-character "yyyy-MM-dd HH:mm:ss" value becomes its
        // 10-character "yyyy-MM-dd" part. The input must have at least 10 characters or substring
        // throws.
        String startAt = info.substring(0, 10);
        return startAt;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
