/*
 * Shows the merchant's Alipay authorization QR code and a button that hands off to an
 * authorization link. onCreate starts requestShouquan, which shows a loading dialog and posts the
 * stored merchant token. On status "1" it draws qr_url as a QR bitmap and keeps redirect_url. The
 * button opens redirect_url with ACTION_VIEW and refuses until that field has been set. The
 * loading dialog is removed on each exit path of the request and of the button handler.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.ShouQuanBean;
import com.fenbenor.zhimashanghu.databinding.ActivityAliGrantBinding;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.ToastUtil;
import com.fenbenor.zhimashanghu.zxings.encode.CodeCreator;
import com.google.gson.Gson;
import com.google.zxing.WriterException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class AliGrantActivity extends BaseActivity<ActivityAliGrantBinding> {

    private Button but_ali_shouquan;
    private ImageView iv_ali_code;
    /**
     * Null until a successful reply. It is written in the UI-thread runnable and read by the click
     * handler, which also runs on the UI thread, so both touch it on one thread.
     */
    private String redirect_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ali_grant);
        MyApplication.getAppManager().addActivity(this);

        iv_ali_code = (ImageView) findViewById(R.id.iv_ali_code);
        but_ali_shouquan = (Button) findViewById(R.id.but_ali_shouquan);

        setTitle("支付宝授权");

        requestShouquan();

        but_ali_shouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Covers a tap before the reply arrives, and also any request that failed or
                // returned another status, since those paths never set the field.
                if (redirect_url == null) {
                    ToastUtil.showToast(AliGrantActivity.this,"授权信息未加载，请稍后重试");
                    return;
                }
                try {
                    Uri uri = Uri.parse(redirect_url);
                    // If no app is registered for the link, startActivity throws and the catch
                    // shows the install-Alipay hint.
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                    LoadDialog.getLoadDialog().removeDialog();
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtil.showToast(AliGrantActivity.this,"未检测到支付宝，请安装支付宝");
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    private void requestShouquan(){
        // Shown before the request is sent; each callback branch below removes it.
        LoadDialog.getLoadDialog().loadDialog(this);
        // Merchant token kept in SharedPreferences under token_shang; an empty string is sent when
        // none is stored.
        String token = MyApplication.sp.getString("token_shang","");
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token",token)
                .build();
        Request requestPost = new Request.Builder()
                .url("https://api.merchant.example/api/merchant/AlipayWays")
                .post(requestBody)
                .build();
        httpClient.newCall(requestPost).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure toast is posted to the UI thread, because OkHttp calls this method
                // on a worker thread.
                LoadDialog.getLoadDialog().removeDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(AliGrantActivity.this,"网络请求失败，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    String status = jsonObject.optString("status");
                    if (status.equals("1")){
                        Gson gson = new Gson();
                        ShouQuanBean shouQuanBean = gson.fromJson(jsonObject.toString(),ShouQuanBean.class);
                        // If data or merchant is absent, this chain throws a NullPointerException,
                        // which the catch below logs while removing the loading dialog.
                        ShouQuanBean.DataBean.MerchantBean merchant = shouQuanBean.getData().getMerchant();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // CodeCreator turns the URL text into a QR bitmap. On
                                // WriterException the image stays empty, but redirect_url below is
                                // still stored, so the button keeps working.
                                String qr_url = merchant.getQr_url();
                                try {
                                    Bitmap bitmap = CodeCreator.createQRCode(qr_url);
                                    iv_ali_code.setImageBitmap(bitmap);
                                } catch (WriterException e) {
                                    e.printStackTrace();
                                }
                                redirect_url = merchant.getRedirect_url();
                                // Removed last, after the code image and the link are in place.
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }else {
                        String msg = jsonObject.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(AliGrantActivity.this,msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // Parse errors and missing fields end here; the loading dialog is still
                    // cleared so that it does not stay on screen.
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Counterpart to the addActivity call in onCreate.
        MyApplication.getAppManager().finishActivity(this);
    }

}
