/*
 * Collects a replacement card's holder name, card number, bank, branch and reserved phone, plus an
 * SMS code, and submits them to bind the new card. The bank comes from OptionBankActivity, and the
 * branch, region and bank code come from ChoiceBankInfoActivity, both through onActivityResult.
 * Picking a different bank clears the branch data, so a kept branch matches the bank shown.
 * requestCode sends the SMS and starts a 60-second countdown on the handler; panduanData checks
 * the fields and passes them to requestTijiao. The layout, the view ids, bankcard_type and the
 * empty-name prompt are fields, so a subclass can set them in its constructor before onCreate
 * reads them.
 */
package com.fenbenor.zhimashanghu.activity.me.bank;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.RsaHelpers;
import com.fenbenor.zhimashanghu.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 更换银行卡 (private account, bankcard_type "01"): the same form as BindBackCard3Activity. On
 * success it returns 7474 with data and closes, which unwinds the change chain.
 * BindBackCard6Activity runs the same flow on its own layout with the fields below changed.
 */
public class BindBackCard5Activity extends BaseActivity<ViewDataBinding> implements View.OnClickListener {

    /**
     * The layout, then the ids of the bank, region, branch, name, card number, phone and code
     * fields and of the code button.
     */
    protected int[] views = {R.layout.activity_bind_back_card5, R.id.tv_bind5_yinhang, R.id.tv_bind5_diqu,
            R.id.tv_bind5_zhihang, R.id.ed_bind5_gongsi, R.id.ed_bind5_kahao, R.id.ed_bind5_phone,
            R.id.ed_bind5_code, R.id.but_bind5_code};
    /** Sent as bankcard_type. */
    protected String bankcardType = "01";
    /** Shown when the name is left empty. */
    protected String mingchengTishi = "请输入持卡人名称";

    private TextView tv_bind_yinhang, tv_bind_diqu;
    private EditText tv_bind_zhihang, ed_bind_gongsi, ed_bind_kahao, ed_bind_phone, ed_bind_code;
    private Button but_bind, but_bind_code;
    /**
     * Set by the branch picker (6868); the region label keeps "请选择" until then.
     */
    private String zhihang, code, sheng, shi;
    /**
     * Seconds left on the code button; the handler counts it down, and a successful send in
     * requestCode resets it to 60.
     */
    private int recLen = 60;

