/*
 * Shows the service authorisation screen and, once the user has ticked the agreement, checks with
 * the server whether the merchant may open the service, then asks it to open it. The confirm
 * button is enabled only while the agreement row is ticked. Pressing it runs a chain of two
 * requests: requestRenzheng posts the stored token, and on status "1" it calls requestKiatong,
 * which posts the token again and on success opens Yulibao2Activity. On status "0" the first
 * request instead shows tishiDialog, which can send the user to CertifiedFlowerActivity. Both
 * requests share the LoadDialog singleton, and each branch removes it.
 */
package com.fenbenor.zhimashanghu.activity.homepage.yulibao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.activity.homepage.CertifiedFlowerActivity;
import com.fenbenor.zhimashanghu.base.BaseWhiteActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityServiceAuthorBinding;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.ToastUtil;
import com.wevey.selector.dialog.DialogInterface;
import com.wevey.selector.dialog.NormalAlert2Dialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ServiceAuthorActivity extends BaseWhiteActivity<ActivityServiceAuthorBinding> {

    private LinearLayout ll_auth_xuan;
    private TextView tv_auth_xieyi;
    private TextView tv_auth_wangshang;
    private TextView tv_auth_yidong;
    /**
     * The enabled state of this button is the only record of whether the agreement is ticked. The
     * ll_auth_xuan listener reads it to decide which way to toggle, so no separate boolean is
     * kept.
     */
    private Button but_auth_queding;
    private ImageView iv_auth_xuan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_author);
        // Registers with the application's activity manager. onDestroy undoes this with
        // finishActivity, so the two calls must stay paired.
        MyApplication.getAppManager().addActivity(this);

        ll_auth_xuan = (LinearLayout) findViewById(R.id.ll_auth_xuan);
        tv_auth_xieyi = (TextView) findViewById(R.id.tv_auth_xieyi);
        tv_auth_wangshang = (TextView) findViewById(R.id.tv_auth_wangshang);
        tv_auth_yidong = (TextView) findViewById(R.id.tv_auth_yidong);
        but_auth_queding = (Button) findViewById(R.id.but_auth_queding);
        iv_auth_xuan = (ImageView) findViewById(R.id.iv_auth_xuan);
        setTitleWhite("服务授权");
        ll_auth_xuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the agreement state. If the button was enabled, the listener disables it
                // and shows the unticked image and the butten1 background. Otherwise it enables
                // the button and shows the ticked image and the butten2 background.
                if (but_auth_queding.isEnabled()){
                    but_auth_queding.setEnabled(false);
                    iv_auth_xuan.setImageResource(R.drawable.noshouquan);
                    but_auth_queding.setBackgroundResource(R.drawable.butten1);
                } else {
                    but_auth_queding.setEnabled(true);
                    iv_auth_xuan.setImageResource(R.drawable.gouxuanzhuangtai);
                    but_auth_queding.setBackgroundResource(R.drawable.butten2);
                }
            }
        });
        tv_auth_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ServiceAuthorActivity.this,ServiceAuthor2Activity.class));
            }
        });
        tv_auth_wangshang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ServiceAuthorActivity.this,WangshangAgreeActivity.class));
            }
        });
        tv_auth_yidong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ServiceAuthorActivity.this,YidongAgreeActivity.class);
                // Only the third agreement link passes an extra. The value is the string "2", not
                // an int, so the receiving screen must read it as a string.
                intent.putExtra("shoudan_xieyi","2");
                startActivity(intent);
            }
        });
        but_auth_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRenzheng();
            }
        });
    }

    /**
     * Asks the server whether the merchant may proceed, showing the loading dialog first. The
     * reply's status field picks the next step: "1" chains into requestKiatong, "0" shows
     * tishiDialog, and any other value shows the server's msg.
     */
    private void requestRenzheng() {
        LoadDialog.getLoadDialog().loadDialog(ServiceAuthorActivity.this);
        // If no token is saved, the default is an empty string, and the request is still sent with
        // that empty token.
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .build();
        Request request = new Request.Builder()
                .url("https://pay.example/api/merchant/isstore")
                .post(requestBody)
                .build();
        // enqueue runs both callbacks on an OkHttp background thread, which is why the dialog and
        // view work in the branches below is posted with runOnUiThread.
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadDialog.getLoadDialog().removeDialog();
                        ToastUtil.showToast(ServiceAuthorActivity.this, "网络异常，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    String status = object.optString("status");
                    // The loading dialog is removed before requestKiatong runs, because that
                    // method at once shows its own kaitong dialog through the same LoadDialog
                    // singleton.
                    if (status.equals("1")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadDialog.getLoadDialog().removeDialog();
                                requestKiatong();
                            }
                        });
                    } else  if (status.equals("0")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tishiDialog();
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(ServiceAuthorActivity.this, msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    /**
     * Second step of the chain, reached only after requestRenzheng gets status "1". It posts the
     * same token to the opening endpoint under the kaitong loading dialog.
     */
    private void requestKiatong() {
        LoadDialog.getLoadDialog().kaitong(ServiceAuthorActivity.this);
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient okHttpClient = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .build();
        Request request = new Request.Builder()
                .url("https://pay.example/api/mybank/openyulibao")
                .post(requestBody)
                .build();
        okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadDialog.getLoadDialog().removeDialog();
                        ToastUtil.showToast(ServiceAuthorActivity.this, "网络异常，请稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    String status = object.optString("status");
                    // Only status "1" counts as success: it shows a toast and opens
                    // Yulibao2Activity. This screen stays on the back stack.
                    if (status.equals("1")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(ServiceAuthorActivity.this, "开通成功");
                                startActivity(new Intent(ServiceAuthorActivity.this, Yulibao2Activity.class));
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(ServiceAuthorActivity.this, msg);
                        LoadDialog.getLoadDialog().removeDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });
    }

    /**
     * Two-button prompt shown when the first request returns status "0". The height and width
     * fractions and the text size are passed straight to the NormalAlert2Dialog builder.
     */
    private void tishiDialog() {
        new NormalAlert2Dialog.Builder(ServiceAuthorActivity.this)
                .setHeight(0.2f)
                .setWidth(0.65f)
                .setContentText("您还没有完成实名认证")
                .setContentTextSize(15)
                .setContentTextColor(R.color.biaoti)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.bbbbb)
                .setRightButtonText("认证")
                .setRightButtonTextColor(R.color.bbbbb)
                .setButtonTextSize(17)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlert2Dialog>() {
                    @Override
                    public void clickLeftButton(NormalAlert2Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlert2Dialog dialog, View view) {
                        // Opens CertifiedFlowerActivity and finishes this screen, so Back from
                        // there does not return here. The left button only dismisses the dialog.
                        dialog.dismiss();
                        startActivity(new Intent(ServiceAuthorActivity.this, CertifiedFlowerActivity.class));
                        finish();
                    }
                })
                .build()
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the application's activity manager, matching the addActivity
        // call in onCreate.
        MyApplication.getAppManager().finishActivity(this);
    }
}
