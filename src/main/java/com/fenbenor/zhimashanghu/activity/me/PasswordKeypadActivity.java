/*
 * A keypad for six-digit entries: each digit tap appends to pass and shows one more dot. The sixth
 * digit hands pass to shuruWancheng after yanchi milliseconds, and after that, taps and deletes do
 * nothing until the subclass calls qingkong. requestJiami posts the token and a sign to a given
 * URL. It decrypts the reply with the public key from the app's assets and passes jieguo a status
 * and message, with false and "" for a reply it cannot read. Subclasses must call initJianpan from
 * onCreate before any tap, because the dots are only found there.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.RsaHelpers;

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
 * What the payment-password screens share (PaymentPasswordActivity, ReplaceZhifuActivity,
 * ReplaceZhifu2Activity): the keypad whose digits show as six dots, the entry handed on
 * (shuruWancheng) a moment after its sixth digit, and the request whose reply the server encrypts
 * with its private key (jieguo gets its status and msg).
 */
public abstract class PasswordKeypadActivity<SV extends ViewDataBinding> extends BaseActivity<SV> implements View.OnClickListener {

    /**
     * The index of each id is its digit, so tapping ll_payment_shu7 appends "7".
     */
    private static final int[] SHU = {R.id.ll_payment_shu0, R.id.ll_payment_shu1, R.id.ll_payment_shu2,
            R.id.ll_payment_shu3, R.id.ll_payment_shu4, R.id.ll_payment_shu5, R.id.ll_payment_shu6,
            R.id.ll_payment_shu7, R.id.ll_payment_shu8, R.id.ll_payment_shu9};
    private ImageView[] iv_payment_shu;
    private String pass = "";//正在输入的密码
    /** Milliseconds between the sixth digit and shuruWancheng. */
    protected int yanchi = 1000;
    /**
     * Created on the main thread, so the delayed hand-off runs there too.
     */
    private final Handler handler = new Handler();

    /** The six digits typed; until qingkong() further taps are ignored. */
    protected abstract void shuruWancheng(String pass);

    /** The decrypted reply of requestJiami, on the main thread once the loading dialog is gone. */
    protected abstract void jieguo(boolean chenggong, String msg);

    /** Sets the layout and title, finds the six dots and listens to the keypad. */
    protected void initJianpan(int layout, String biaoti) {
        setContentView(layout);
        MyApplication.getAppManager().addActivity(this);
        iv_payment_shu = new ImageView[]{findViewById(R.id.iv_payment_shu1), findViewById(R.id.iv_payment_shu2),
                findViewById(R.id.iv_payment_shu3), findViewById(R.id.iv_payment_shu4),
                findViewById(R.id.iv_payment_shu5), findViewById(R.id.iv_payment_shu6)};
        setTitle(biaoti);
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
        // Each id appears only once, so at most one digit is appended per tap.
        for (int i = 0; i < SHU.length; i++) {
            if (SHU[i] == view.getId()) {
                panduan(i);
            }
        }
    }

    //输入密码为六位黑点显示，满六位稍后进入下一步
    private void panduan(int shu) {
        // At six digits further taps are ignored, so the entry cannot grow while the hand-off is
        // pending.
        if (pass.length() < 6) {
            pass = pass + shu;
            // The dot index is the new length minus one; the first digit shows dot 0.
            iv_payment_shu[pass.length() - 1].setVisibility(View.VISIBLE);
            if (pass.length() == 6) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // pass is read when this runs, not when it was posted; it is still the
                        // same six digits because nothing but qingkong can change a full entry.
                        shuruWancheng(pass);
                    }
                }, yanchi);
            }
        }
    }

    //删除
    private void shanchu() {
        // Does nothing when the entry is empty or full, so a completed entry can only be cleared
        // with qingkong.
        if (pass.length() >= 1 && pass.length() < 6) {
            iv_payment_shu[pass.length() - 1].setVisibility(View.INVISIBLE);
            pass = pass.substring(0, pass.length() - 1);
        }
    }

    //清空输入，重新输入
    protected void qingkong() {
        pass = "";
        for (ImageView dian : iv_payment_shu) {
            dian.setVisibility(View.INVISIBLE);
        }
    }

    protected void requestJiami(String url, String sign) {
        // An empty string is sent when no token is stored.
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("sign", sign)
                .build();
        Request requestPost = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadDialog.getLoadDialog().removeDialog();
                        // The entry is cleared here, before jieguo, so the user can type again
                        // after a network failure.
                        qingkong();
                        jieguo(false, "网络异常，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is treated as Base64 ciphertext; if it cannot be decrypted, ""
                // makes the JSONObject throw, so jieguo gets false and "".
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
                // Final copies for the Runnable, which runs after this method returns.
                final boolean ok = chenggong;
                final String msg_s = msg;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadDialog.getLoadDialog().removeDialog();
                        jieguo(ok, msg_s);
                    }
                });
            }
        });
    }

    //用公钥解密后台返回的数据
    private String rsaJiemi(String shuju) {
        // The key is read from assets and Base64-decoded on each reply.
        byte[] publicKey = Base64.decode(RsaHelpers.getAssetsData(this), Base64.DEFAULT);
        try {
            return new String(RsaHelpers.decryptByPublicKey(RsaHelpers.base64Dec(shuju), publicKey));
        } catch (Exception e) {
            e.printStackTrace();
            // Any decryption error gives "", which the caller reports as a failure.
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
