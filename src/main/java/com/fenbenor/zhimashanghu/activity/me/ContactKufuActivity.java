/*
 * Shows two phone numbers to contact and lets the user call either one. onCreate binds the views,
 * starts requestdata, and wires each row to dialogPhone with that row's number. On status 1,
 * requestdata sets app_phone and pid_phone on the UI thread. Until then both are null, and tapping
 * a row does nothing. dialogPhone shows a confirm dialog whose call button checks the CALL_PHONE
 * permission and hands the number to CallPhone only once it is granted.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.ContactKefuBean;
import com.fenbenor.zhimashanghu.databinding.ActivityContactKufuBinding;
import com.google.gson.Gson;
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

/**
 * 联系客服
 */
public class ContactKufuActivity extends BaseActivity<ActivityContactKufuBinding> {
    private LinearLayout ll_con_jingli;
    private LinearLayout ll_con_kefu;
    private TextView tv_con_jingli;
    private TextView tv_con_name;
    private TextView tv_con_kefu;
    /**
     * Request code passed to requestPermissions, used to match this request when the system
     * reports the grant result.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE=1;
    /**
     * Number for the ll_con_kefu row, null until the request succeeds.
     */
    private String app_phone;
    /**
     * Number for the ll_con_jingli row, taken from the response's pid_phone. It is null until the
     * request succeeds, or when the server sends none.
     */
    private String pid_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_kufu);
        MyApplication.getAppManager().addActivity(this);
        ll_con_jingli =findViewById(R.id.ll_con_jingli);
        ll_con_kefu =findViewById(R.id.ll_con_kefu);
        tv_con_jingli =findViewById(R.id.tv_con_jingli);
        tv_con_name =findViewById(R.id.tv_con_name);
        tv_con_kefu =findViewById(R.id.tv_con_kefu);
        setTitle("联系客服");

        requestdata();


        ll_con_jingli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is read at click time, not when the listener is registered, so a click
                // after the response arrives uses the loaded number.
                dialogPhone(pid_phone);
            }
        });
        ll_con_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialogPhone(app_phone);

            }
        });
    }

    /**
     * 请求数据
     */
    private void requestdata() {
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient client=new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("token",token)
                .build();
        Request request=new Request.Builder()
                .url("https://api.merchant.example/api/info/contact")
                .post(body)
                .build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Toasts must be shown on the UI thread, so the failure message is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ContactKufuActivity.this,"网络请求失败",Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object=new JSONObject(response.body().string());
                    String status = object.optString("status");
                    // Only status 1 fills the numbers. Other statuses show the server's msg and
                    // leave both numbers null.
                    if (status.equals("1")){
                        Gson gson=new Gson();
                        ContactKefuBean contactKefuBean = gson.fromJson(object.toString(), ContactKefuBean.class);
                        // data is captured by the runnable below, which is allowed because it is
                        // effectively final.
                        ContactKefuBean.DataBean data = contactKefuBean.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // app_phone is set from a fixed value in the code, not from the
                                // response.
                                app_phone = "01234567890";
                                tv_con_kefu.setText(app_phone);
                                pid_phone = data.getPid_phone();
                                Log.i("debug","pid-phone:"+pid_phone);
                                // The label shows the number followed by the contact name in
                                // full-width brackets. For example, number 123 with name A becomes
                                // 123（A）.
                                tv_con_jingli.setText(pid_phone+"（"+data.getPid_name()+"）");
                            }
                        });
                    }else {
                        String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(ContactKufuActivity.this,msg);
                    }
                }catch (Exception e){
                    // Parse failures are only logged, and the numbers keep whatever values they
                    // had.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 显示打电话
     * @param app_phone
     */
    private void dialogPhone(String app_phone) {
        // A null number means the data has not loaded yet, so no dialog is shown.
        if (app_phone == null) {
            return;
        }
        // setCanceledOnTouchOutside(false) means a tap outside does not close the dialog, so only
        // the two buttons act on it.
        NormalAlert2Dialog normalAlertDialog = new NormalAlert2Dialog.Builder(this)
                .setHeight(0.2f) //屏幕高度*0.2
                .setWidth(0.8f)  //屏幕宽度*0.8
                .setContentText(app_phone)
                .setContentTextColor(R.color.biaoti)
                .setContentTextSize(18)
                .setLeftButtonText("取消")
                .setLeftButtonTextColor(R.color.lanse)
                .setRightButtonText("呼叫")
                .setRightButtonTextColor(R.color.lanse)
                .setCanceledOnTouchOutside(false)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlert2Dialog>() {
                    @Override
                    public void clickLeftButton(NormalAlert2Dialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlert2Dialog dialog, View view) {

                        // Without the CALL_PHONE permission no call is placed, and the dialog
                        // stays open.
                        if (ContextCompat.checkSelfPermission(ContactKufuActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                             // When the system says a rationale should be shown, the user is sent
                             // to this app's settings page to grant the permission by hand instead
                             // of being asked again.
                             if (ActivityCompat.shouldShowRequestPermissionRationale(ContactKufuActivity.this, Manifest.permission.CALL_PHONE)) {
                                 Toast.makeText(ContactKufuActivity.this,"请授权！",Toast.LENGTH_LONG).show();
                                 Intent intent=new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                 Uri uri=Uri.fromParts("package",getPackageName(),null);
                                 intent.setData(uri);
                                 startActivity(intent);
                            } else {
                                //申请授权。
                                ActivityCompat.requestPermissions(ContactKufuActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);

                            }
                            } else {
                                //有调起拨号权限
                          CallPhone(app_phone);
                          // The dialog closes only after the call intent has been started.
                          dialog.dismiss();
                        }

                    }
                })
                .build();
        normalAlertDialog.show();
    }

    /**
     * 调用打电话
     * @param app_phone
     */
    private void CallPhone(String app_phone) {


        // ACTION_CALL dials straight away rather than opening the dialer, which is why the
        // permission check comes first. The number is appended after the tel: scheme.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:"+app_phone));
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addActivity in onCreate.
        MyApplication.getAppManager().finishActivity(this);
    }


}
