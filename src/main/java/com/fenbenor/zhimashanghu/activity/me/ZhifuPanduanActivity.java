/*
 * Six-digit payment password pad that reports success to the screen that started it. Each digit
 * tap appends the digit to the password list and lights the next dot. The sixth digit schedules a
 * handler message 700 ms later, which joins the digits, RSA-encrypts "pay_password=<digits>" with
 * the public key read from assets and posts the Base64 result as sign with the token. The reply
 * body is decrypted with the same public key before JSON parsing. On status "1" the screen returns
 * result code YANZHENG_MIMA and finishes; otherwise chongzhi clears the digits and dots for
 * another try. The sun counter and the password list must change together, because sun picks which
 * dot to show or hide.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityZhifuPanduanBinding;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.RsaHelpers;
import com.fenbenor.zhimashanghu.utils.ToastUtil;

import java.io.IOException;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 提现支付判断
 */
public class ZhifuPanduanActivity extends BaseActivity<ActivityZhifuPanduanBinding> implements View.OnClickListener {
    private LinearLayout ll_payment_shu1, ll_payment_shu2, ll_payment_shu3, ll_payment_shu4, ll_payment_shu5, ll_payment_shu6,
            ll_payment_shu7, ll_payment_shu8, ll_payment_shu9, ll_payment_shu0, ll_payment_delete;
    private ImageView iv_payment_shu1, iv_payment_shu2, iv_payment_shu3, iv_payment_shu4, iv_payment_shu5, iv_payment_shu6;
    private TextView tv_payment, tv_payment_forgot;
    /**
     * Count of digits entered, from 0 to 6, kept equal to password.size().
     */
    private int sun = 0;
    /**
     * Digits in the order they were tapped.
     */
    private List<Integer> password;
    /**
     * RSA with PKCS#1 v1.5 padding. The message "pay_password=" plus six digits is 19 bytes, well
     * under that padding's limit of key size in bytes minus 11.
     */
    private static final String RSATYPE = "RSA/ECB/PKCS1Padding";
    /**
     * Buffer for the joined digits; requestXiaoyan clears it before each request, so a retry does
     * not append to old digits.
     */
    private String pass1 = "";
    private String pasword;
    /**
     * Message code for the delayed submit; shanchu uses it to cancel a pending submit.
     */
    private final int mess = 1;