    /**
     * Created on the UI thread with the no-argument constructor, so its messages run on the main
     * looper. Each message with what 1 takes one second off: from 60 the button shows 59s, 58s and
     * so on. At 0 it shows 获取 again, restores the first background and re-enables the button, so
     * the button stays locked for 60 seconds after a code is sent.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                recLen--;
                but_bind_code.setText(recLen + "s");
                if (recLen > 0) {
                    // Schedules the next tick. Only one chain runs at a time, because the button
                    // that starts a chain stays disabled while it counts down.
                    handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
                } else {
                    but_bind_code.setText("获取");
                    but_bind_code.setBackgroundResource(R.drawable.xiaoanniu1);
                    but_bind_code.setEnabled(true);
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // views[0] is the layout and the rest are ids in the order given on the field; a subclass
        // must keep that order, or views end up in the wrong fields.
        setContentView(views[0]);
        MyApplication.getAppManager().addActivity(this);
        tv_bind_yinhang = (TextView) findViewById(views[1]);
        tv_bind_diqu = (TextView) findViewById(views[2]);
        tv_bind_zhihang = (EditText) findViewById(views[3]);
        ed_bind_gongsi = (EditText) findViewById(views[4]);
        ed_bind_kahao = (EditText) findViewById(views[5]);
        ed_bind_phone = (EditText) findViewById(views[6]);
        ed_bind_code = (EditText) findViewById(views[7]);
        // The submit button uses the fixed id R.id.but_bind rather than an entry in views, so
        // every layout this class runs on needs a view with that id.
        but_bind = (Button) findViewById(R.id.but_bind);
        but_bind_code = (Button) findViewById(views[8]);

        setTitle("更换银行卡");
        tv_bind_yinhang.setOnClickListener(this);
        tv_bind_diqu.setOnClickListener(this);
        but_bind.setOnClickListener(this);
        but_bind_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_bind_yinhang) {
            startActivityForResult(new Intent(this, OptionBankActivity.class), Constants.YINHANG_TYPE);
        } else if (v == tv_bind_diqu) {
            // A bank label still reading "请选择" means no bank has been picked. The branch list is
            // looked up by bank name, so a bank is required first.
            String bankName = tv_bind_yinhang.getText().toString().trim();
            if (bankName.equals("请选择")) {
                ToastUtil.showToast(this, "请先选择银行类型");
            } else {
                Intent intent = new Intent(this, ChoiceBankInfoActivity.class);
                intent.putExtra(Constants.YINGHANG_TPPE_INFO, bankName);
                startActivityForResult(intent, Constants.YINHANG_ZHIHANG);
            }
        } else if (v == but_bind_code) {
            requestCode();
        } else if (v == but_bind) {
            panduanData();
        }
    }

    /**
     * Needs a non-empty phone. The button is disabled before sending so a second tap cannot start
     * another request. Failure, a non-"1" status and a parse error each turn it back on; a
     * successful send keeps it off for the countdown.
     */
    private void requestCode() {
        String phone = ed_bind_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入手机号");
            return;
        }
        but_bind_code.setEnabled(false);
        // The phone travels only inside sign, in a string with type and info that is passed
        // through RsaHelpers.sPubEncrypt; it is not sent as a separate form field.
        String sign = RsaHelpers.sPubEncrypt("type=01&info=2&phone=" + phone, this);
        String token = MyApplication.sp.getString("token_shang", "");
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("sign", sign)
                .build();
        Request request = new Request.Builder()
                .url("https://api.merchant.example/api/Sms/send")
                .post(requestBody)
                .build();
        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Callbacks run off the UI thread, so the toast and button change are posted back
                // to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(BindBackCard5Activity.this, "验证码发送失败，请检查网络");
                        but_bind_code.setEnabled(true);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // Both values are read on the worker thread. The server's msg is toasted
                    // whether or not the code went out.
                    final boolean sent = object.optString("status").equals("1");
                    final String msg = object.optString("msg");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(BindBackCard5Activity.this, msg);
                            if (sent) {
                                // The first tick fires one second from now. recLen is reset to 60
                                // in the same UI-thread run, before that tick can fire, so the
                                // first tick shows 59s.
                                handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
                                but_bind_code.setText("60s");
                                but_bind_code.setBackgroundResource(R.drawable.anniu2);
                                but_bind_code.setEnabled(false);
                                recLen = 60;
                            } else {
                                but_bind_code.setEnabled(true);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            but_bind_code.setEnabled(true);
                        }
                    });
                }
            }
        });
    }

    /**
     * Checks the fields in screen order (name, card number, bank, region, phone, code) and stops
     * at the first gap with a single prompt. The branch name and bank code are not checked
     * directly. In this class only the branch picker's result moves the region label off "请选择", so
     * that check stands in for the picker having answered.
     */
    private void panduanData() {
        String gongsi = ed_bind_gongsi.getText().toString().trim();
        String kahao = ed_bind_kahao.getText().toString().trim();
        String yinhang = tv_bind_yinhang.getText().toString().trim();
        String diqu = tv_bind_diqu.getText().toString().trim();
        String phone = ed_bind_phone.getText().toString().trim();
        String yanzheng = ed_bind_code.getText().toString().trim();
        if (TextUtils.isEmpty(gongsi)) {
            ToastUtil.showToast(this, mingchengTishi);
        } else if (TextUtils.isEmpty(kahao)) {
            ToastUtil.showToast(this, "请输入银行卡号");
        } else if (yinhang.equals("请选择")) {
            ToastUtil.showToast(this, "请选择银行类型");
        } else if (diqu.equals("请选择")) {
            ToastUtil.showToast(this, "请选择地区");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入银行预留手机号码");
        } else if (TextUtils.isEmpty(yanzheng)) {
            ToastUtil.showToast(this, "请输入验证码");
        } else {
            requestTijiao(gongsi, kahao, yinhang, phone, yanzheng);
        }
    }

    /**
     * Posts the form with type "add" and this screen's bankcard_type. The province, city and area
     * codes are read from the Constants fields, not from this screen's picker extras; sheng and
     * shi only feed the region label. On status "1" it sets a result carrying an Intent and
     * finishes.
     */
    private void requestTijiao(String gongsi, String kahao, String yinhang, String phone, String yanzheng) {
        LoadDialog.getLoadDialog().bangding(this);
        String token = MyApplication.sp.getString("token_shang", "");
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("type", "add")
                .add("bankcard_no", kahao)
                .add("bankcard_type", bankcardType)
                .add("bankcaerd_name", gongsi)
                .add("phone", phone)
                .add("bankname", yinhang)
                .add("banknum", code)
                .add("province_code", Constants.BANK_SHENG_CODE)
                .add("city_code", Constants.BANK_SHI_CODE)
                .add("area_code", Constants.BANK_QU_CODE)
                .add("sub_bankname", zhihang)
                .add("code", yanzheng)
                .build();
        Request request = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/bindbankno")
                .post(requestBody)
                .build();
        new OkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // Any status other than "1" shows the server's msg and leaves the form as it
                    // is.
                    if (object.optString("status").equals("1")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                // The extra only makes the returned Intent non-null; the card
                                // screen here reloads when data is not null and does not read the
                                // extras.
                                intent.putExtra("fdfd", "fd");
                                // The result code is BANGDING_YINHANGKA, the same constant the
                                // card screen uses as its request code.
                                setResult(Constants.BANGDING_YINHANGKA, intent);
                                PublicDialog.show3Toast(BindBackCard5Activity.this, "更换银行卡成功");
                                LoadDialog.getLoadDialog().removeDialog();
                                finish();
                            }
                        });
                    } else {
                        PublicDialog.showToast(BindBackCard5Activity.this, object.optString("msg"));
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
        // Bank picker result. If the chosen name differs from the current label, the branch, bank
        // code and region are cleared and the region label goes back to "请选择", so panduanData will
        // ask for a region again. Choosing the same bank keeps them.
        if (Constants.YINHANG_TYPE == requestCode && data != null) {
            String bank = data.getStringExtra(Constants.YINHANG_TYPE_TEXT);
            if (!TextUtils.equals(bank, tv_bind_yinhang.getText().toString().trim())) {
                zhihang = null;
                code = null;
                sheng = null;
                shi = null;
                tv_bind_zhihang.setText("");
                tv_bind_diqu.setText("请选择");
                tv_bind_diqu.setTextColor(getResources().getColor(R.color.meixuanze));
            }
            tv_bind_yinhang.setText(bank);
            tv_bind_yinhang.setTextColor(getResources().getColor(R.color.colorQueren));
        }
        // Branch picker result: sets the branch name and bank code, and sets the region label to
        // sheng, a space, then shi.
        if (Constants.YINHANG_ZHIHANG == requestCode && data != null) {
            zhihang = data.getStringExtra(Constants.YINHANG_ZHIHANG_TEXT);
            code = data.getStringExtra(Constants.YINHANG_ZHIHANGHAO_TEXT);
            sheng = data.getStringExtra(Constants.YINHANG_ZHIHAN_SHENG_TEXT);
            shi = data.getStringExtra(Constants.YINHANG_ZHIHANG_SHI_TEXT);
            tv_bind_zhihang.setText(zhihang);
            tv_bind_zhihang.setTextColor(getResources().getColor(R.color.colorQueren));
            tv_bind_diqu.setText(sheng + " " + shi);
            tv_bind_diqu.setTextColor(getResources().getColor(R.color.colorQueren));
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending tick so the handler does not touch the button after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
