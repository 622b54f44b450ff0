/*
 * Shows one historical wallet transaction in detail. onCreate gets the transaction type and order
 * number from the Intent and passes both to requestData. requestData posts them with the stored
 * merchant token to the same transaction-detail endpoint used by the failed-transfer screen. On a
 * status of "1", the Gson-parsed DataBean is shown on the UI thread: the amount is converted from
 * fen to yuan, dates are cut to their date part, and the type and status codes are turned into
 * labels and colours. The activity registers with the app's activity manager on create and asks it
 * to finish the activity on destroy.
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
import com.fenbenor.zhimashanghu.databinding.ActivityTransactionDetailsBinding;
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
 *人员钱包中的  历史钱包  交易详细页
 *
 * */
public class TransactionDetailsActivity extends BaseWhiteActivity<ActivityTransactionDetailsBinding> {


    /**
     * Nine result views, each written only from the success Runnable in requestData.
     */
    private TextView tv_tran_chenggong, tv_tran_time, tv_tran_kaishi, tv_tran_daozhang;
    private TextView tv_tran_leixing, tv_tran_chuanjian, tv_tran_daotime, tv_tran_danhao;
    private TextView tv_tran_zhuangtai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_details);
        // Registers this screen with the app-wide manager; onDestroy calls finishActivity on the
        // same manager for this instance.
        MyApplication.getAppManager().addActivity(this);
        tv_tran_chenggong = findViewById(R.id.tv_tran_chenggong);//成功转入
        tv_tran_time = findViewById(R.id.tv_tran_time);//发起时间
        tv_tran_kaishi = findViewById(R.id.tv_tran_kaishi);//利润开始日期
        tv_tran_daozhang = findViewById(R.id.tv_tran_daozhang);//利润入账日期
        tv_tran_leixing = findViewById(R.id.tv_tran_leixing);//交易类型
        tv_tran_chuanjian = findViewById(R.id.tv_tran_chuanjian);//创建时间
        tv_tran_daotime = findViewById(R.id.tv_tran_daotime);//到账时间
        tv_tran_danhao = findViewById(R.id.tv_tran_danhao);//交易单号
        tv_tran_zhuangtai = findViewById(R.id.tv_tran_zhuangtai);//交易状态
        setTitleWhite("交易详情");

        Intent intent = getIntent();
        // Both extras are read as Serializable and cast to String; the type is forwarded unchanged
        // as the request's "type" field.
        String lishi_type_s = (String) intent.getSerializableExtra("lishi_type_s");
        String lishi_dingdan_s = (String) intent.getSerializableExtra("lishi_dingdan_s");
        requestData(lishi_type_s, lishi_dingdan_s);
    }

    /**
     * The order number is also captured by the Runnable below and shown directly as the
     * transaction number, rather than a value read from the response.
     */
    private void requestData(String type, String lishi_dingdan_s) {
        LoadDialog.getLoadDialog().loadDialog(this);
        // An absent token becomes an empty string, and the request is sent anyway.
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("type", type)//交易类型
                .add("OutTradeNo", lishi_dingdan_s)   //业务流水
                .build();
        final Request request = new Request.Builder()
                .url("https://api.example/api/mybank/yulibaotransdetailquery")
                .post(requestBody)
                .build();
        Call call = okHttpClient.newCall(request);
        // Both callbacks run on an OkHttp worker thread, not the main thread.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a transport failure the dialog is closed and a fixed network-error toast is
                // shown instead of any server text.
                LoadDialog.getLoadDialog().removeDialog();
                PublicDialog.getPublicDialog();
                PublicDialog.showToast(TransactionDetailsActivity.this, "网络连接失败，请稍后重试");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    // The body is consumed once here; the same JSONObject is re-serialised with
                    // toString for Gson, which yields an equivalent JSON text.
                    JSONObject msg = new JSONObject(response.body().string());
                    String zhuangtai = msg.optString("status");
                    // A missing "status" reads as an empty string and goes to the else branch.
                    if (zhuangtai.equals("1")) {
                        Gson gson = new Gson();
                        final TransactionDetailsBean transactionDetailsBean = gson.fromJson(msg.toString(), TransactionDetailsBean.class);
                        final TransactionDetailsBean.DataBean dataBean = transactionDetailsBean.getData();
                        // All view updates are posted to the UI thread, because Android views
                        // cannot be changed from the OkHttp callback thread.
                        TransactionDetailsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The amount arrives as a string in fen; parseDouble throws on an
                                // empty or non-numeric value.
                                String qiantotal = dataBean.getAmount();//交易金额，以分计，换算成元
                                double amount = Double.parseDouble(qiantotal);
                                // Dividing by 100 gives yuan: 12345 fen becomes 123.45, and 100
                                // fen becomes 1.0, which is shown as "成功转入1.0元" because a double
                                // is appended unformatted.
                                double amount_total = amount / 100;
                                tv_tran_chenggong.setText("成功转入" + amount_total + "元");
                                String fachuRiqi = dataBean.getCreateDate();//发起日期
                                tv_tran_time.setText(fachuRiqi);
                                String shouyiRiqi = dataBean.getProfitStartDate();//收益日期
                                // Empty dates are left out so that jiequ only sees non-empty
                                // strings.
                                if (!TextUtils.isEmpty(shouyiRiqi)) {
                                    tv_tran_kaishi.setText(jiequ(shouyiRiqi));
                                }
                                String daozhangRiqi = dataBean.getProfitEntryDate();//到账日期
                                if (!TextUtils.isEmpty(daozhangRiqi)) {
                                    tv_tran_daozhang.setText(jiequ(daozhangRiqi));
                                }
                                // Codes 11 to 15 each map to a fixed label; any other code leaves
                                // the type view unchanged.
                                String transType = dataBean.getTransType();//交易类型
                                if (transType.equals("11")) {
                                    tv_tran_leixing.setText("份额强增");
                                } else if (transType.equals("12")) {
                                    tv_tran_leixing.setText("正常申购");
                                } else if (transType.equals("13")) {
                                    tv_tran_leixing.setText("份额强减");
                                } else if (transType.equals("14")) {
                                    tv_tran_leixing.setText("正常赎回");
                                } else if (transType.equals("15")) {
                                    tv_tran_leixing.setText("正常收益");
                                }
                                // Unlike the upper fields, these two show the full timestamps
                                // without cutting them with jiequ.
                                tv_tran_chuanjian.setText(dataBean.getCreateDate());
                                tv_tran_daotime.setText(dataBean.getProfitEntryDate());
                                tv_tran_danhao.setText(lishi_dingdan_s);
                                String status = dataBean.getStatus();//交易状态
                                // Only "inprocess", "success" and "failure" set text and colour;
                                // any other status leaves the view as the layout defines it.
                                if (status.equals("inprocess")) {
                                    tv_tran_zhuangtai.setText("处理中");
                                    tv_tran_zhuangtai.setTextColor(getResources().getColor(R.color.shenqing));
                                } else if (status.equals("success")) {
                                    tv_tran_zhuangtai.setText("成功");
                                    tv_tran_zhuangtai.setTextColor(getResources().getColor(R.color.chenggong));
                                } else if (status.equals("failure")) {
                                    tv_tran_zhuangtai.setText("失败");
                                    tv_tran_zhuangtai.setTextColor(getResources().getColor(R.color.shibai));
                                }


                                // The dialog is closed last, after every view has been set.
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        // The server's "msg" is shown as a toast; it is empty if the field is
                        // absent.
                        String sgs = msg.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(TransactionDetailsActivity.this, sgs);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    // Parsing errors are logged and the dialog is closed so the loading overlay
                    // does not stay up.
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    //截取日期部分（去掉时分秒）
    private String jiequ(String info) {
        // Returns the first 10 characters, so a value of the form "yyyy-MM-dd HH:mm:ss" becomes
        // "yyyy-MM-dd". Inputs shorter than 10 characters make substring throw.
        String startAt = info.substring(0, 10);
        return startAt;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the addActivity call in onCreate by asking the same manager to finish this
        // instance.
        MyApplication.getAppManager().finishActivity(this);
    }
}
