/*
 * Builds the screen that moves a balance out to the linked bank card. On create it sends two
 * independent POSTs with the stored token. One fills in the bank name and card tail, keeping the
 * tail in weibao for the result screen. The other fills in the available amount, dividing the
 * server figure by 100. Text watchers and judgeButton keep the confirm button enabled only while
 * amount, phone and code are all non-blank. On success, the code link's RSA-signed SMS request
 * starts a once-per-second Handler countdown through recLen, and confirm posts amount and code,
 * then opens a success or failure screen depending on status.
 */
package com.fenbenor.zhimashanghu.activity.homepage.yulibao;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.activity.me.bank.BindBackCard2Activity;
import com.fenbenor.zhimashanghu.base.BaseWhiteActivity;
import com.fenbenor.zhimashanghu.bean.BackCardBean;
import com.fenbenor.zhimashanghu.bean.KeyongYueBean;
import com.fenbenor.zhimashanghu.databinding.ActivityTurnBankBinding;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.RsaHelpers;
import com.fenbenor.zhimashanghu.utils.ToastUtil;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 余利宝转出到银行卡
 */
public class TurnBankActivity extends BaseWhiteActivity<ActivityTurnBankBinding> implements View.OnClickListener {

    private ImageView iv_turn_icon;
    private ImageView iv_turn_money;
    private TextView tv_turn_bank;
    private TextView tv_turn_weihao;
    private TextView tv_turn_genghuan;
    private TextView tv_turn_whole;
    private TextView tv_turn_quanbu;
    private TextView tv_turn_yanzheng;
    private EditText et_turn_money;
    private EditText et_turn_phone;
    private EditText et_turn_code;
    private Button but_turn_queding;
    /**
     * Session token read from shared preferences in onCreate; every request in this class sends
     * it, so it must be set before requestBank and requestYue run.
     */
    private String token;
    /**
     * Card tail from the bank request, assigned on the UI thread and passed to the success screen;
     * it stays null until that reply has been handled.
     */
    private String weibao;

