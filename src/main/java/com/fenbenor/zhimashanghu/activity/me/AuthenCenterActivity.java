/*
 * Shows the merchant's verification center with three actions: view or start identity
 * verification, open authorization, and bind a bank card. On open, requestData asks the server
 * whether the store is verified. It sets the first entry's label to "查看" on status "1", and to
 * "认证" on any other status or on network failure. That label then decides where a tap goes, so the
 * click handler depends on requestData having finished. The bind entry calls requestBind, where
 * the server's status picks between two bank-card screens. Both requests send the token read once
 * in onCreate.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.activity.homepage.CertifiedFlowerActivity;
import com.fenbenor.zhimashanghu.activity.me.bank.BindBackCard4Activity;
import com.fenbenor.zhimashanghu.activity.me.bank.BindBackCardActivity;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityRealAuthenBinding;
import com.fenbenor.zhimashanghu.utils.LoadDialog;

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
 * 认证中心
 */

public class AuthenCenterActivity extends BaseActivity<ActivityRealAuthenBinding>
{

    private TextView tv_real_renzheng;
    private TextView tv_real_shouquan;
    private TextView tv_real_bangding;
    /**
     * Read once in onCreate and reused by requestData and requestBind; a token changed in storage
     * later is not picked up while this screen lives.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_authen);
        MyApplication.getAppManager().addActivity(this);

        tv_real_renzheng = findViewById(R.id.tv_real_renzheng);
        tv_real_shouquan = findViewById(R.id.tv_real_shouquan);
        tv_real_bangding = findViewById(R.id.tv_real_bangding);

        token = MyApplication.sp.getString("token_shang","");
        setTitle("认证中心");

        // Until this reply sets the label, a tap is routed by whatever text the layout gave it.
        requestData();

        tv_real_renzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Routing by the shown text ties navigation to the exact strings set in
                // requestData; trim drops surrounding spaces, and any other text makes the tap do
                // nothing.
                String zhuangtai = tv_real_renzheng.getText().toString().trim();

                if(zhuangtai.equals("查看"))
                {
                    startActivity(new Intent(AuthenCenterActivity.this,RealAuthenActivity.class));
                }else if(zhuangtai.equals("认证"))
                {
                    startActivity(new Intent(AuthenCenterActivity.this,CertifiedFlowerActivity.class));
                }

            }
        });

        tv_real_shouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens directly, without a request, and passes no data from this screen.
                startActivity(new Intent(AuthenCenterActivity.this,AliGrantActivity.class));
            }
        });

        tv_real_bangding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap sends a fresh request and shows the loading dialog, so the next screen
                // always follows the server's current answer.
                requestBind();

            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }

    /**
     * Posts the token to the bind lookup and maps status "1" to BindBackCard4Activity and "2" to
     * BindBackCardActivity. Any other status shows the server's msg, and a parse failure only
     * removes the dialog.
     */
    private void requestBind()
    {
        LoadDialog.getLoadDialog().loadDialog(this);

        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token",token)
                .build();

        Request request = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/banknoselect")
                .post(requestBody)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadDialog.getLoadDialog().removeDialog();
                PublicDialog.showToast(AuthenCenterActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException
            {
                try
                {
                    JSONObject object = new JSONObject(response.body().string());

                    // optString returns an empty string when status is missing, so such a reply
                    // falls to the msg branch.
                    String status = object.optString("status");
                    if(status.equals("1"))
                    {
                        AuthenCenterActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The dialog is removed after the next screen is started, within
                                // the same UI-thread runnable.
                                startActivity(new Intent(AuthenCenterActivity.this,BindBackCard4Activity.class));

                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });

                    }else if(status.equals("2"))
                    {
                        AuthenCenterActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                startActivity(new Intent(AuthenCenterActivity.this,BindBackCardActivity.class));

                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });

                    } else
                        {

                            final String msg2 = object.optString("msg");

                            PublicDialog.getPublicDialog();
                            PublicDialog.showToast(AuthenCenterActivity.this, msg2);

                            LoadDialog.getLoadDialog().removeDialog();
                    }

                }catch (Exception ex)
                {
                    ex.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }

            }
        });

    }

    /**
     * Checks verification status through the isstore endpoint; its only visible effect is the text
     * of tv_real_renzheng, which the click handler reads.
     */
    private void requestData()
    {

        LoadDialog.getLoadDialog().loadDialog(this);

        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token",token)
                .build();
        Request request = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/isstore")
                .post(requestBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e)
            {
                AuthenCenterActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed request counts as not verified, so a later tap opens
                        // CertifiedFlowerActivity rather than RealAuthenActivity.
                        tv_real_renzheng.setText("认证");
                        LoadDialog.getLoadDialog().removeDialog();
                        PublicDialog.showToast(AuthenCenterActivity.this, "网络异常，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException
            {
                try
                {
                    JSONObject object = new JSONObject(response.body().string());

                    String status = object.optString("status");

                    if(status.equals("1"))
                    {

                        AuthenCenterActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                tv_real_renzheng.setText("查看");

                                LoadDialog.getLoadDialog().removeDialog();

                            }
                        });

                    }else
                    {

                        // Every status other than "1", including a missing one, is treated as not
                        // verified.
                        AuthenCenterActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                tv_real_renzheng.setText("认证");

                                LoadDialog.getLoadDialog().removeDialog();

                            }
                        });

                    }

                }catch (Exception ex)
                {
                    // On a malformed reply the label is left unchanged, so routing keeps using the
                    // earlier text.
                    ex.printStackTrace();

                    LoadDialog.getLoadDialog().removeDialog();
                }

            }
        });

    }
}
