package com.fenbenor.zhimashanghu.activity.me;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.base.BaseUrl;
import com.fenbenor.zhimashanghu.databinding.ActivityPaymentPasswordBinding;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.RsaHelpers;
import com.fenbenor.zhimashanghu.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 设置支付密码: the six digits are typed twice; when both entries agree they go (RSA sign) to
 * addPayPassword, whose reply the server encrypts with its private key.
 */
public class PaymentPasswordActivity extends BaseActivity<ActivityPaymentPasswordBinding> implements View.OnClickListener {

    private static final int[] SHU = {R.id.ll_payment_shu0, R.id.ll_payment_shu1, R.id.ll_payment_shu2,
            R.id.ll_payment_shu3, R.id.ll_payment_shu4, R.id.ll_payment_shu5, R.id.ll_payment_shu6,
            R.id.ll_payment_shu7, R.id.ll_payment_shu8, R.id.ll_payment_shu9};
    private ImageView[] iv_payment_shu;
    private TextView tv_payment;
    private String pass1 = "";//第一次输入
    private String pass2 = "";//再次输入（确认）
    private int type = 1;
    private final int mess = 1;
    private final int mess2 = 2;

    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case mess://第一次输入完成
                    qingkong();
                    type = 2;
                    tv_payment.setText("请再次输入，确认支付密码");
                    break;
                case mess2://再次输入完成确认
                    if (pass1.equals(pass2)) {
                        LoadDialog.getLoadDialog().baocun(PaymentPasswordActivity.this);
                        requestPassword(RsaHelpers.sPubEncrypt("newpassword=" + pass1 + "&newpassword_confirmed=" + pass2,
                                PaymentPasswordActivity.this));
                    } else {
                        ToastUtil.showToast(PaymentPasswordActivity.this, "密码输入错误，请重新输入密码");
                        pass2 = "";
                        qingkong();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_password);
        MyApplication.getAppManager().addActivity(this);
        iv_payment_shu = new ImageView[]{findViewById(R.id.iv_payment_shu1), findViewById(R.id.iv_payment_shu2),
                findViewById(R.id.iv_payment_shu3), findViewById(R.id.iv_payment_shu4),
                findViewById(R.id.iv_payment_shu5), findViewById(R.id.iv_payment_shu6)};
        tv_payment = findViewById(R.id.tv_payment);
        setTitle("设置支付密码");
        for (int id : SHU) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.ll_payment_delete).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_payment_delete) {
            shanchu();
            return;
        }
        for (int i = 0; i < SHU.length; i++) {
            if (SHU[i] == view.getId()) {
                panduan(i);
            }
        }
    }

    //输入密码为六位黑点显示，满六位一秒后进入下一步
    private void panduan(int shu) {
        String pass = type == 1 ? pass1 : pass2;
        if (pass.length() < 6) {
            pass = pass + shu;
            iv_payment_shu[pass.length() - 1].setVisibility(View.VISIBLE);
            if (type == 1) {
                pass1 = pass;
            } else {
                pass2 = pass;
            }
            if (pass.length() == 6) {
                handler.sendMessageDelayed(handler.obtainMessage(type == 1 ? mess : mess2), 1000);
            }
        }
    }

    //删除
    private void shanchu() {
        String pass = type == 1 ? pass1 : pass2;
        if (pass.length() >= 1 && pass.length() < 6) {
            iv_payment_shu[pass.length() - 1].setVisibility(View.INVISIBLE);
            pass = pass.substring(0, pass.length() - 1);
            if (type == 1) {
                pass1 = pass;
            } else {
                pass2 = pass;
            }
        }
    }

    private void qingkong() {
        for (ImageView dian : iv_payment_shu) {
            dian.setVisibility(View.INVISIBLE);
        }
    }

    //从头再来：两次输入都清空
    private void chongxin() {
        pass1 = "";
        pass2 = "";
        type = 1;
        qingkong();
        tv_payment.setText("请设置支付密码");
    }

    private void requestPassword(String sign) {
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("sign", sign)
                .build();
        Request requestPost = new Request.Builder()
                .url(BaseUrl.ZHIFU_PASSWORD)
                .post(requestBody).build();
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String shuju = rsaJiemi(response.body().string());//数据解密
                String msg = "";
                boolean chenggong = false;
                try {
                    JSONObject object = new JSONObject(shuju);
                    chenggong = object.optString("status").equals("1");
                    msg = object.optString("msg");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean ok = chenggong;
                final String msg_s = msg;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadDialog.getLoadDialog().removeDialog();
                        if (ok) {
                            ToastUtil.showToast(PaymentPasswordActivity.this, "支付密码设置成功");
                            finish();
                        } else {
                            ToastUtil.showToast(PaymentPasswordActivity.this, msg_s);
                            chongxin();
                        }
                    }
                });
            }
        });
    }

    //用公钥解密后台返回的数据
    private String rsaJiemi(String shuju) {
        byte[] publicKey = Base64.decode(RsaHelpers.getAssetsData(this), Base64.DEFAULT);
        try {
            return new String(RsaHelpers.decryptByPublicKey(RsaHelpers.base64Dec(shuju), publicKey));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
