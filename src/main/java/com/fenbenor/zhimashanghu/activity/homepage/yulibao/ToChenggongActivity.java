/*
 * Shows the result of a completed transfer by querying the server for one transaction and filling
 * four text views. onCreate reads the order number that ToInfoActivity put in the
 * "zhuanru_dingdan_s" extra and passes it to requestData. requestData posts that number together
 * with the stored token and type "12". On status "1" it maps the JSON with Gson into
 * TransactionDetailsBean and writes the amount, the creation time and two shortened date fields on
 * the UI thread.
 */
package com.fenbenor.zhimashanghu.activity.homepage.yulibao;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseWhiteActivity;
import com.fenbenor.zhimashanghu.bean.TransactionDetailsBean;
import com.fenbenor.zhimashanghu.databinding.ActivityToChenggongBinding;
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

public class ToChenggongActivity extends BaseWhiteActivity<ActivityToChenggongBinding> {

    private TextView tv_to_chenggong;
    private TextView tv_to_time;
    private TextView tv_to_kaishi;
    private TextView tv_to_daozhang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_chenggong);
        MyApplication.getAppManager().addActivity(this);

        tv_to_chenggong = (TextView) findViewById(R.id.tv_to_chenggong);
        tv_to_time = (TextView) findViewById(R.id.tv_to_time);
        tv_to_kaishi = (TextView) findViewById(R.id.tv_to_kaishi);
        tv_to_daozhang = (TextView) findViewById(R.id.tv_to_daozhang);
        setTitleWhite("结果详情");
        // Read as a Serializable and cast to String, because ToInfoActivity puts a String under
        // this key.
        String outTradeNo = (String) getIntent().getSerializableExtra("zhuanru_dingdan_s");
        requestData(outTradeNo);
    }

    /**
     * Posts the token, the fixed type "12" and the order number, showing the loading dialog first.
     * Every branch of the callback removes that dialog.
     */
    private void requestData(String outTradeNo) {
        LoadDialog.getLoadDialog().loadDialog(ToChenggongActivity.this);
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("type","12")
                .add("OutTradeNo",outTradeNo)
                .build();
        Request request = new Request.Builder()
                .url("https://pay.example/api/mybank/yulibaotransdetailquery")
                .post(requestBody)
                .build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadDialog.getLoadDialog().removeDialog();
                PublicDialog.showToast(ToChenggongActivity.this, "网络异常");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    String status = object.optString("status");
                    // Gson parses the whole reply on the background thread. Only the resulting
                    // dataBean is handed to the UI runnable.
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        TransactionDetailsBean transactionDetailsBean = gson.fromJson(object.toString(), TransactionDetailsBean.class);
                        TransactionDetailsBean.DataBean dataBean = transactionDetailsBean.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String amount = dataBean.getAmount();
                                // The amount arrives as a string in hundredths. For example,
                                // "1500" becomes 15.0, and the text reads 成功转入15.0元. A value that
                                // is not numeric makes Double.parseDouble throw inside the
                                // runnable.
                                double parseDouble2=Double.parseDouble(amount)/100;
                                tv_to_chenggong.setText("成功转入"+parseDouble2+"元");
                                String createDate = dataBean.getCreateDate();
                                tv_to_time.setText(createDate);
                                String kaishi = dataBean.getProfitStartDate();
                                // An empty or null value leaves the view's layout text unchanged,
                                // and jiequ is never called on it.
                                if (!TextUtils.isEmpty(kaishi)){
                                    tv_to_kaishi.setText(jiequ(kaishi));
                                }
                                String daozhang = dataBean.getProfitEntryDate();
                                if (!TextUtils.isEmpty(daozhang)){
                                    tv_to_daozhang.setText(jiequ(daozhang));
                                }
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(ToChenggongActivity.this, msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    /**
     * Returns the first 10 characters of its input. For example, a 19-character value such as
     * "yyyy-MM-dd HH:mm:ss" shortens to its first 10 characters. The input must have at least 10
     * characters, or substring throws StringIndexOutOfBoundsException.
     */
    private String jiequ(String kaishi) {
        String substring = kaishi.substring(0, 10);
        return substring;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the application's activity manager, matching addActivity in
        // onCreate.
        MyApplication.getAppManager().finishActivity(this);
    }
}
