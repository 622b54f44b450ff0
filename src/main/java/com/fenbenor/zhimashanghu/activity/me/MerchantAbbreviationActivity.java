/*
 * Lets the merchant edit the store's short name and saves it to the server. The save button comes
 * from setBaocun in the base class and calls requestData. requestData checks that the input is not
 * blank, posts it with the token, and on status "1" puts the new name in the activity result.
 * MerchantInfoActivity reads that result under the matching key and result code.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityMerchantAbbreviationBinding;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.ToastUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class MerchantAbbreviationActivity extends BaseActivity<ActivityMerchantAbbreviationBinding> {
    private EditText ed_abb_jiancheng;
    private LinearLayout ll_add_qingchu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_abbreviation);
        MyApplication.getAppManager().addActivity(this);
        ed_abb_jiancheng = findViewById(R.id.ed_abb_jiancheng);
        ll_add_qingchu = findViewById(R.id.ll_add_qingchu);

        setTitle("商户简称");

        // setBaocun is supplied by BaseActivity and returns the save TextView from the title bar,
        // which is given the save action here.
        TextView tv_baocun = setBaocun();
        tv_baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData();
            }
        });

        ll_add_qingchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the input in place; nothing is sent to the server until the user presses
                // save.
                ed_abb_jiancheng.getText().clear();
            }
        });
    }

    private void requestData() {
        // The name is trimmed, so input made only of spaces counts as empty and is rejected with a
        // toast without making a request.
        final String jiancheng = ed_abb_jiancheng.getText().toString().trim();
        if (TextUtils.isEmpty(jiancheng)) {
            ToastUtil.showToast(MerchantAbbreviationActivity.this, "请输入商户简称");
        } else {
            // The dialog is opened only after the input passes the check; each network path below
            // closes it.
            LoadDialog.getLoadDialog().baocun(MerchantAbbreviationActivity.this);
            String token = MyApplication.sp.getString("token_shang", "");
            OkHttpClient httpClient = new OkHttpClient();
            // Sends only the token (an empty string if none is saved) and the new short name to
            // editStore.
            RequestBody requestBody = new FormBody.Builder()
                    .add("token", token)
                    .add("store_short_name", jiancheng)
                    .build();

            final Request requestPost = new Request.Builder()
                    .url("https://merchant-api.example/api/merchant/editStore")
                    .post(requestBody)
                    .build();

            httpClient.newCall(requestPost).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LoadDialog.getLoadDialog().removeDialog();
                            ToastUtil.showToast(MerchantAbbreviationActivity.this, "网络请求失败，请稍后重试");
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        JSONObject object = new JSONObject(response.body().string());
                        String status = object.optString("status");
                        if (status.equals("1")) {
                            // The result is set but the screen is not closed here, so the caller
                            // only receives it when this activity finishes.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    // The key and the SHANGHU_JIANCHENG result code must match the
                                    // checks in MerchantInfoActivity.onActivityResult, or the new
                                    // name is not shown there.
                                    intent.putExtra("shanghu_jiancheng_neirong_s", jiancheng);
                                    setResult(Constants.SHANGHU_JIANCHENG, intent);
                                    PublicDialog.getPublicDialog().show3Toast(MerchantAbbreviationActivity.this, "修改简称成功");
                                    LoadDialog.getLoadDialog().removeDialog();
                                }
                            });
                        } else {
                            // For any status other than "1", the server's msg is shown and no
                            // result is set.
                            String msg = object.optString("msg");
                            PublicDialog.getPublicDialog().showToast(MerchantAbbreviationActivity.this, msg);
                            LoadDialog.getLoadDialog().removeDialog();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Parsing errors, such as a body that is not JSON, close the dialog and
                        // show a generic data error on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadDialog.getLoadDialog().removeDialog();
                                ToastUtil.showToast(MerchantAbbreviationActivity.this, "数据异常，请稍后重试");
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
