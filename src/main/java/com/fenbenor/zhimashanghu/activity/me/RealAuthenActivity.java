/*
 * Shows a merchant's stored verification data and lets the user open an edit screen for it. On
 * creation the activity binds its text and image views, then posts the saved token to the server.
 * The JSON reply is parsed with Gson into the merchant field on the network thread, and the views
 * are filled on the UI thread. The edit button passes that same merchant object to
 * ModifyInfoActivity. When that screen returns with result data the whole request runs again, so
 * the display is refreshed from the server rather than from the edited copy.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.RealAuthenBean;
import com.fenbenor.zhimashanghu.databinding.ActivityRealAuthenBinding;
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

public class RealAuthenActivity extends BaseActivity<ActivityRealAuthenBinding> {

    /**
     * Text views for each returned merchant field; they are only written inside the UI-thread
     * runnable of requestData, one setText per getter.
     */
    private TextView tv_real_dianming, tv_real_faren, tv_real_shenfen, tv_real_dizhi, tv_real_xiangxi,
            tv_real_lianxiren, tv_real_phone, tv_real_type, tv_real_aliname, tv_real_weixin, tv_real_ali,
            tv_real_xingzhi, tv_real_xinyong, tv_real_mailbox;
    /**
     * Holds the last successfully parsed merchant; it is written on the OkHttp callback thread and
     * read by the UI runnable and the edit button, and stays null until the first reply with
     * status "1".
     */
    private RealAuthenBean.DataBean.MerchantBean merchant;
    /**
     * Image targets loaded through Glide; iv_real_xuke and iv_real_diannei1 take the single image
     * when only one of a pair is present, while iv_real_qita and iv_real_diannei2 are filled only
     * when both are.
     */
    private ImageView iv_real_zheng, iv_real_fan, iv_real_mentou, iv_real_zhengshu, iv_real_xuke,
            iv_real_qita,iv_real_diannei1,iv_real_diannei2;
    /**
     * Rows set to GONE when both images of their pair are empty; nothing in this class sets them
     * back to VISIBLE, so they stay hidden across later reloads.
     */
    private LinearLayout ll_real_userxuke,ll_real_diannei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_authen2);
        //添加Activity到堆栈
        MyApplication.getAppManager().addActivity(this);
        initView();

    }

    private void initView() {
        tv_real_dianming = (TextView) findViewById(R.id.tv_real_dianming);
        tv_real_faren = (TextView) findViewById(R.id.tv_real_faren);
        tv_real_shenfen = (TextView) findViewById(R.id.tv_real_shenfen);
        tv_real_dizhi = (TextView) findViewById(R.id.tv_real_dizhi);
        tv_real_xiangxi = (TextView) findViewById(R.id.tv_real_xiangxi);
        tv_real_lianxiren = (TextView) findViewById(R.id.tv_real_lianxiren);
        tv_real_phone = (TextView) findViewById(R.id.tv_real_phone);
        tv_real_type = (TextView) findViewById(R.id.tv_real_type);
        tv_real_aliname = (TextView) findViewById(R.id.tv_real_aliname);
        tv_real_weixin = (TextView) findViewById(R.id.tv_real_weixin);
        tv_real_ali = (TextView) findViewById(R.id.tv_real_ali);
        tv_real_xingzhi = (TextView) findViewById(R.id.tv_real_xingzhi);
        tv_real_xinyong = (TextView) findViewById(R.id.tv_real_xinyong);
        tv_real_mailbox = (TextView) findViewById(R.id.tv_real_mailbox);

        iv_real_zheng = (ImageView) findViewById(R.id.iv_real_zheng);
        iv_real_fan = (ImageView) findViewById(R.id.iv_real_fan);
        iv_real_mentou = (ImageView) findViewById(R.id.iv_real_mentou);
        iv_real_zhengshu = (ImageView) findViewById(R.id.iv_real_zhengshu);
        iv_real_xuke = (ImageView) findViewById(R.id.iv_real_xuke);
        iv_real_qita = (ImageView) findViewById(R.id.iv_real_qita);

        ll_real_userxuke = (LinearLayout) findViewById(R.id.ll_real_userxuke);
        ll_real_diannei = (LinearLayout) findViewById(R.id.ll_real_diannei);

        iv_real_diannei1 = (ImageView) findViewById(R.id.iv_real_diannei1);
        iv_real_diannei2 = (ImageView) findViewById(R.id.iv_real_diannei2);

        setTitle("实名认证");
        // The request is started before the edit listener is attached; the reply is asynchronous,
        // so the button can be tapped while data is still loading.
        requestData();

        TextView xiugai = setXiugai2();
        xiugai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RealAuthenActivity.this, ModifyInfoActivity.class);
                // If tapped before a successful reply, merchant is still null and the extra
                // carries null.
                intent.putExtra("renzheng_huixian_s",merchant);
                // This request code is matched in onActivityResult to trigger a reload.
                startActivityForResult(intent,Constants.XIUGAI_RENZHENG_INFO);
            }
        });
    }

    private void requestData() {
        // Shown here and removed on every exit path: network failure, a non-"1" status, an
        // exception, a destroyed activity, and after the views are filled.
        LoadDialog.getLoadDialog().loadDialog(this);
        // Token saved under "token_shang"; when no entry exists the default is used and the
        // request is still sent.
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .build();
        Request requestPost = new Request.Builder()
                .url("https://merchant-api.example/api/merchant/store_data")
                .post(requestBody)
                .build();
        // enqueue runs the call off the main thread, so both callbacks run on an OkHttp worker
        // thread and view changes have to go through runOnUiThread.
        httpClient.newCall(requestPost).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jb = new JSONObject(response.body().string());
                    // Only status "1" counts as success; optString returns an empty string for a
                    // missing key, so a reply without status goes to the msg branch.
                    if (jb.optString("status").equals("1")) {
                        Gson gson = new Gson();
                        // The parsed JSON is turned back into text with toString and then mapped
                        // by Gson onto RealAuthenBean.
                        RealAuthenBean realAuthenBean = gson.fromJson(jb.toString(), RealAuthenBean.class);
                        // Assigned on the worker thread before the runnable is posted, so the
                        // runnable reads the new merchant.
                        merchant = realAuthenBean.getData().getMerchant();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The reply can arrive after the user has left; Glide.with throws
                                // for a destroyed activity, so the runnable only dismisses the
                                // loading dialog and returns.
                                if (isDestroyed()) {
                                    LoadDialog.getLoadDialog().removeDialog();
                                    return;
                                }
                                tv_real_dianming.setText(merchant.getStore_name());
                                tv_real_faren.setText(merchant.getHead_name());
                                tv_real_shenfen.setText(merchant.getHead_sfz_no());
                                // Province, city and area are joined with single spaces, so parts
                                // "a", "b", "c" give "a b c"; a null part shows as "null" through
                                // string concatenation.
                                tv_real_dizhi.setText(merchant.getProvince() + " " + merchant.getCity() + " " + merchant.getArea());
                                tv_real_xiangxi.setText(merchant.getStore_address());
                                tv_real_lianxiren.setText(merchant.getPeople());
                                tv_real_phone.setText(merchant.getPeople_phone());
                                tv_real_type.setText(merchant.getCategory_name());
                                tv_real_aliname.setText(merchant.getStore_alipay_name());
                                tv_real_ali.setText(merchant.getStore_alipay_account());
                                tv_real_xinyong.setText(merchant.getStore_license_no());
                                tv_real_mailbox.setText(merchant.getStore_email());
                                tv_real_weixin.setText(merchant.getWeixin_no());
                                // Codes 1, 2 and 3 each pick one fixed label; any other value,
                                // such as 0, leaves the text view as it was.
                                int store_type = merchant.getStore_type();
                                if (store_type == 1) {
                                    tv_real_xingzhi.setText("个体");
                                }
                                if (store_type == 2) {
                                    tv_real_xingzhi.setText("企业");
                                }
                                if (store_type == 3) {
                                    tv_real_xingzhi.setText("个人");
                                }

                                // The two ID photos, the storefront image and the license image
                                // are loaded without checking their URLs first.
                                Glide.with(RealAuthenActivity.this).load(merchant.getHead_sfz_img_a_url()).into(iv_real_zheng);
                                Glide.with(RealAuthenActivity.this).load(merchant.getHead_sfz_img_b_url()).into(iv_real_fan);
                                Glide.with(RealAuthenActivity.this).load(merchant.getStore_logo()).into(iv_real_mentou);
                                Glide.with(RealAuthenActivity.this).load(merchant.getStore_license_url()).into(iv_real_zhengshu);

                                String store_other_url = merchant.getStore_other_url();
                                String userxuke = merchant.getStore_industrylicense_url();
                                // With neither URL the row is hidden; with one URL it goes into
                                // iv_real_xuke; with both, the industry license goes into
                                // iv_real_xuke and the other image into iv_real_qita. For example,
                                // an empty other URL and license "x" load "x" into iv_real_xuke
                                // only.
                                if (TextUtils.isEmpty(store_other_url)&&TextUtils.isEmpty(userxuke)){
                                    ll_real_userxuke.setVisibility(View.GONE);
                                }else {
                                    if (TextUtils.isEmpty(store_other_url)){
                                        Glide.with(RealAuthenActivity.this).load(userxuke).into(iv_real_xuke);
                                    }else if (TextUtils.isEmpty(userxuke)){
                                        Glide.with(RealAuthenActivity.this).load(store_other_url).into(iv_real_xuke);
                                    }else {
                                        Glide.with(RealAuthenActivity.this).load(userxuke).into(iv_real_xuke);
                                        Glide.with(RealAuthenActivity.this).load(store_other_url).into(iv_real_qita);
                                    }

                                }

                                String store_photo_a = merchant.getStore_photo_a();
                                String store_photo_b = merchant.getStore_photo_b();
                                // Same rule for the in-store photos: the single non-empty one goes
                                // into iv_real_diannei1, and iv_real_diannei2 is used only when
                                // photo a and photo b are both present.
                                if (TextUtils.isEmpty(store_photo_b)&&TextUtils.isEmpty(store_photo_a)){
                                    ll_real_diannei.setVisibility(View.GONE);
                                }else {
                                    if (TextUtils.isEmpty(store_photo_b)){
                                        Glide.with(RealAuthenActivity.this).load(store_photo_a).into(iv_real_diannei1);
                                    }else if (TextUtils.isEmpty(store_photo_a)){
                                        Glide.with(RealAuthenActivity.this).load(store_photo_b).into(iv_real_diannei1);
                                    }else {
                                        Glide.with(RealAuthenActivity.this).load(store_photo_a).into(iv_real_diannei1);
                                        Glide.with(RealAuthenActivity.this).load(store_photo_b).into(iv_real_diannei2);
                                    }
                                }

                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        // On a non-success status the server's msg text is shown through
                        // PublicDialog and the views keep their previous contents.
                        String msg = jb.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(RealAuthenActivity.this, msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    // Any exception from reading the body, JSON parsing or Gson mapping ends here;
                    // the dialog is removed so it does not stay on screen, and the user sees no
                    // message.
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for this request code and only when the edit screen returned an Intent;
        // resultCode is not checked, so any result that carries data triggers the reload.
        if (Constants.XIUGAI_RENZHENG_INFO == requestCode && data!=null){
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the addActivity call in onCreate so the app manager's list matches the
        // activities still alive.
        super.onDestroy();
        //结束Activity&从堆栈中移除
        MyApplication.getAppManager().finishActivity(this);
    }
}
