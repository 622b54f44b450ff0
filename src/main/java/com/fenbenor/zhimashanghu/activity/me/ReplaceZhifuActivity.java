package com.fenbenor.zhimashanghu.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.base.BaseUrl;
import com.fenbenor.zhimashanghu.databinding.ActivityReplaceZhifuBinding;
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
 * 修改支付密码, first step: the current payment password is checked with PayPassword (encrypted
 * reply); when right, ReplaceZhifu2Activity takes the new one, with the old one in
 * xiugai_ali_pass_s. The forgot link leads to the SMS reset.
 */
public class ReplaceZhifuActivity extends BaseActivity<ActivityReplaceZhifuBinding> implements View.OnClickListener {

    private static final int[] SHU = {R.id.ll_payment_shu0, R.id.ll_payment_shu1, R.id.ll_payment_shu2,
            R.id.ll_payment_shu3, R.id.ll_payment_shu4, R.id.ll_payment_shu5, R.id.ll_payment_shu6,
            R.id.ll_payment_shu7, R.id.ll_payment_shu8, R.id.ll_payment_shu9};
    private ImageView[] iv_payment_shu;
    private String pass1 = "";
    private final int mess = 1;

    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == mess) {
                LoadDialog.getLoadDialog().yanzheng(ReplaceZhifuActivity.this);
                requestXiaoyan(RsaHelpers.sPubEncrypt("pay_password=" + pass1, ReplaceZhifuActivity.this), pass1);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replace_zhifu);
        MyApplication.getAppManager().addActivity(this);
        iv_payment_shu = new ImageView[]{findViewById(R.id.iv_payment_shu1), findViewById(R.id.iv_payment_shu2),
                findViewById(R.id.iv_payment_shu3), findViewById(R.id.iv_payment_shu4),
                findViewById(R.id.iv_payment_shu5), findViewById(R.id.iv_payment_shu6)};
        setTitle("修改支付密码");
        for (int id : SHU) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.ll_payment_delete).setOnClickListener(this);
        findViewById(R.id.tv_payment_forgot).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_payment_forgot) {//忘记密码
            startActivity(new Intent(ReplaceZhifuActivity.this, ForgotPaawprdActivity.class));
        } else if (view.getId() == R.id.ll_payment_delete) {//删除
            if (pass1.length() >= 1 && pass1.length() < 6) {
                iv_payment_shu[pass1.length() - 1].setVisibility(View.INVISIBLE);
                pass1 = pass1.substring(0, pass1.length() - 1);
            }
        } else {
            for (int i = 0; i < SHU.length; i++) {
                if (SHU[i] == view.getId() && pass1.length() < 6) {
                    pass1 = pass1 + i;
                    iv_payment_shu[pass1.length() - 1].setVisibility(View.VISIBLE);
                    if (pass1.length() == 6) {
                        handler.sendMessageDelayed(handler.obtainMessage(mess), 700);
                    }
                }
            }
        }
    }

    //请求验证原密码
    private void requestXiaoyan(String sign, final String jiumima) {
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("sign", sign)
                .build();
        Request requestPost = new Request.Builder()
                .url(BaseUrl.YANZHENG_PASSWORD)
                .post(requestBody)
                .build();
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String shuju = rsaJiemi(response.body().string());
                String msg = "";
                boolean chenggong = false;
                try {
                    JSONObject jsonObject = new JSONObject(shuju);
                    chenggong = jsonObject.optString("status").equals("1");
                    msg = jsonObject.optString("msg");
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
                            Intent intent = new Intent(ReplaceZhifuActivity.this, ReplaceZhifu2Activity.class);
                            intent.putExtra("xiugai_ali_pass_s", jiumima);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtil.showToast(ReplaceZhifuActivity.this, msg_s);
                            pass1 = "";
                            for (ImageView dian : iv_payment_shu) {
                                dian.setVisibility(View.INVISIBLE);
                            }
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
