/*
 * Shows the transfer-in form, which shows either the merchant's bound bank card or a prompt to
 * bind one, and submits the entered amount. The "whrther_bangka_s" extra picks the starting state.
 * "1" loads the card with requestBank, and "2" shows the bind row in place of the card row.
 * Binding a card returns through onActivityResult, which swaps the rows back and loads the card.
 * Typing in et_to_phone enables the confirm button and shows a date two days ahead. requestZhuanru
 * posts the amount and opens ToChenggongActivity or ToShibaiActivity with the returned OutTradeNo.
 */
package com.fenbenor.zhimashanghu.activity.homepage.yulibao;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.activity.me.bank.BindBackCard2Activity;
import com.fenbenor.zhimashanghu.base.BaseWhiteActivity;
import com.fenbenor.zhimashanghu.bean.BackCardBean;
import com.fenbenor.zhimashanghu.databinding.ActivityToInfoBinding;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Calendar;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ToInfoActivity extends BaseWhiteActivity<ActivityToInfoBinding> {

    private LinearLayout ll_to_info;
    private LinearLayout ll_to_bangding;
    private ImageView iv_to_icon;
    private TextView tv_to_bank;
    private TextView tv_to_weihao;
    private TextView tv_to_time;
    private Button but_turn_queding;
    private EditText et_to_phone;
    /**
     * Read once in onCreate from shared preferences, defaulting to an empty string. Both
     * requestBank and requestZhuanru reuse it.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_info);
        MyApplication.getAppManager().addActivity(this);

        ll_to_info = (LinearLayout) findViewById(R.id.ll_to_info);
        ll_to_bangding = (LinearLayout) findViewById(R.id.ll_to_bangding);
        iv_to_icon = (ImageView) findViewById(R.id.iv_to_icon);
        tv_to_bank = (TextView) findViewById(R.id.tv_to_bank);
        tv_to_weihao = (TextView) findViewById(R.id.tv_to_weihao);
        tv_to_time = (TextView) findViewById(R.id.tv_to_time);
        et_to_phone = (EditText) findViewById(R.id.et_to_phone);
        but_turn_queding = (Button) findViewById(R.id.but_turn_queding);
        setTitleWhite("转入");
        // The caller must pass this extra, because type.equals is called on it directly. A value
        // other than "1" or "2" leaves both rows as the layout sets them.
        String type = (String) getIntent().getSerializableExtra("whrther_bangka_s");
        token = MyApplication.sp.getString("token_shang", "");
        if (type.equals("1")) {
            requestBank();
        } else if (type.equals("2")) {
            ll_to_bangding.setVisibility(View.VISIBLE);
            ll_to_info.setVisibility(View.GONE);
        }
        ll_to_bangding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ToInfoActivity.this, BindBackCard2Activity.class);
                // Passes the int 1 under bangding_bind_s. The result is matched in
                // onActivityResult by the request code Constants.BANGDING_YINHANGKA.
                intent.putExtra("bangding_bind_s",1);
                startActivityForResult(intent,Constants.BANGDING_YINHANGKA);
            }
        });
        et_to_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // The button state follows the trimmed text. Text made only of spaces counts as
                // empty, which disables the button and clears tv_to_time. Any other text enables
                // it and recomputes the date on every edit.
                String trim = et_to_phone.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    but_turn_queding.setEnabled(false);
                    but_turn_queding.setBackgroundResource(R.drawable.butten14);
                    tv_to_time.setText("");
                } else {
                    but_turn_queding.setEnabled(true);
                    but_turn_queding.setBackgroundResource(R.drawable.butten13);
                    settingTime();
                }
            }
        });
        but_turn_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestZhuanru();
            }
        });
    }

    /**
     * Shows today plus two days as (MM-dd), padding the month and day to two digits. Calendar
     * rolls an overflowing day into the next month: on 30 January, DATE becomes 32 and normalises
     * to 1 February, so the view shows (02-01). The month is zero-based, which is why 1 is added.
     */
    private void settingTime() {
        Calendar c = Calendar.getInstance();
        int mDay = c.get(Calendar.DATE);
        c.set(Calendar.DATE,mDay+2);
        int mDay4 = c.get(Calendar.DATE);
        int month2 = c.get(Calendar.MONTH)+1;
        String months2 = "";
        if (month2 < 10) {
            months2 = "0"  + month2;
        } else {
            months2 = month2 + "";
        }
        String days2 = "";
        if (mDay4 < 10) {
            days2 = "0" + mDay4;
        } else {
            days2 = mDay4 + "";
        }
        tv_to_time.setText("(" + months2 + "-" + days2 + ")");
    }

    /**
     * Sends the trimmed text of et_to_phone as Amount, exactly as typed, under the zhuanru loading
     * dialog. The reply's status picks the result screen. Both result screens receive OutTradeNo
     * under "zhuanru_dingdan_s".
     */
    private void requestZhuanru() {
        LoadDialog.getLoadDialog().zhuanru(ToInfoActivity.this);
        String trim = et_to_phone.getText().toString().trim();
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("Amount",trim)
                .build();
        Request request = new Request.Builder()
                .url("https://pay.example/api/mybank/yulibaopurchase")
                .post(requestBody)
                .build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            // Held as a field of the callback. The success runnable reads OutTradeNo from it after
            // onResponse has assigned it.
            JSONObject object = null;

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                LoadDialog.getLoadDialog().removeDialog();
                PublicDialog.getPublicDialog();
                PublicDialog.showToast(ToInfoActivity.this, "网络异常，请稍后重试");
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    object = new JSONObject(response.body().string());
                    String status = object.optString("status");
                    if (status.equals("1")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String outTradeNo = object.optString("OutTradeNo");
                                Intent intent=new Intent(ToInfoActivity.this, ToChenggongActivity.class);
                                intent.putExtra("zhuanru_dingdan_s",outTradeNo);
                                startActivity(intent);
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else if(status.equals("0")) {
                        String outTradeNo = object.optString("OutTradeNo");
                        Intent intent=new Intent(ToInfoActivity.this, ToShibaiActivity.class);
                        intent.putExtra("zhuanru_dingdan_s",outTradeNo);
                        startActivity(intent);
                        LoadDialog.getLoadDialog().removeDialog();
                    } else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(ToInfoActivity.this, msg);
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
     * Loads the merchant's bound card by posting the token, then shows the bank name and the card
     * number prefixed with 尾号. It is called from onCreate for type "1" and again after a card is
     * bound.
     */
    private void requestBank() {
        LoadDialog.getLoadDialog().loadDialog(ToInfoActivity.this);
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .build();
        Request request = new Request.Builder()
                .url("https://pay.example/api/merchant/banknoselect")
                .post(requestBody)
                .build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                LoadDialog.getLoadDialog().removeDialog();
                PublicDialog.getPublicDialog();
                PublicDialog.showToast(ToInfoActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    String status = object.optString("status");
                    if (status.equals("1")) {
                        Gson gson = new Gson();
                        BackCardBean backCardBean = gson.fromJson(object.toString(), BackCardBean.class);
                        // The chain getData().getMerchant() must return non-null objects. A null
                        // at either step throws, and the catch below only removes the dialog.
                        BackCardBean.DataBean.MerchantBean merchant = backCardBean.getData().getMerchant();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_to_bank.setText(merchant.getBankname());
                                String weibao = merchant.getBankcard_no();
                                tv_to_weihao.setText("尾号"+weibao);
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(ToInfoActivity.this, msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null data Intent are checked; resultCode is ignored.
        // When both match, the bind row is hidden, the card row is shown, and the card is fetched
        // again.
        if (Constants.BANGDING_YINHANGKA == requestCode && null!=data){
            ll_to_bangding.setVisibility(View.GONE);
            ll_to_info.setVisibility(View.VISIBLE);
            requestBank();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the application's activity manager, matching addActivity in
        // onCreate.
        MyApplication.getAppManager().finishActivity(this);
    }
}
