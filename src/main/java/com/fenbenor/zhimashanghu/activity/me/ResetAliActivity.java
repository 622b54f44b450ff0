/*
 * Runs a two-pass, six-digit payment-password reset screen: digit and delete taps fill a first
 * list, then, after a one-second delay, a confirmation list, and each filled digit is shown by one
 * of six dot images. `type` selects which list the keypad writes to, and `sun` counts the digits
 * in the current pass, so both must be reset together whenever a pass restarts. When the two
 * passes match, the code from the launching intent and both passwords are RSA-encrypted with a key
 * read from assets and posted with the stored token. The encrypted reply is decrypted with the
 * same key and parsed as JSON; a success status closes the screen.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityResetAliBinding;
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
 * Click handler for the custom keypad; it has no text input field, so all entry goes through
 * onClick and the dot images.
 */
public class ResetAliActivity extends BaseActivity<ActivityResetAliBinding> implements View.OnClickListener {//支付宝重置密码

    private LinearLayout ll_payment_shu1;
    private LinearLayout ll_payment_shu2;
    private LinearLayout ll_payment_shu3;
    private LinearLayout ll_payment_shu4;
    private LinearLayout ll_payment_shu5;
    private LinearLayout ll_payment_shu6;
    private LinearLayout ll_payment_shu7;
    private LinearLayout ll_payment_shu8;
    private LinearLayout ll_payment_shu9;
    private LinearLayout ll_payment_shu0;
    private LinearLayout ll_payment_delete;
    private ImageView iv_payment_shu1;
    private ImageView iv_payment_shu2;
    private ImageView iv_payment_shu3;
    private ImageView iv_payment_shu4;
    private ImageView iv_payment_shu5;
    private ImageView iv_payment_shu6;
    private TextView tv_payment;

    private List<Integer> password;//第一次输入

    private List<Integer> password2;//再次输入（确认）

    /**
     * Number of digits entered in the current pass (0 to 6); it also picks which dot image to show
     * or hide, so it must match the size of the active list.
     */
    private int sun = 0;

    /**
     * First-pass digits joined into one string by the handler once six are entered.
     */
    private String pass1 = "";
    /**
     * Confirmation digits joined into one string, rebuilt on each confirmation attempt.
     */
    private String pass2 = "";
    /**
     * Entry phase: 1 routes keypad taps to the first list, 2 routes them to the confirmation list.
     * Once set to 2 it stays 2 for the life of the screen.
     */
    private int type = 1;


    /**
     * The no-argument Handler binds to the looper of the thread that builds this activity, the UI
     * thread, so the delayed messages below may touch views directly. Message 1 ends the first
     * pass and message 2 checks the confirmation.
     */
    final Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case mess://第一次输入完成
                    iv_payment_shu1.setVisibility(View.INVISIBLE);
                    iv_payment_shu2.setVisibility(View.INVISIBLE);
                    iv_payment_shu3.setVisibility(View.INVISIBLE);
                    iv_payment_shu4.setVisibility(View.INVISIBLE);
                    iv_payment_shu5.setVisibility(View.INVISIBLE);
                    iv_payment_shu6.setVisibility(View.INVISIBLE);
                    // Switching to phase 2 and zeroing the counter here means the next keypad tap
                    // starts the confirmation list at dot one.
                    type = 2;
                    sun = 0;
                    // Joins the digits in tap order, e.g. taps 1,2,3,4,5,6 give pass1 "123456"; a
                    // leading 0 is kept because the digits are appended as text.
                    for (int j = 0; j < password.size(); j++) {
                        pass1 = pass1 + password.get(j);
                    }
                    tv_payment.setText("请再次输入，确认支付密码");

