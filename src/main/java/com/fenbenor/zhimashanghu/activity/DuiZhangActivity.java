/*
 * Shows a merchant's order totals for a date range and lets the user change the range or narrow it
 * by a merchant id picked on a filter screen. onCreate binds the views and calls obtainTime, which
 * fills the start and end date fields with the date thirty days ago and today, then calls
 * requestData. requestData reads those two fields and posts them with the stored token and an
 * optional merchant id. It writes the returned amounts and counts into the text views on the UI
 * thread. onActivityResult takes new dates or a filter choice from the screens opened by onClick
 * and the filter button, then requests again.
 */
package com.fenbenor.zhimashanghu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.DuizhangBean;
import com.fenbenor.zhimashanghu.calendar.Calendar2Activity;
import com.fenbenor.zhimashanghu.calendar.CalendarActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityDuiZhangBinding;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 此为核对账单界面
 */
public class DuiZhangActivity extends BaseActivity<ActivityDuiZhangBinding> implements View.OnClickListener {

    /**
     * The date fields double as request input: requestData reads time_start and time_end from
     * tv_bill_start and tv_bill_end rather than from separate state.
     */
    private TextView tv_bill_start, tv_bill_end, tv_bill_zuori, tv_bill_zong, tv_bill_jinri, tv_bill_shangyue, tv_bill_benyue;
    private TextView tv_bill_zuobi, tv_bill_jinbi, tv_bill_shangbi, tv_bill_benbi;
    private LinearLayout ll_bill_start, ll_bill_end;
    /**
     * Last filter selection, handed to ShaiXuanActivity each time it opens; "quanbu" is the
     * initial value and the choice under which requests carry no merchant_id.
     */
    private String type = "quanbu";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dui_zhang);
        MyApplication.getAppManager().addActivity(DuiZhangActivity.this);
        ll_bill_start = (LinearLayout) findViewById(R.id.ll_bill_start);
        ll_bill_end = (LinearLayout) findViewById(R.id.ll_bill_end);
        tv_bill_start = (TextView) findViewById(R.id.tv_bill_start);
        tv_bill_end = (TextView) findViewById(R.id.tv_bill_end);
        tv_bill_zong = (TextView) findViewById(R.id.tv_bill_zong);
        tv_bill_jinri = (TextView) findViewById(R.id.tv_bill_jinri);
        tv_bill_zuori = (TextView) findViewById(R.id.tv_bill_zuori);
        tv_bill_benyue = (TextView) findViewById(R.id.tv_bill_benyue);
        tv_bill_shangyue = (TextView) findViewById(R.id.tv_bill_shangyue);
        tv_bill_jinbi = (TextView) findViewById(R.id.tv_bill_jinbi);
        tv_bill_zuobi = (TextView) findViewById(R.id.tv_bill_zuobi);
        tv_bill_benbi = (TextView) findViewById(R.id.tv_bill_benbi);
        tv_bill_shangbi = (TextView) findViewById(R.id.tv_bill_shangbi);
        setTitle("核对账单");
        // setShaixuan comes from BaseActivity and returns the filter view whose click opens
        // ShaiXuanActivity below.
        TextView shaixuan = setShaixuan();
        // Must run after the views are bound, because it writes both date fields and at once fires
        // the first request, which reads them.
        obtainTime();
        shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DuiZhangActivity.this, ShaiXuanActivity.class);
                intent.putExtra("xuan_moren_s", type);
                // The filter result comes back through onActivityResult with
                // Constants.DUIZHANG_SHAIXUAN as the result code.
                DuiZhangActivity.this.startActivityForResult(intent, Constants.DUIZHANG_SHAIXUAN);
            }
        });
        ll_bill_start.setOnClickListener(this);
        ll_bill_end.setOnClickListener(this);
    }

    /**
     * Posts the range in the two date fields with the saved token; an empty stringExtra leaves
     * merchant_id out, and any other value is sent as merchant_id. The loading dialog shown here
     * is removed on each path that ends the call: network failure, a status other than "1",
     * success, or an exception while reading the reply.
     */
    private void requestData(String stringExtra) {
        LoadDialog.getLoadDialog().loadDialog(this);
        String start = tv_bill_start.getText().toString().trim();
        String end = tv_bill_end.getText().toString().trim();
        // Falls back to an empty token when none is stored; the request is still sent.
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody;
        // equals would throw on null, so callers pass "" rather than null for the unfiltered case.
        if (stringExtra.equals("")) {
            requestBody = new FormBody.Builder()
                    .add("token", token)
                    .add("time_start", start)
                    .add("time_end", end)
                    .build();
        } else {
            requestBody = new FormBody.Builder()
                    .add("token", token)
                    .add("merchant_id", stringExtra)
                    .add("time_start", start)
                    .add("time_end", end)
                    .build();
        }
        Request requestPost = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/day_order_merchant")
                .post(requestBody)
                .build();
        // enqueue runs the callbacks off the main thread, so view updates are posted with
        // runOnUiThread.
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                DuiZhangActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadDialog.getLoadDialog().removeDialog();
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(DuiZhangActivity.this, "网络连接失败，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // Only a status of exactly "1" counts as success; anything else, including a
                    // missing status, shows the server's msg text.
                    if (object.optString("status").equals("1")) {
                        Gson gson = new Gson();
                        // The whole reply is parsed again by Gson into DuizhangBean; a missing
                        // data or merchant object throws here and lands in the catch below, which
                        // only hides the loading dialog.
                        final DuizhangBean bean = gson.fromJson(object.toString(), DuizhangBean.class);
                        final DuizhangBean.DataBean.MerchantBean merchant = bean.getData().getMerchant();
                        DuiZhangActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Amount fields get the 元 suffix and count fields the 笔 suffix,
                                // appended to whatever the getters return, so a day_order of 12.5
                                // shows as "12.5元".
                                tv_bill_zong.setText(merchant.getB_e_order() + "元");
                                tv_bill_jinri.setText(merchant.getDay_order() + "元");
                                tv_bill_zuori.setText(merchant.getOld_day_order() + "元");
                                tv_bill_benyue.setText(merchant.getMonth_order() + "元");
                                tv_bill_shangyue.setText(merchant.getOld_month_order() + "元");
                                tv_bill_jinbi.setText(merchant.getDay_order_sum() + "笔");
                                tv_bill_zuobi.setText(merchant.getOld_day_order_sum() + "笔");
                                tv_bill_benbi.setText(merchant.getMonth_order_sum() + "笔");
                                tv_bill_shangbi.setText(merchant.getOld_month_order_sum() + "笔");
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(DuiZhangActivity.this, msg);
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
     * Builds the default range: end is today, start is thirty days earlier, both as yyyy-MM-dd.
     * Setting DAY_OF_MONTH to day - 30 relies on the lenient Calendar rolling back across months
     * and years; on day 15 of a month that follows a 28-day month the value is -15, which resolves
     * to day 13 of that earlier month.
     */
    private void obtainTime() {
        //系统日期
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);    //年
        // Calendar.MONTH is zero-based, hence the + 1 for display.
        int month = c.get(Calendar.MONTH) + 1;   //月
        int day = c.get(Calendar.DAY_OF_MONTH);  //日
        c.set(Calendar.DAY_OF_MONTH, day - 30);  //第一天的日期
        // Month and year are read again after the shift, because rolling back can change both, for
        // example from January into December of the previous year.
        int mDay = c.get(Calendar.DAY_OF_MONTH);
        int month2 = c.get(Calendar.MONTH) + 1;
        int year2 = c.get(Calendar.YEAR);    //年
        String months, days, months2, days2;
        // Manual zero padding keeps two-digit fields, so month 3 becomes "03" and both dates keep
        // the yyyy-MM-dd form.
        if (month < 10) {
            months = "0" + month;
        } else {
            months = "" + month;
        }
        if (day < 10) {
            days = "0" + day;
        } else {
            days = "" + day;
        }

        if (month2 < 10) {
            months2 = "0" + month2;
        } else {
            months2 = "" + month2;
        }
        if (mDay < 10) {
            days2 = "0" + mDay;
        } else {
            days2 = "" + mDay;
        }
        String riqi = year + "-" + months + "-" + days;
        String riqi2 = year2 + "-" + months2 + "-" + days2;
        tv_bill_start.setText(riqi2);
        tv_bill_end.setText(riqi);
        // The first load sends no merchant_id.
        requestData("");
    }

    /**
     * Each date row opens its own calendar screen; the picked date returns through
     * onActivityResult.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_bill_start:
                intent = new Intent(DuiZhangActivity.this, CalendarActivity.class);
                startActivityForResult(intent, Constants.START_TIME);
                break;
            case R.id.ll_bill_end:
                Intent intents = new Intent(DuiZhangActivity.this, Calendar2Activity.class);
                startActivityForResult(intents, Constants.END_TIME);
                break;
        }
    }

    /**
     * Results are matched on resultCode, not requestCode, so the calendar and filter screens must
     * set START_TIME, END_TIME or DUIZHANG_SHAIXUAN as their result codes. Each accepted result
     * triggers a new request; a null intent or a missing extra changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Constants.START_TIME == resultCode) {
            if (data != null && data.getStringExtra("start_riqi_shang") != null) {
                String stringExtra = data.getStringExtra("start_riqi_shang");
                tv_bill_start.setText(stringExtra);
                // Date changes always request without merchant_id; type is left as it was.
                requestData("");
            }
        }
        if (Constants.END_TIME == resultCode) {
            if (data != null && data.getStringExtra("end_riqi_shang") != null) {
                String stringExtra = data.getStringExtra("end_riqi_shang");
                tv_bill_end.setText(stringExtra);
                requestData("");
            }
        }
        if (Constants.DUIZHANG_SHAIXUAN == resultCode) {
            if (data != null && data.getStringExtra("shouyinyuan_dui_s") != null) {
                String stringExtra = data.getStringExtra("shouyinyuan_dui_s");
                // "quanbu" means no merchant filter; any other value is the merchant id to send,
                // and shouyinyuan_xuan_s is kept in type as the selection to pass to the filter
                // screen next time.
                if (stringExtra.equals("quanbu")) {
                    type = "quanbu";
                    requestData("");
                } else {
                    String types = data.getStringExtra("shouyinyuan_xuan_s");
                    type = types;
                    requestData(stringExtra);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Tells the app-wide manager that registered this screen in onCreate that it is going
        // away, before the base teardown runs.
        MyApplication.getAppManager().finishActivity(DuiZhangActivity.this);
        super.onDestroy();
    }
}