    /**
     * Seconds left in the SMS countdown; requestCode resets it to 60 and each handler message
     * lowers it by one.
     */
    private int recLen = 60;
    /**
     * Created with the no-argument constructor during activity construction, so it handles
     * messages on the main looper and may touch views. Each what==1 message decrements recLen,
     * shows it, and posts the next message one second later until recLen reaches 0. At that point
     * it restores the label, colour and enabled state. Starting from 60, the first tick shows 59
     * and the sixtieth shows 0 and ends the chain.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    recLen--;
                    tv_turn_yanzheng.setText("(" + recLen + ")后重新获取");
                    // The next tick is posted only while time remains, so the chain stops by
                    // itself at zero.
                    if (recLen > 0) {
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);   //1000为延迟时间1s
                    } else {
                        tv_turn_yanzheng.setText("获取验证码");
                        tv_turn_yanzheng.setTextColor(getResources().getColor(R.color.titlebar_main_color));
                        tv_turn_yanzheng.setEnabled(true);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turn_bank);
        // Registers with the app-wide activity manager; onDestroy removes it again.
        MyApplication.getAppManager().addActivity(this);
        iv_turn_icon = (ImageView) findViewById(R.id.iv_turn_icon);
        iv_turn_money = (ImageView) findViewById(R.id.iv_turn_money);
        tv_turn_bank = (TextView) findViewById(R.id.tv_turn_bank);
        tv_turn_weihao = (TextView) findViewById(R.id.tv_turn_weihao);
        tv_turn_genghuan = (TextView) findViewById(R.id.tv_turn_genghuan);
        tv_turn_whole = (TextView) findViewById(R.id.tv_turn_whole);
        tv_turn_quanbu = (TextView) findViewById(R.id.tv_turn_quanbu);
        tv_turn_yanzheng = (TextView) findViewById(R.id.tv_turn_yanzheng);
        et_turn_money = (EditText) findViewById(R.id.et_turn_money);
        et_turn_phone = (EditText) findViewById(R.id.et_turn_phone);
        et_turn_code = (EditText) findViewById(R.id.et_turn_code);
        but_turn_queding = (Button) findViewById(R.id.but_turn_queding);
        setTitleWhite("转出到银行卡");
        // Falls back to an empty string when nothing is stored, and the requests below send
        // whatever value results.
        token = MyApplication.sp.getString("token_shang", "");

        // Both requests run concurrently on OkHttp threads and only requestBank shows the loading
        // dialog, so the balance may arrive before or after the dialog closes.
        requestBank();
        requestYue();

        // Phone and code share one watcher class whose only job is to re-check the confirm button.
        et_turn_phone.addTextChangedListener(new MyTextWatcher());
        et_turn_code.addTextChangedListener(new MyTextWatcher());
        tv_turn_quanbu.setOnClickListener(this);
        tv_turn_genghuan.setOnClickListener(this);
        tv_turn_yanzheng.setOnClickListener(this);
        but_turn_queding.setOnClickListener(this);

        // The amount field has its own watcher because it also switches the currency icon and text
        // size. The size is 14 while empty and 30 once anything is typed, and the watcher then
        // re-checks the button like the others.
        et_turn_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = et_turn_money.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    iv_turn_money.setVisibility(View.GONE);
                    et_turn_money.setTextSize(14);
                    judgeButton();
                } else {
                    iv_turn_money.setVisibility(View.VISIBLE);
                    et_turn_money.setTextSize(30);
                    judgeButton();
                }
            }

        });
    }

    /**
     * Fetches the available balance into tv_turn_whole, which the all-amount action later copies
     * into the amount field. The server value is divided by 100 and printed via Double
     * concatenation, so "12345" shows as 123.45 and "100" shows as 1.0. A network failure leaves
     * the label unchanged.
     */
    private void requestYue() {
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .build();
        Request requestPost = new Request.Builder()
                .url("https://api.merchant.example/api/mybank/yulibaoransombudget")
                .post(requestBody)
                .build();
        httpClient.newCall(requestPost).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The response body can be read only once, so it is parsed into a JSONObject
                    // for the status check and then re-serialized for Gson.
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.optString("status").equals("1")) {
                        Gson gson = new Gson();
                        final KeyongYueBean bean = gson.fromJson(object.toString(), KeyongYueBean.class);
                        final KeyongYueBean.DataBean dataBean = bean.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String maxAmount = dataBean.getAsynMaxAmount();
                                Double amount = Double.parseDouble(maxAmount);
                                Double amount2 = amount / 100;
                                tv_turn_whole.setText("" + amount2);
                            }
                        });
                    } else {
                        final String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(TurnBankActivity.this, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the loading dialog and loads the merchant's bank card. It is called from onCreate and
     * again when the card-change screen returns data. Every outcome removes the dialog: network
     * failure, success on the UI thread, a non-1 status and a parse error.
     */
    private void requestBank() {
        LoadDialog.getLoadDialog().loadDialog(TurnBankActivity.this);
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .build();
        Request requestPost = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/banknoselect")
                .post(requestBody)
                .build();
        httpClient.newCall(requestPost).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadDialog.getLoadDialog().removeDialog();
                        ToastUtil.showToast(TurnBankActivity.this, "网络连接失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    if (object.optString("status").equals("1")) {
                        Gson gson = new Gson();
                        final BackCardBean backCardBean = gson.fromJson(object.toString(), BackCardBean.class);
                        final BackCardBean.DataBean.MerchantBean merchant = backCardBean.getData().getMerchant();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_turn_bank.setText(merchant.getBankname());
                                // Stored, not just displayed, because requestQuding hands it to
                                // the success screen.
                                weibao = merchant.getBankcard_no();
                                tv_turn_weihao.setText("尾号" + weibao);
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        final String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(TurnBankActivity.this, msg);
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
     * Enables confirm and switches to the active background only when all three trimmed fields are
     * non-empty; otherwise it disables it. Only emptiness is checked here, not the amount format
     * or the code length.
     */
    private void judgeButton() {
        String money = et_turn_money.getText().toString().trim();
        String phone = et_turn_phone.getText().toString().trim();
        String code = et_turn_code.getText().toString().trim();
        if (!TextUtils.isEmpty(money) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            but_turn_queding.setBackgroundResource(R.drawable.butten13);
            but_turn_queding.setEnabled(true);
        } else {
            but_turn_queding.setBackgroundResource(R.drawable.butten14);
            but_turn_queding.setEnabled(false);
        }
    }

    /**
     * Re-evaluates the confirm button after every edit of the phone or code field.
     */
    class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            judgeButton();
        }
    }

    //获取验证码
    private void requestCode() {
        // An empty phone is rejected with a toast before any network work. Otherwise a plain query
        // string carrying the phone is RSA-encrypted with a public key and sent as sign alongside
        // the token.
        String phone = et_turn_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(TurnBankActivity.this, "请输入手机号");
        } else {
            String sendSign = "type=05&info=2&phone=" + phone;
            String encrypt = RsaHelpers.sPubEncrypt(sendSign, TurnBankActivity.this);
            OkHttpClient httpClient = new OkHttpClient();
            RequestBody requestBody = new FormBody.Builder()
                    .add("token", token)
                    .add("sign", encrypt)
                    .build();
            Request requestPost = new Request.Builder()
                    .url("https://api.merchant.example/api/Sms/send")
                    .post(requestBody)
                    .build();
            // Disabled until the reply arrives, so a second tap cannot send a second code.
            tv_turn_yanzheng.setEnabled(false);
            httpClient.newCall(requestPost).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_turn_yanzheng.setEnabled(true);
                            ToastUtil.showToast(TurnBankActivity.this, "网络连接失败");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        JSONObject object = new JSONObject(response.body().string());
                        if (object.optString("status").equals("1")) {
                            final String msg = object.optString("msg");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(TurnBankActivity.this, msg);
                                    // On success, the first tick is posted one second out while
                                    // the label is preset to 60 and recLen is reset, so the
                                    // visible ticks run from 59 down to 0.
                                    Message message = handler.obtainMessage(1);
                                    handler.sendMessageDelayed(message, 1000);     //1000为延迟时间1s
                                    tv_turn_yanzheng.setText("(60)后重新获取");
                                    tv_turn_yanzheng.setTextColor(getResources().getColor(R.color.yanzheng));
                                    tv_turn_yanzheng.setEnabled(false);
                                    recLen = 60;
                                }
                            });
                        } else {
                            final String msg = object.optString("msg");
                            PublicDialog.getPublicDialog();
                            PublicDialog.showToast(TurnBankActivity.this, msg);
                            // A non-success status re-enables the link so the user can retry; the
                            // switch goes through enableCodeButton because this callback runs on
                            // an OkHttp thread.
                            enableCodeButton();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        enableCodeButton();
                    }
                }
            });
        }
    }

    /**
     * Re-enables the code link from a background callback by posting the change to the UI thread.
     */
    private void enableCodeButton() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_turn_yanzheng.setEnabled(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_turn_quanbu:
                // Copies the displayed available amount into the amount field. The zero checks
                // cover 0, 0.0 and 0.00, plus an empty label before the balance has loaded.
                // Setting the text also fires the amount watcher, which re-checks the button.
                String trim = tv_turn_whole.getText().toString().trim();
                if (trim.equals("0") || trim.equals("0.0") || trim.equals("0.00") || trim.equals("")) {
                    ToastUtil.showToast(TurnBankActivity.this, "您的账户里暂时没有可用余额");
                } else {
                    et_turn_money.setText(trim);
                    iv_turn_money.setVisibility(View.VISIBLE);
                    et_turn_money.setTextSize(30);
                }
                break;
            case R.id.tv_turn_yanzheng:
                requestCode();
                break;
            case R.id.tv_turn_genghuan:
                // Opens the card-binding screen with mode value 2; onActivityResult reloads the
                // card only if that screen returns an intent.
                Intent intent = new Intent(TurnBankActivity.this, BindBackCard2Activity.class);
                intent.putExtra("bangding_bind_s", 2);
                startActivityForResult(intent, Constants.BANGDING_YINHANGKA);
                break;
            case R.id.but_turn_queding:
                requestQuding();
                break;
        }
    }

    /**
     * Posts the amount text and SMS code with the token after showing the transfer loading dialog.
     * Status 1 opens the success screen with the amount and card tail and waits for its result.
     * Status 0 opens the failure screen with the server message. Any other status shows the
     * message, a parse error is logged, and every path removes the dialog.
     */
    private void requestQuding() {
        LoadDialog.getLoadDialog().zhuanchu(TurnBankActivity.this);
        // Declared final so the success Runnable can pass exactly the submitted text to the result
        // screen.
        final String trim = et_turn_money.getText().toString().trim();
        String code = et_turn_code.getText().toString().trim();

        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("Amount", trim)
                .add("AuthCode", code)
                .build();
        Request requestPost = new Request.Builder()
                .url("https://api.merchant.example/api/mybank/yulibaoransom")
                .post(requestBody)
                .build();
        httpClient.newCall(requestPost).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadDialog.getLoadDialog().removeDialog();
                        ToastUtil.showToast(TurnBankActivity.this, "网络连接失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    String status = object.optString("status");
                    if (status.equals("1")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(TurnBankActivity.this, ResultInfoActivity.class);
                                intent.putExtra("zhuanchu_success_jine_s", trim);
                                intent.putExtra("zhuanchu_success_weihao_s", weibao);
                                // Started for result so that returning from the success screen
                                // also closes this one.
                                startActivityForResult(intent, Constants.ZHUANCHU_CHENGGONG);
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else if (status.equals("0")) {
                        final String msg = object.optString("msg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(TurnBankActivity.this, ResultInfo2Activity.class);
                                intent.putExtra("zhuanchu_shibai_text_s", msg);
                                startActivity(intent);
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        final String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(TurnBankActivity.this, msg);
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
        // A null intent means the card screen was left without a result, so the card is not
        // reloaded.
        if (Constants.BANGDING_YINHANGKA == requestCode) {
            if (data != null) {
                requestBank();
            }
        }
        // Any return from the success screen, whatever its result code, sets this activity's own
        // result and finishes it, handing the outcome back to whoever opened this screen.
        if (Constants.ZHUANCHU_CHENGGONG == requestCode) {
            Intent intent = new Intent();
            intent.putExtra("142d35", "555455");
            setResult(7474, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown message so the handler cannot update views after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
