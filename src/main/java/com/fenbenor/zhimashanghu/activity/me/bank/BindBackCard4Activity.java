/*
 * Shows the merchant's bound bank card. requestData posts the stored token to the card-info
 * endpoint and parses the reply with Gson. On the UI thread it fills in the bank name, card type,
 * last four digits and logo, and keeps the merchant record in a field. Tapping the card passes
 * that record to BackInfoActivity and waits for a result; a tap before the record has loaded
 * starts the load again instead. Any result from that screen that carries data calls requestData
 * again, so the card shown follows what was changed there.
 */
package com.fenbenor.zhimashanghu.activity.me.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.activity.me.BackInfoActivity;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.base.BaseUrl;
import com.fenbenor.zhimashanghu.bean.BackCardBean;
import com.fenbenor.zhimashanghu.databinding.ActivityBindBackCard4Binding;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.google.gson.Gson;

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
 * 我的银行卡: the bound card. Tapping it opens its details; the card is loaded again whenever
 * the details screen comes back with a result (card changed, modified or unbound).
 */
public class BindBackCard4Activity extends BaseActivity<ActivityBindBackCard4Binding> {

    /**
     * Looked up once in onCreate; only the load callback's UI-thread runnable writes to them
     * afterwards.
     */
    private LinearLayout ll_bind4_card;
    private ImageView iv_bind4_icon;
    private TextView tv_bind4_yinhang, tv_bind4_type, tv_bind4_weihao;
    /**
     * Null until the card has loaded; the details screen needs it.
     */
    private BackCardBean.DataBean.MerchantBean merchant;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_back_card4);
        // Paired with finishActivity in onDestroy, so the app manager holds this screen only while
        // it exists.
        MyApplication.getAppManager().addActivity(this);
        ll_bind4_card = (LinearLayout) findViewById(R.id.ll_bind4_card);
        iv_bind4_icon = (ImageView) findViewById(R.id.iv_bind4_icon);
        tv_bind4_yinhang = (TextView) findViewById(R.id.tv_bind4_yinhang);
        tv_bind4_type = (TextView) findViewById(R.id.tv_bind4_type);
        tv_bind4_weihao = (TextView) findViewById(R.id.tv_bind4_weihao);

        setTitle("我的银行卡");
        ll_bind4_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // merchant is still null before the first load completes or after it failed, so
                // the tap retries the load rather than opening details with nothing to show.
                if (merchant != null) {
                    Intent intent = new Intent(BindBackCard4Activity.this, BackInfoActivity.class);
                    intent.putExtra(Constants.YINHANGKA_INFO, merchant);
                    // This request code must match the check in onActivityResult, or coming back
                    // from the details screen will not reload the card.
                    startActivityForResult(intent, Constants.BANGDING_YINHANGKA);
                } else {
                    requestData();
                }
            }
        });
        // First load; the card views keep their layout text until the reply arrives.
        requestData();
    }

    /**
     * Shows the loading dialog, then posts the token asynchronously. The failure, non-"1" status
     * and parse-error branches each remove the dialog, and the success path removes it after
     * filling the views (or at once if the activity is gone).
     */
    private void requestData() {
        LoadDialog.getLoadDialog().loadDialog(this);
        // With no stored token the value is empty, but the request is still sent; a reply whose
        // status is not "1" then shows its msg.
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .build();
        Request request = new Request.Builder()
                .url(BaseUrl.YINHANGKA_INFO)
                .post(requestBody)
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadDialog.getLoadDialog().removeDialog();
                PublicDialog.showToast(BindBackCard4Activity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Reads the whole body as text; a body that is not JSON throws into the catch,
                    // which logs the error and removes the dialog.
                    JSONObject object = new JSONObject(response.body().string());
                    // Only the string "1" counts as success; optString gives "" for a missing
                    // status, so that case falls to the msg branch.
                    if (object.optString("status").equals("1")) {
                        Gson gson = new Gson();
                        // The reply is parsed a second time, from the JSONObject's text into
                        // BackCardBean; only data.merchant is used.
                        final BackCardBean backCardBean = gson.fromJson(object.toString(), BackCardBean.class);
                        // OkHttp calls back on a worker thread, so all view updates are posted to
                        // the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The reply can arrive after the user has left the screen; views
                                // and Glide are skipped then, but the dialog is still removed.
                                if (isDestroyed()) {
                                    LoadDialog.getLoadDialog().removeDialog();
                                    return;
                                }
                                // Kept so the tap handler can hand it to BackInfoActivity.
                                merchant = backCardBean.getData().getMerchant();
                                String kahao = merchant.getBankcard_no();
                                tv_bind4_yinhang.setText(merchant.getBankname());
                                tv_bind4_type.setText(merchant.getCardtype());
                                // Shows only the last four digits: "6222021234567890" gives
                                // "尾号7890". Math.max keeps a number shorter than four whole, so
                                // "12" gives "尾号12".
                                tv_bind4_weihao.setText("尾号" + kahao.substring(Math.max(0, kahao.length() - 4)));
                                // Glide is bound to this activity, so the image load follows its
                                // lifecycle.
                                Glide.with(BindBackCard4Activity.this).load(merchant.getBanklogo()).into(iv_bind4_icon);
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        String msg = object.optString("msg");
                        PublicDialog.showToast(BindBackCard4Activity.this, msg);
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
        // 7474 (card changed) and 7373 (modified or unbound) both come with data.
        if (Constants.BANGDING_YINHANGKA == requestCode && data != null) {
            // Reloads for any result code; returned data is enough to mean the card may have
            // changed.
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
