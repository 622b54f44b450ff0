/*
 * Shows a balance screen for the account, with total and available amounts, daily, weekly and
 * monthly profit, and two rate figures. onCreate makes the status bar translucent on API 19 and
 * later, binds the views, and reads the token once into a field. It then starts two independent
 * async posts: requestData for balances and requestHnagqing for rates. Money fields arrive in fen
 * and are turned into yuan strings by zhuanhuan, and rates are rounded to four decimals by
 * retainDecimal. Transferring out uses startActivityForResult, and a returned Intent reloads
 * balances. Transferring in first calls requestBind, whose status picks the extra passed to
 * ToInfoActivity.
 */
package com.fenbenor.zhimashanghu.activity.homepage.yulibao;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.GradationScrollView;
import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.bean.MoreHangqingBean;
import com.fenbenor.zhimashanghu.bean.YulibaoDataBean;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.google.gson.Gson;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class Yulibao2Activity extends Activity implements View.OnClickListener {

    private LinearLayout tv_yu2_hangqing;
    private LinearLayout tv_yu2_shouyi;
    private Button but_yu2_chu;
    private TextView tv_yu2_lishi;
    private TextView tv_yu2_zong;
    private TextView tv_yu2_keyong;
    private TextView tv_yu2_zhou;
    private TextView tv_yu2_yue;
    private TextView tv_yu2_qiri;
    private TextView tv_yu2_wanfen;
    private LinearLayout ll_yu2_back;
    private LinearLayout ll_yu2_dingbu;
    private TextView tv_yu2_zuori;
    /**
     * Holds the available balance as a yuan string from zhuanhuan. It is written in requestData's
     * UI update.
     */
    private String amount;
    private GradationScrollView scrollView;
    private int height;
    private LinearLayout ll_yu_title;
    /**
     * Read once in onCreate and shared by all three requests, so it must be set before any of them
     * is called.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏透明
        if (Build.VERSION.SDK_INT >= 19) {
            // FLAG_TRANSLUCENT_STATUS only exists from API 19 (KitKat), hence the version check
            // around it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_yulibao2);
        MyApplication.getAppManager().addActivity(this);
        ll_yu_title = (LinearLayout) findViewById(R.id.ll_yu_title);
        ll_yu2_dingbu = (LinearLayout) findViewById(R.id.ll_yu2_dingbu);
        ll_yu2_back = (LinearLayout) findViewById(R.id.ll_yu2_back);
        tv_yu2_hangqing = (LinearLayout) findViewById(R.id.tv_yu2_hangqing);
        tv_yu2_shouyi = (LinearLayout) findViewById(R.id.tv_yu2_shouyi);
        but_yu2_chu = (Button) findViewById(R.id.but_yu2_chu);
        tv_yu2_lishi = (TextView) findViewById(R.id.tv_yu2_lishi);
        tv_yu2_zong = (TextView) findViewById(R.id.tv_yu2_zong);
        tv_yu2_keyong = (TextView) findViewById(R.id.tv_yu2_keyong);
        tv_yu2_zhou = (TextView) findViewById(R.id.tv_yu2_zhou);
        tv_yu2_yue = (TextView) findViewById(R.id.tv_yu2_yue);
        tv_yu2_qiri = (TextView) findViewById(R.id.tv_yu2_qiri);
        tv_yu2_wanfen = (TextView) findViewById(R.id.tv_yu2_wanfen);
        tv_yu2_zuori = (TextView) findViewById(R.id.tv_yu2_zuori);

        scrollView = (GradationScrollView) findViewById(R.id.scrollView);;


        // The token must be loaded before requestData and requestHnagqing run, because both build
        // their form bodies from this field at call time.
        token = MyApplication.sp.getString("token_shang", "");
        //数据
        requestData();
        //行情
        requestHnagqing();

        ll_yu2_back.setOnClickListener(this);
        tv_yu2_lishi.setOnClickListener(this);
        tv_yu2_hangqing.setOnClickListener(this);
        tv_yu2_shouyi.setOnClickListener(this);
        but_yu2_chu.setOnClickListener(this);
        // The transfer-in button is not kept in a field. Its clicks are matched by id in onClick
        // like the others.
        findViewById(R.id.but_yu2_ru).setOnClickListener(this);

    }

    /**
     * Loads balance and profit figures for the token and fills the amount views. It also enables
     * or disables the transfer-out button depending on the available balance.
     */
    private void requestData() {
        // A loading dialog is shown before the call. It is removed on failure, on a non-"1"
        // status, in the catch block, and after the views are filled on the UI thread.
        LoadDialog.getLoadDialog().loadDialog(this);
        OkHttpClient okHttpClient = new OkHttpClient();
        final RequestBody body = new FormBody.Builder()
                .add("token", token)
                .build();

        final Request request = new Request.Builder()
                .url("https://ss.cashdesk.example/api/mybank/yulibaoquery")
                .post(body)
                .build();
        //请求加入调度
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the dialog is removed first, then the shared error toast is
                // shown.
                LoadDialog.getLoadDialog().removeDialog();
                showRequestError();


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String status = jsonObject.optString("status");
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        final YulibaoDataBean yulibaoDataBean = gson.fromJson(jsonObject.toString(), YulibaoDataBean.class);
                        final YulibaoDataBean.DataBean data = yulibaoDataBean.getData();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Amounts come in fen; for example, a totalAmount of "12345" is
                                // shown as "123.45".
                                tv_yu2_zong.setText(zhuanhuan(data.getTotalAmount()));
                                String availableAmount = data.getAvailableAmount();
                                // zhuanhuan cannot parse an empty string, so an empty available
                                // amount is replaced by "0" first, which shows as "0.0".
                                amount = zhuanhuan(availableAmount.equals("") ? "0" : availableAmount);
                                tv_yu2_keyong.setText(amount);

                                // The check uses the raw fen string, not the converted one, and
                                // matches zero written as "0", "0.0" or "0.00", or an empty value.
                                // In that case the button is disabled and given the zhuanchu
                                // colour; otherwise it is enabled with bottomColor.
                                if (availableAmount.equals("0")||availableAmount.equals("0.0")||availableAmount.equals("0.00")||availableAmount.equals("")) {
                                    but_yu2_chu.setEnabled(false);
                                    but_yu2_chu.setTextColor(getResources().getColor(R.color.zhuanchu));

                                } else {
                                    but_yu2_chu.setEnabled(true);
                                    but_yu2_chu.setTextColor(getResources().getColor(R.color.bottomColor));
                                }

                                tv_yu2_zuori.setText(zhuanhuan(data.getDayProfit()));
                                tv_yu2_zhou.setText(zhuanhuan(data.getWeekProfit()));
                                tv_yu2_yue.setText(zhuanhuan(data.getMonthProfit()));

                                // The dialog is removed only after all views are set, on the UI
                                // thread.
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });


                    } else {
                        // With a status other than "1", the server's msg is shown as a toast and
                        // the dialog is closed; the amount views keep their previous text.
                        String msg = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(Yulibao2Activity.this, msg);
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
     * Loads the rate list and shows the seven-day rate and the ten-thousand income from its first
     * entry. It shows no loading dialog, and both network failures and parse errors end in the
     * shared error toast.
     */
    private void requestHnagqing() {
        OkHttpClient okHttpClient = new OkHttpClient();
        final RequestBody body = new FormBody.Builder()
                .add("token", token)
                .build();

        final Request request = new Request.Builder()
                .url("https://ss.cashdesk.example/api/mybank/yulibaopricequery")
                .post(body)
                .build();
        //请求加入调度
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showRequestError();


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String status = jsonObject.optString("status");
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        final MoreHangqingBean moreHangqingBean = gson.fromJson(jsonObject.toString(), MoreHangqingBean.class);
                        final List<MoreHangqingBean.DataBean.PriceDetailInfoListBean> detailInfoList = moreHangqingBean.getData().getPriceDetailInfoList();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty list leaves both rate views unchanged; only entry 0 is
                                // ever read.
                                if (detailInfoList.isEmpty()) {
                                    return;
                                }
                                // The rate arrives as a fraction and is scaled to a percentage;
                                // for example, "0.03125" becomes 3.125, is rounded by
                                // retainDecimal, and is shown as "3.125%".
                                double qiri = Double.parseDouble(detailInfoList.get(0).getYieldRate()) * 100;
                                String decimal = retainDecimal(qiri);
                                tv_yu2_qiri.setText(decimal + "%");

                                // The ten-thousand income arrives in fen, like the other
                                // amounts, and is shown in yuan with at most four decimals.
                                double wanfen = Double.parseDouble(detailInfoList.get(0).getTenThousandIncom()) / 100;
                                // For example, a raw value of "12345" gives 123.45, which
                                // retainDecimal keeps as "123.45".
                                String s = retainDecimal(wanfen);
                                tv_yu2_wanfen.setText(s);

                            }
                        });


                    } else {
                        String msg = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(Yulibao2Activity.this, msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    showRequestError();
                }
            }
        });
    }

    /**
     * 分转元
     *
     * @param jine
     * @return
     */
    private String zhuanhuan(String jine) {
        // Converts fen to yuan with double division and Double.toString, so "12345" becomes
        // "123.45" and "500" becomes "5.0". Empty or non-numeric input throws
        // NumberFormatException.
        double j = Double.parseDouble(jine);
        j = j / 100;
        return j + "";
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        // Dispatches clicks for the six views registered in onCreate.
        switch (v.getId()) {
            case R.id.ll_yu2_back:
                finish();
                break;
            case R.id.tv_yu2_lishi:
                intent = new Intent(Yulibao2Activity.this, HistoricalTransactionActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_yu2_hangqing:
                intent = new Intent(Yulibao2Activity.this, MoreHangqingActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_yu2_shouyi:
                intent = new Intent(Yulibao2Activity.this, MoreMingxiActivity.class);
                startActivity(intent);
                break;
            // The request code ZHUANCHU_CHENGGONG is what onActivityResult checks to decide
            // whether to reload balances.
            case R.id.but_yu2_chu:
                intent = new Intent(Yulibao2Activity.this, TurnBankActivity.class);
                startActivityForResult(intent, Constants.ZHUANCHU_CHENGGONG);
                break;
            // Transfer-in does not open a screen directly; requestBind first asks the server about
            // the bank binding.
            case R.id.but_yu2_ru:
                requestBind();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any non-null Intent returned for this request code triggers a
        // fresh requestData, while a null one leaves the figures as they are.
        if (Constants.ZHUANCHU_CHENGGONG == requestCode) {
            if (null == data) {
                return;
            } else {
               requestData();
            }
        }

    }

    /**
     * 验证银行是否绑定,先去绑定
     */
    private void requestBind() {
        // The loading dialog covers the bind check and is removed on the UI thread after
        // ToInfoActivity is started, or directly in the error paths.
        LoadDialog.getLoadDialog().loadDialog(this);
        OkHttpClient okHttpClient = new OkHttpClient();
        final RequestBody body = new FormBody.Builder()
                .add("token", token)
                .build();

        final Request request = new Request.Builder()
                .url("https://ss.cashdesk.example/api/merchant/banknoselect")
                .post(body)
                .build();
        //请求加入调度
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadDialog.getLoadDialog().removeDialog();
                showRequestError();


            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String status = jsonObject.optString("status");
                    // Status "1" and status "2" both open ToInfoActivity and differ only in the
                    // value of the "whrther_bangka_s" extra. Any other status shows the server
                    // msg.
                    if (status.equals("1")) {
                        //能提现 银行信息已完善
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(Yulibao2Activity.this, ToInfoActivity.class);
                                // The key is spelled as it stands, and ToInfoActivity must read
                                // exactly this key to tell the two cases apart.
                                intent.putExtra("whrther_bangka_s", "1");
                                startActivity(intent);
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });


                    } else if (status.equals("2")) {
                       //去绑新卡
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(Yulibao2Activity.this, ToInfoActivity.class);
                                intent.putExtra("whrther_bangka_s", "2");
                                startActivity(intent);
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        String msg = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(Yulibao2Activity.this, msg);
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
     * 保留小数
     */
    private String retainDecimal(double d) {
        // new BigDecimal(double) takes the exact binary value, which is then rounded half-down to
        // four places. doubleValue and string concatenation drop trailing zeros, so 3.125 prints
        // as "3.125", not "3.1250".
        BigDecimal bigDecimal = new BigDecimal(d).setScale(4, BigDecimal.ROUND_HALF_DOWN);
        return bigDecimal.doubleValue() + "";
    }

    /**
     * Shared toast for the network failures of all three requests and for parse errors in
     * requestHnagqing.
     */
    private void showRequestError() {
        PublicDialog.getPublicDialog();
        PublicDialog.showToast(Yulibao2Activity.this, "网络异常,请稍后重试");
    }

    @Override
    protected void onDestroy() {
        // The activity leaves the app manager list before the framework teardown runs.
        MyApplication.getAppManager().finishActivity(this);
        super.onDestroy();
    }




}