                    break;
                case mess2://再次输入完成确认
                    // Cleared first so a repeated confirmation attempt does not append to the
                    // previous attempt's digits.
                    pass2 = "";
                    for (int j = 0; j < password2.size(); j++) {
                        pass2 = pass2 + password2.get(j);
                    }
                    if (pass1.equals(pass2)) {
                        //两次确认成功，请求后台接口
                        Intent intent = getIntent();
                        // The extra is cast to String; string concatenation below renders a
                        // missing extra as the text "null".
                        String code = (String) intent.getSerializableExtra("chongzhi_zhifu_s");

                        // Builds a form-style plaintext, e.g. code "abc" and password "123456"
                        // give "code=abc&newpassword=123456&newpassword_confirmed=123456", which
                        // is encrypted and sent as one value.
                        sPubEncrypt("code=" + code + "&newpassword=" + pass1 + "&newpassword_confirmed=" + pass2);

                    } else {
                        // On a mismatch only the confirmation pass restarts: type stays 2 and
                        // pass1 is kept, so the user re-enters just the second six digits.
                        ToastUtil.showToast(ResetAliActivity.this, "密码输入错误，请重新输入密码");
                        pass2 = "";
                        password2.clear();
                        sun = 0;
                        iv_payment_shu1.setVisibility(View.INVISIBLE);
                        iv_payment_shu2.setVisibility(View.INVISIBLE);
                        iv_payment_shu3.setVisibility(View.INVISIBLE);
                        iv_payment_shu4.setVisibility(View.INVISIBLE);
                        iv_payment_shu5.setVisibility(View.INVISIBLE);
                        iv_payment_shu6.setVisibility(View.INVISIBLE);
                    }
                    break;

            }
            super.handleMessage(msg);
        }

        ;
    };
    /**
     * Message codes for the handler: 1 finishes the first pass, 2 finishes the confirmation pass.
     */
    private final int mess = 1;
    private final int mess2 = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_ali);
        MyApplication.getAppManager().addActivity(this);
        //获取控件
        ll_payment_shu1 = findViewById(R.id.ll_payment_shu1);
        ll_payment_shu2 = findViewById(R.id.ll_payment_shu2);
        ll_payment_shu3 = findViewById(R.id.ll_payment_shu3);
        ll_payment_shu4 = findViewById(R.id.ll_payment_shu4);
        ll_payment_shu5 = findViewById(R.id.ll_payment_shu5);
        ll_payment_shu6 = findViewById(R.id.ll_payment_shu6);
        ll_payment_shu7 = findViewById(R.id.ll_payment_shu7);
        ll_payment_shu8 = findViewById(R.id.ll_payment_shu8);
        ll_payment_shu9 = findViewById(R.id.ll_payment_shu9);
        ll_payment_shu0 = findViewById(R.id.ll_payment_shu0);
        ll_payment_delete = findViewById(R.id.ll_payment_delete);
        iv_payment_shu1 = findViewById(R.id.iv_payment_shu1);
        iv_payment_shu2 = findViewById(R.id.iv_payment_shu2);
        iv_payment_shu3 = findViewById(R.id.iv_payment_shu3);
        iv_payment_shu4 = findViewById(R.id.iv_payment_shu4);
        iv_payment_shu5 = findViewById(R.id.iv_payment_shu5);
        iv_payment_shu6 = findViewById(R.id.iv_payment_shu6);
        tv_payment = findViewById(R.id.tv_payment);


        setTitle("重置支付密码");
        // The lists are created before the listeners are attached, because every digit tap adds to
        // one of them.
        password = new ArrayList<>();
        password2 = new ArrayList<>();
        //点击事件监听
        ll_payment_shu1.setOnClickListener(this);
        ll_payment_shu2.setOnClickListener(this);
        ll_payment_shu3.setOnClickListener(this);
        ll_payment_shu4.setOnClickListener(this);
        ll_payment_shu5.setOnClickListener(this);
        ll_payment_shu6.setOnClickListener(this);
        ll_payment_shu7.setOnClickListener(this);
        ll_payment_shu8.setOnClickListener(this);
        ll_payment_shu9.setOnClickListener(this);
        ll_payment_shu0.setOnClickListener(this);
        ll_payment_delete.setOnClickListener(this);

    }


    /**
     * RSA with PKCS#1 v1.5 padding in one block, so the plaintext must be no longer than the key
     * length in bytes minus 11.
     */
    private static final String RSATYPE = "RSA/ECB/PKCS1Padding";

    /**
     * Encrypts the content with the public key from assets, Base64-encodes the result through
     * RsaHelpers and starts the network request with it. It returns the encoded text, or null if
     * any step throws, in which case no request is sent.
     */
    public String sPubEncrypt(String content) { //公钥加密
        String strEncrypt = null;
        try {
            try {
                String publicKey1 = RsaHelpers.getAssetsData(ResetAliActivity.this);//获取公钥
                PublicKey publicKey = RsaHelpers.getPublicKey(publicKey1);
                Cipher cipher = Cipher.getInstance(RSATYPE);
                byte[] plainText = content.getBytes();
                cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                // The whole plaintext goes through a single doFinal, so it must fit the one-block
                // size limit of the padding scheme.
                byte[] enBytes = cipher.doFinal(plainText);
                strEncrypt = RsaHelpers.base64Enc(enBytes);
                // Sent from inside the try, so the request goes out only after encryption has
                // succeeded.
                requestPassword(strEncrypt);

            } catch (Exception e) {

                e.printStackTrace();
            }
        } catch (Throwable throwable) {

        }
        return strEncrypt;
    }


    /**
     * Posts the token and the encrypted payload as form fields "token" and "sign". The reply is
     * handled on OkHttp's background thread, so toasts and finish are posted back with
     * runOnUiThread.
     */
    private void requestPassword(final String strEncrypt) {
        // An empty string is sent as the token if none is stored under "token_shang".
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("sign", strEncrypt)
                .build();
        Request requestPost = new Request.Builder()
                .url("https://shop-api.example/api/merchant/editPayPassword")
                .post(requestBody).build();
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(ResetAliActivity.this, "网络请求失败，请重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is held in a local before decryption.
                String responseText = response.body().string();//返回的加密数据

                // rsaJiemi returns "" when decryption fails; the JSONObject constructor then
                // throws, and the catch below shows the parse-failure toast.
                String shuju = rsaJiemi(responseText);//数据解密

                try {
                    JSONObject object = new JSONObject(shuju);

                    // Compared as text; optString yields "" when "status" is missing, which falls
                    // into the error branch.
                    if (object.optString("status").equals("1")) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(ResetAliActivity.this, "支付密码添加成功");
                                // Closes the screen only after a success status; on failure the
                                // user stays on the confirmation pass.
                                finish();
                            }
                        });

                    } else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(ResetAliActivity.this, msg);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(ResetAliActivity.this, "数据解析失败，请重试");
                        }
                    });
                }

            }
        });
    }


    /**
     * Decrypts a Base64 server reply with the same asset key text used for encryption. The key
     * text is Base64-decoded to raw bytes before being passed to RsaHelpers. It returns "" if
     * decoding or decryption throws.
     */
    private String rsaJiemi(String strEncrypt) {

        String strDecrypt = "";
        String publicKey1 = RsaHelpers.getAssetsData(ResetAliActivity.this);//获取公钥
        byte[] publicKey = Base64.decode(publicKey1, Base64.DEFAULT);
        try {
            byte[] returnedData1 = RsaHelpers.base64Dec(strEncrypt);
            byte[] decryptedData = RsaHelpers.decryptByPublicKey(returnedData1, publicKey);//用公钥解密
            // Bytes are turned into text with the platform default charset.
            strDecrypt = new String(decryptedData);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return strDecrypt;
    }


    @Override
    public void onClick(View view) {
        // Maps each keypad view id to its digit and sends it to the handler for the current phase:
        // panduan/shanchu in phase 1, panduan2/shanchu2 in phase 2.
        switch (view.getId()) {
            case R.id.ll_payment_shu1:
                if (type == 1) {
                    panduan(1);
                } else if (type == 2) {
                    panduan2(1);
                }

                break;
            case R.id.ll_payment_shu2:
                if (type == 1) {
                    panduan(2);
                } else if (type == 2) {
                    panduan2(2);
                }
                break;
            case R.id.ll_payment_shu3:
                if (type == 1) {
                    panduan(3);
                } else if (type == 2) {
                    panduan2(3);
                }
                break;
            case R.id.ll_payment_shu4:
                if (type == 1) {
                    panduan(4);
                } else if (type == 2) {
                    panduan2(4);
                }
                break;
            case R.id.ll_payment_shu5:
                if (type == 1) {
                    panduan(5);
                } else if (type == 2) {
                    panduan2(5);
                }
                break;
            case R.id.ll_payment_shu6:
                if (type == 1) {
                    panduan(6);
                } else if (type == 2) {
                    panduan2(6);
                }
                break;
            case R.id.ll_payment_shu7:
                if (type == 1) {
                    panduan(7);
                } else if (type == 2) {
                    panduan2(7);
                }
                break;
            case R.id.ll_payment_shu8:
                if (type == 1) {
                    panduan(8);
                } else if (type == 2) {
                    panduan2(8);
                }
                break;
            case R.id.ll_payment_shu9:
                if (type == 1) {
                    panduan(9);
                } else if (type == 2) {
                    panduan2(9);
                }
                break;
            case R.id.ll_payment_shu0:
                if (type == 1) {
                    panduan(0);
                } else if (type == 2) {
                    panduan2(0);
                }
                break;
            case R.id.ll_payment_delete:
                if (type == 1) {
                    shanchu();
                } else if (type == 2) {
                    shanchu2();
                }
                break;

        }
    }

    /**
     * Removes the last confirmation digit and hides its dot. For example, with sun 3 it hides dot
     * three, drops the third list entry and leaves sun at 2. It does nothing when sun is 0.
     */
    private void shanchu2() {
        if (sun >= 1) {
            if (sun == 1) {
                iv_payment_shu1.setVisibility(View.INVISIBLE);
                sun--;
                password2.remove(password2.size() - 1);
            } else if (sun == 2) {
                iv_payment_shu2.setVisibility(View.INVISIBLE);
                sun--;
                password2.remove(password2.size() - 1);

            } else if (sun == 3) {
                iv_payment_shu3.setVisibility(View.INVISIBLE);
                password2.remove(password2.size() - 1);
                sun--;
            } else if (sun == 4) {
                iv_payment_shu4.setVisibility(View.INVISIBLE);
                password2.remove(password2.size() - 1);
                sun--;

            } else if (sun == 5) {
                iv_payment_shu5.setVisibility(View.INVISIBLE);
                password2.remove(password2.size() - 1);
                sun--;

            } else if (sun == 6) {
                iv_payment_shu6.setVisibility(View.INVISIBLE);
                sun--;
                password2.remove(password2.size() - 1);


            }
        }
    }

    /**
     * Appends one confirmation digit and shows the dot for the new count. A tap made while six
     * digits are already held is ignored.
     */
    private void panduan2(int shu) {
        if (sun < 6) {
            sun++;
            password2.add(shu);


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

            //延时发送消息
            Message message = handler.obtainMessage(mess2);
            handler.sendMessageDelayed(message, 1000);//就1s的时间

        }
        }


    }

    /**
     * Same as shanchu2 but removes from the first-pass list.
     */
    private void shanchu() {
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

    /**
     * Same as panduan2 but fills the first-pass list. Reaching six digits posts message 1, which
     * switches to the confirmation pass.
     */
    private void panduan(int shu) {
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
            //延时发送消息
            Message message = handler.obtainMessage(mess);
            handler.sendMessageDelayed(message, 1000);//就1s的时间

        }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate so the app manager stops tracking this
        // screen.
        MyApplication.getAppManager().finishActivity(this);
    }

}