    /**
     * Built with the no-argument constructor while the activity is created, so it takes that
     * thread's looper, and handleMessage runs there, where touching views is allowed.
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case mess:
                    // Shows the verifying dialog; the success path or chongzhi removes it.
                    LoadDialog.getLoadDialog().yanzheng(ZhifuPanduanActivity.this);
                    pasword = "";
                    // Joins the digits: for example [1,2,3,4,5,6] gives "123456", which is sent as
                    // "pay_password=123456".
                    for (int i = 0; i < password.size(); i++) {
                        pass1 = pass1 + password.get(i);
                    }
                    pasword = pass1;
                    sPubEncrypt("pay_password=" + pass1);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //activity界面
        setContentView(R.layout.activity_zhifu_panduan);
        //加入Activity管理
        MyApplication.getAppManager().addActivity(this);
        //数字1
        ll_payment_shu1 = (LinearLayout) findViewById(R.id.ll_payment_shu1);
        //数字2
        ll_payment_shu2 = (LinearLayout) findViewById(R.id.ll_payment_shu2);
        //数字3
        ll_payment_shu3 = (LinearLayout) findViewById(R.id.ll_payment_shu3);
        //数字4
        ll_payment_shu4 = (LinearLayout) findViewById(R.id.ll_payment_shu4);
        //数字5
        ll_payment_shu5 = (LinearLayout) findViewById(R.id.ll_payment_shu5);
        //数字6
        ll_payment_shu6 = (LinearLayout) findViewById(R.id.ll_payment_shu6);
        //数字7
        ll_payment_shu7 = (LinearLayout) findViewById(R.id.ll_payment_shu7);
        //数字8
        ll_payment_shu8 = (LinearLayout) findViewById(R.id.ll_payment_shu8);
        //数字9
        ll_payment_shu9 = (LinearLayout) findViewById(R.id.ll_payment_shu9);
        //数字0
        ll_payment_shu0 = (LinearLayout) findViewById(R.id.ll_payment_shu0);
        //删除
        ll_payment_delete = (LinearLayout) findViewById(R.id.ll_payment_delete);
        //黑点1
        iv_payment_shu1 = (ImageView) findViewById(R.id.iv_payment_shu1);
        //黑点2
        iv_payment_shu2 = (ImageView) findViewById(R.id.iv_payment_shu2);
        //黑点3
        iv_payment_shu3 = (ImageView) findViewById(R.id.iv_payment_shu3);
        //黑点4
        iv_payment_shu4 = (ImageView) findViewById(R.id.iv_payment_shu4);
        //黑点5
        iv_payment_shu5 = (ImageView) findViewById(R.id.iv_payment_shu5);
        //黑点6
        iv_payment_shu6 = (ImageView) findViewById(R.id.iv_payment_shu6);
        tv_payment = (TextView) findViewById(R.id.tv_payment);
        //忘记密码
        tv_payment_forgot = (TextView) findViewById(R.id.tv_payment_forgot);
        //设置标题
        setTitle("验证密码");
        //所有存入的值
        password = new ArrayList<>();
        //数字1点击
        ll_payment_shu1.setOnClickListener(this);
        //数字2点击
        ll_payment_shu2.setOnClickListener(this);
        //数字3点击
        ll_payment_shu3.setOnClickListener(this);
        //数字4点击
        ll_payment_shu4.setOnClickListener(this);
        //数字5点击
        ll_payment_shu5.setOnClickListener(this);
        //数字6点击
        ll_payment_shu6.setOnClickListener(this);
        //数字7点击
        ll_payment_shu7.setOnClickListener(this);
        //数字8点击
        ll_payment_shu8.setOnClickListener(this);
        //数字9点击
        ll_payment_shu9.setOnClickListener(this);
        //数字0点击
        ll_payment_shu0.setOnClickListener(this);
        //删除
        ll_payment_delete.setOnClickListener(this);
        //忘记密码
        tv_payment_forgot.setOnClickListener(this);
    }

    //加密
    public String sPubEncrypt(String content) {
        // Returns the Base64 ciphertext, or null if a step fails. On failure the exception is
        // printed and no request is sent. The handler ignores the return value because the request
        // is sent from inside.
        String s = null;
        String key = "";
        try {
            try {
                //            获取公钥内容
                key = RsaHelpers.getAssetsData(this);
                //            获取公钥
                PublicKey publicKey = RsaHelpers.getPublicKey(key);
                //            获取Cipher
                Cipher cipher = Cipher.getInstance(RSATYPE);
                // getBytes uses the platform default charset, which is UTF-8 on Android; this text
                // is plain ASCII either way.
                byte[] contentBytes = content.getBytes();
                //            初始化为加密模式
                cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                //            加密
                byte[] encrypt = cipher.doFinal(contentBytes);
                // The encoded ciphertext is passed straight to the server request as sign.
                s = RsaHelpers.base64Enc(encrypt);
                requestXiaoyan(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return s;
    }

    //请求验证密码
    private void requestXiaoyan(String sign) {
        // Empties the join buffer so the next six digits start fresh.
        pass1 = "";
        //获取token
        String token = MyApplication.sp.getString("token_shang", "");
        //创建请求客户端
        OkHttpClient httpClient = new OkHttpClient();
        //请求体
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("sign", sign)
                .build();
        //请求地址
        Request requestPost = new Request.Builder()
                .url("https://merchant-api.example/api/merchant/PayPassword")
                .post(requestBody)
                .build();
        //执行请求
        httpClient.newCall(requestPost).enqueue(new Callback() {
            //失败
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure only resets the pad and hides the dialog; no message is shown.
                chongzhi();
            }

            //成功
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //获取加密后的数据
                String shuju = response.body().string();
                //解密
                shuju = rsaJiemi(shuju);
                // rsaJiemi returns an empty string when decryption fails, so the JSONObject
                // constructor throws and the catch resets the pad.
                try {
                    JSONObject jsonObject = new JSONObject(shuju);
                    //status为1的时候
                    if (jsonObject.optString("status").equals("1")) {
                        //返回结果并关闭页面
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                // The caller checks resultCode against this constant, not
                                // requestCode, to decide whether to withdraw.
                                setResult(Constants.YANZHENG_MIMA, intent);
                                finish();
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        // The message is toasted on the UI thread, while chongzhi posts the reset
                        // as a separate task.
                        String msg = jsonObject.optString("msg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(ZhifuPanduanActivity.this, msg);
                            }
                        });
                        chongzhi();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    chongzhi();
                }
            }
        });
    }

    //拿到后台的码进行解密
    private String rsaJiemi(String shuju1) {
        //公钥
        String assetsData1 = RsaHelpers.getAssetsData(this);
        //Base64解码
        byte[] bytesss = Base64.decode(assetsData1, Base64.DEFAULT);
        // Stays empty if decoding or decryption throws.
        String string = "";
        try {
            //获取解密后的内容
            byte[] decryptByPublicKey = RsaHelpers.decryptByPublicKey(RsaHelpers.base64Dec(shuju1), bytesss);
            //把解密后的转成字符串
            string = new String(decryptByPublicKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }

    //重置输入
    private void chongzhi() {
        // Runs on the UI thread because OkHttp callbacks call it. The list and sun are cleared
        // together so they stay in step.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                password.clear();
                sun = 0;
                iv_payment_shu1.setVisibility(View.INVISIBLE);
                iv_payment_shu2.setVisibility(View.INVISIBLE);
                iv_payment_shu3.setVisibility(View.INVISIBLE);
                iv_payment_shu4.setVisibility(View.INVISIBLE);
                iv_payment_shu5.setVisibility(View.INVISIBLE);
                iv_payment_shu6.setVisibility(View.INVISIBLE);
                LoadDialog.getLoadDialog().removeDialog();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //输入1
            case R.id.ll_payment_shu1:
                panduan(1);
                break;
            //输入2
            case R.id.ll_payment_shu2:
                panduan(2);
                break;
            //输入3
            case R.id.ll_payment_shu3:
                panduan(3);
                break;
            //输入4
            case R.id.ll_payment_shu4:
                panduan(4);
                break;
            //输入5
            case R.id.ll_payment_shu5:
                panduan(5);
                break;
            //输入6
            case R.id.ll_payment_shu6:
                panduan(6);
                break;
            //输入7
            case R.id.ll_payment_shu7:
                panduan(7);
                break;
            //输入8
            case R.id.ll_payment_shu8:
                panduan(8);
                break;
            //输入9
            case R.id.ll_payment_shu9:
                panduan(9);
                break;
            //输入0
            case R.id.ll_payment_shu0:
                panduan(0);
                break;
            //删除
            case R.id.ll_payment_delete:
                shanchu();
                break;
            //忘记密码
            case R.id.tv_payment_forgot:
                // Opens the forgot-password screen on top of this one, which stays in the back
                // stack.
                startActivity(new Intent(ZhifuPanduanActivity.this, ForgotPaawprdActivity.class));
                break;
        }
    }

    //删除
    private void shanchu() {
        // A delete within the 700 ms after the sixth digit cancels the pending submit, so the
        // password is not sent.
        handler.removeMessages(mess);
        // Nothing happens when sun is 0. Otherwise dot number sun is hidden and the last digit
        // removed; for example, at sun 3 dot 3 is hidden, the third digit is dropped and sun
        // becomes 2.
        if (sun >= 1) {
            if (sun == 1) {
                iv_payment_shu1.setVisibility(View.INVISIBLE);
                sun--;
                password.remove(password.size() - 1);
            } else if (sun == 2) {
                iv_payment_shu2.setVisibility(View.INVISIBLE);
                sun--;
                password.remove(password.size() - 1);
            } else if (sun == 3) {
                iv_payment_shu3.setVisibility(View.INVISIBLE);
                password.remove(password.size() - 1);
                sun--;
            } else if (sun == 4) {
                iv_payment_shu4.setVisibility(View.INVISIBLE);
                password.remove(password.size() - 1);
                sun--;
            } else if (sun == 5) {
                iv_payment_shu5.setVisibility(View.INVISIBLE);
                password.remove(password.size() - 1);
                sun--;
            } else if (sun == 6) {
                iv_payment_shu6.setVisibility(View.INVISIBLE);
                sun--;
                password.remove(password.size() - 1);
            }
        }
    }

    //输入密码为六位黑点显示
    private void panduan(int shu) {
        // Digits after the sixth are ignored, so the delayed submit is queued once per full entry.
        if (sun < 6) {
            sun++;
            password.add(shu);
            if (sun == 1) {
                iv_payment_shu1.setVisibility(View.VISIBLE);
            } else if (sun == 2) {
                iv_payment_shu2.setVisibility(View.VISIBLE);
            } else if (sun == 3) {
                iv_payment_shu3.setVisibility(View.VISIBLE);
            } else if (sun == 4) {
                iv_payment_shu4.setVisibility(View.VISIBLE);
            } else if (sun == 5) {
                iv_payment_shu5.setVisibility(View.VISIBLE);
            } else if (sun == 6) {
                iv_payment_shu6.setVisibility(View.VISIBLE);
                // The delay lets the sixth dot appear before verification starts and leaves a
                // window for shanchu to cancel.
                Message message = handler.obtainMessage(mess);
                handler.sendMessageDelayed(message, 700);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate so the activity manager drops this screen.
        MyApplication.getAppManager().finishActivity(this);
    }
}
