/*
 * Collects a payment for an amount that other screens store under the "amount" preference key.
 * Tapping the scan button or the scan area checks that amount and opens the scanner for a result.
 * When the scanner returns OK, requestCode posts the decoded code, the amount and the merchant
 * token to ScanPay. A success reply speaks the amount and opens the success screen, and any other
 * status opens the failure screen. The code and no-card buttons open their screens for a result. A
 * scanner OK result and any return from those two screens clear the stored amount, the shared
 * sumtext buffer and the 0.00 display.
 */
package com.fenbenor.zhimashanghu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenbenor.yuehuashanghu.view.Calculater;
import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.activity.MyCodeActivity;
import com.fenbenor.zhimashanghu.activity.NocardCollectionActivity;
import com.fenbenor.zhimashanghu.activity.SuccessActivity;
import com.fenbenor.zhimashanghu.activity.homepage.ShibaiActivity;
import com.fenbenor.zhimashanghu.base.BaseFragment;
import com.fenbenor.zhimashanghu.bean.ZhifuChenggongBean;
import com.fenbenor.zhimashanghu.utils.KDXFUtils;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.zxings.CaptureActivity;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechSynthesizer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ReceivablesFragment extends BaseFragment implements View.OnClickListener {

    private Button but_rece_saoyisao;
    private Button but_rece_code;
    private LinearLayout ll_recr_saoma;
    /**
     * Snapshot of the stored amount, taken when a button is tapped; requestCode and its callbacks
     * read this field after the preference itself has been removed.
     */
    private String amount;
    private static final int HOME_SAOMA_CODE = 333;
    /**
     * Extra key read from the scanner's result intent to get the decoded code.
     */
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private EditText tv_show;
    /**
     * Request code shared by the code screen and the no-card screen, so onActivityResult cannot
     * tell them apart.
     */
    private static final int HOME_CODE_CODE = 6568;

    @Override
    public View initView() {
        View v = View.inflate(context, R.layout.fragment_receivables, null);
        but_rece_saoyisao = (Button) v.findViewById(R.id.but_rece_saoyisao);
        but_rece_code = (Button) v.findViewById(R.id.but_rece_code);
        ll_recr_saoma = (LinearLayout) v.findViewById(R.id.ll_recr_saoma);
        tv_show = (EditText) v.findViewById(R.id.tv_show);
        // Each new view starts with no amount: the sumtext buffer, the "amount" preference and the
        // display are reset together so they agree; commit writes synchronously, so a later
        // getString sees the key gone.
        Calculater.sumtext.delete(0, Calculater.sumtext.length());
        SharedPreferences.Editor editor = MyApplication.sp.edit();
        editor.remove("amount");
        editor.commit();
        tv_show.setText("0.00");
        but_rece_saoyisao.setOnClickListener(this);
        but_rece_code.setOnClickListener(this);
        ll_recr_saoma.setOnClickListener(this);
        v.findViewById(R.id.but_rece_wuka).setOnClickListener(this);
        return v;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_recr_saoma:
                shoukuan();
                break;
            case R.id.but_rece_saoyisao:
                shoukuan();
                break;
            case R.id.but_rece_code:
                //点击二维码
                amount = MyApplication.sp.getString("amount", "");
                Intent intent1 = new Intent(context, MyCodeActivity.class);
                startActivityForResult(intent1, HOME_CODE_CODE);
                break;
            case R.id.but_rece_wuka:
                startActivityForResult(new Intent(context, NocardCollectionActivity.class), HOME_CODE_CODE);
                break;
        }
    }

    /**
     * Shows a toast instead of opening the scanner when the stored amount is empty, zero or ends
     * with a dot. Traced: "" fails the first check, "0" and "05" fail the second (they start with
     * 0 and have at most two characters), "0.00" fails the regex, "12." fails the last, while
     * "0.5" and "12.50" reach the scanner.
     */
    private void shoukuan() {
        amount = MyApplication.sp.getString("amount", "");
        if (TextUtils.isEmpty(amount)){
            PublicDialog.getPublicDialog();
            PublicDialog.show2Toast(getActivity(),"交易的金额要大于零");
            return;
        }
        if (amount.startsWith("0")&&amount.length()<=2){
            PublicDialog.getPublicDialog();
            PublicDialog.show2Toast(getActivity(),"交易的金额要大于零");
            return;
        }
        // "0.0", "0.00" and "00.00" are longer than two characters, so the check above misses them; they are rejected here.
        if (amount.matches("0+\\.0+")){
            PublicDialog.getPublicDialog();
            PublicDialog.show2Toast(getActivity(),"交易的金额要大于零");
            return;
        }
        // A trailing dot, as in "12.", is treated as a format error rather than a zero amount, so
        // it gets a different toast.
        if (amount.endsWith(".")){
            PublicDialog.getPublicDialog();
            PublicDialog.show2Toast(getActivity(),"金额的格式不对");
            return;
        }
        // Only a result carrying HOME_SAOMA_CODE and RESULT_OK leads on to the payment request.
        Intent intent = new Intent(context, CaptureActivity.class);
        startActivityForResult(intent, HOME_SAOMA_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The amount is cleared before the request is sent; requestCode still posts the right
        // value because it reads the amount field captured in shoukuan, not the preference.
        if (requestCode == HOME_SAOMA_CODE && resultCode == Activity.RESULT_OK) {
            Calculater.sumtext.delete(0, Calculater.sumtext.length());
            SharedPreferences.Editor editor = MyApplication.sp.edit();
            editor.remove("amount");
            editor.commit();
            tv_show.setText("0.00");
            // A null intent means there is no decoded content, so nothing is posted, although the
            // amount has already been cleared.
            if (data != null) {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                requestCode(content);
            }
        }
        // Returning from the code screen (or the no-card screen) always clears the amount,
        // whatever the result code.
        if (requestCode == HOME_CODE_CODE){
            Calculater.sumtext.delete(0, Calculater.sumtext.length());
            SharedPreferences.Editor editor = MyApplication.sp.edit();
            editor.remove("amount");
            editor.commit();
            tv_show.setText("0.00");
        }
    }

    /**
     * Posts the scanned code, the amount field and the stored merchant token as a form to ScanPay.
     * The reply is handled on OkHttp's background thread, and screen changes are posted back with
     * runOnUiThread.
     */
    private void requestCode(String content) {
        //加载圈
        LoadDialog.getLoadDialog().zhifu(getActivity());
        //获取token
        String token = MyApplication.sp.getString("token_shang", "");
        // Each call builds its own client, with 200 * 1000 ms, that is 200 seconds, for connect,
        // read and write.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(200 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(200 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(200 * 1000, TimeUnit.MILLISECONDS);
        OkHttpClient mOkHttpClient = builder.build();
        //创建请求体
        RequestBody body2 = new FormBody.Builder()
                .add("token", token)
                .add("code", content)
                .add("total_amount", amount)
                .build();
        //创建请求
        final Request request2 = new Request.Builder()
                .url("https://server.example/api/merchant/ScanPay")
                .post(body2)
                .build();
        //发送请求
        mOkHttpClient.newCall(request2).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadDialog.getLoadDialog().removeDialog();
                PublicDialog.getPublicDialog();
                PublicDialog.showToast(getActivity(), "网络请求失败，请重试");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    // The body is parsed as JSON first so that status can be checked before Gson
                    // maps the whole object to ZhifuChenggongBean.
                    String s = response.body().string();
                    JSONObject jsonObject = new JSONObject(s);
                    String status = jsonObject.optString("status");
                    if (status.equals("1")) {

                        Gson gson = new Gson();
                        ZhifuChenggongBean zhifuChenggongBean = gson.fromJson(jsonObject.toString(), ZhifuChenggongBean.class);
                        final ZhifuChenggongBean.DataBean.MerchantBean merchant = zhifuChenggongBean.getData().getMerchant();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //语音播报
                                boolean bobaoshezhi = MyApplication.sp.getBoolean("bobao_shezhi_s", false);
                                if (bobaoshezhi != true) {
                                    SpeechSynthesizer mTts = KDXFUtils.getSpeechSynthesizer(context);
                                    mTts.startSpeaking("成功收款"+amount+"元", KDXFUtils.mSynListener);
                                }
                                //收款成功跳转
                                Intent intent = new Intent(context, SuccessActivity.class);
                                intent.putExtra("success_money_s", amount);
                                startActivity(intent);
                                String trade_no = merchant.getOut_trade_no();
                                // The loading dialog is removed only after the success screen has
                                // been started.
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        // Any status other than "1" shows the server's msg and the failure screen.
                        String msg = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(getActivity(), msg);
                        LoadDialog.getLoadDialog().removeDialog();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(context, ShibaiActivity.class));
                            }
                        });
                    }
                } catch (Exception e) {
                    // A body that is not JSON, or that lacks the data fields read above, ends
                    // here; only the loading dialog is removed, with no message.
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }
}
