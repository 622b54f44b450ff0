package com.fenbenor.zhimashanghu.activity.me.bank;

import android.content.Intent;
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
import com.fenbenor.zhimashanghu.databinding.ActivityBindBackCard6Binding;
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
 * 更换银行卡 (corporate account, bankcard_type "02"): the same form as BindBackCard7Activity. On
 * success it returns 7474 with data and closes, which unwinds the change chain.
 */
public class BindBackCard6Activity extends BaseActivity<ActivityBindBackCard6Binding> implements View.OnClickListener {

    private TextView tv_bind6_yinhang, tv_bind6_diqu;
    private EditText tv_bind6_zhihang, ed_bind6_gongsi, ed_bind6_kahao, ed_bind6_phone, ed_bind6_code;
    private Button but_bind, but_bind6_code;
    /**
     * Set by the branch picker (6868); the region label keeps "请选择" until then.
     */
    private String zhihang, code, sheng, shi;
    private int recLen = 60;

    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                recLen--;
                but_bind6_code.setText(recLen + "s");
                if (recLen > 0) {
                    handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
                } else {
                    but_bind6_code.setText("获取");
                    but_bind6_code.setBackgroundResource(R.drawable.xiaoanniu1);
                    but_bind6_code.setEnabled(true);
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_back_card6);
        MyApplication.getAppManager().addActivity(this);
        tv_bind6_yinhang = (TextView) findViewById(R.id.tv_bind6_yinhang);
        tv_bind6_diqu = (TextView) findViewById(R.id.tv_bind6_diqu);
        tv_bind6_zhihang = (EditText) findViewById(R.id.tv_bind6_zhihang);
        ed_bind6_gongsi = (EditText) findViewById(R.id.ed_bind6_gongsi);
        ed_bind6_kahao = (EditText) findViewById(R.id.ed_bind6_kahao);
        ed_bind6_phone = (EditText) findViewById(R.id.ed_bind6_phone);
        ed_bind6_code = (EditText) findViewById(R.id.ed_bind6_code);
        but_bind = (Button) findViewById(R.id.but_bind);
        but_bind6_code = (Button) findViewById(R.id.but_bind6_code);

        setTitle("更换银行卡");
        tv_bind6_yinhang.setOnClickListener(this);
        tv_bind6_diqu.setOnClickListener(this);
        but_bind.setOnClickListener(this);
        but_bind6_code.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bind6_yinhang:
                startActivityForResult(new Intent(this, OptionBankActivity.class), Constants.YINHANG_TYPE);
                break;
            case R.id.tv_bind6_diqu:
                String bankName = tv_bind6_yinhang.getText().toString().trim();
                if (bankName.equals("请选择")) {
                    ToastUtil.showToast(this, "请先选择银行类型");
                } else {
                    Intent intent = new Intent(this, ChoiceBankInfoActivity.class);
                    intent.putExtra(Constants.YINGHANG_TPPE_INFO, bankName);
                    startActivityForResult(intent, Constants.YINHANG_ZHIHANG);
                }
                break;
            case R.id.but_bind6_code:
                requestCode();
                break;
            case R.id.but_bind:
                panduanData();
                break;
        }
    }

    private void requestCode() {
        String phone = ed_bind6_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入手机号");
            return;
        }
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
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    final boolean sent = object.optString("status").equals("1");
                    final String msg = object.optString("msg");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(BindBackCard6Activity.this, msg);
                            if (sent) {
                                handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
                                but_bind6_code.setText("60s");
                                but_bind6_code.setBackgroundResource(R.drawable.anniu2);
                                but_bind6_code.setEnabled(false);
                                recLen = 60;
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void panduanData() {
        String gongsi = ed_bind6_gongsi.getText().toString().trim();
        String kahao = ed_bind6_kahao.getText().toString().trim();
        String yinhang = tv_bind6_yinhang.getText().toString().trim();
        String diqu = tv_bind6_diqu.getText().toString().trim();
        String phone = ed_bind6_phone.getText().toString().trim();
        String yanzheng = ed_bind6_code.getText().toString().trim();
        if (TextUtils.isEmpty(gongsi)) {
            ToastUtil.showToast(this, "请输入公司名称");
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

    private void requestTijiao(String gongsi, String kahao, String yinhang, String phone, String yanzheng) {
        LoadDialog.getLoadDialog().bangding(this);
        String token = MyApplication.sp.getString("token_shang", "");
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("type", "add")
                .add("bankcard_no", kahao)
                .add("bankcard_type", "02")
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
                    if (object.optString("status").equals("1")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                intent.putExtra("fdfd", "fd");
                                setResult(Constants.BANGDING_YINHANGKA, intent);
                                PublicDialog.show3Toast(BindBackCard6Activity.this, "更换银行卡成功");
                                LoadDialog.getLoadDialog().removeDialog();
                                finish();
                            }
                        });
                    } else {
                        PublicDialog.showToast(BindBackCard6Activity.this, object.optString("msg"));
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
        if (Constants.YINHANG_TYPE == requestCode && data != null) {
            tv_bind6_yinhang.setText(data.getStringExtra(Constants.YINHANG_TYPE_TEXT));
            tv_bind6_yinhang.setTextColor(getResources().getColor(R.color.colorQueren));
        }
        if (Constants.YINHANG_ZHIHANG == requestCode && data != null) {
            zhihang = data.getStringExtra(Constants.YINHANG_ZHIHANG_TEXT);
            code = data.getStringExtra(Constants.YINHANG_ZHIHANGHAO_TEXT);
            sheng = data.getStringExtra(Constants.YINHANG_ZHIHAN_SHENG_TEXT);
            shi = data.getStringExtra(Constants.YINHANG_ZHIHANG_SHI_TEXT);
            tv_bind6_zhihang.setText(zhihang);
            tv_bind6_zhihang.setTextColor(getResources().getColor(R.color.colorQueren));
            tv_bind6_diqu.setText(sheng + " " + shi);
            tv_bind6_diqu.setTextColor(getResources().getColor(R.color.colorQueren));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
