/*
 * Collects a bank card for binding to the merchant account and submits it in two network steps.
 * Bank and branch are picked in other activities launched for a result, and onActivityResult
 * copies their answers into the views and into the zhihang, code, sheng and shi fields. Tapping
 * the code button posts an RSA-signed SMS request and, on success, starts a 60-second countdown
 * driven by the handler. Tapping the bind button validates every input and posts the form together
 * with the stored token. Each onResume also checks runtime permissions until the user has once
 * denied them.
 */
package com.fenbenor.zhimashanghu.activity.me.bank;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.PublicDialog;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityBindBackCard7Binding;
import com.fenbenor.zhimashanghu.utils.Constants;
import com.fenbenor.zhimashanghu.utils.LoadDialog;
import com.fenbenor.zhimashanghu.utils.RsaHelpers;
import com.fenbenor.zhimashanghu.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class BindBackCard7Activity extends BaseActivity<ActivityBindBackCard7Binding> implements View.OnClickListener {
    /**
     * Request code shared by checkPermissions and onRequestPermissionsResult, so the result can be
     * matched to the request that produced it.
     */
    private static final int PERMISSON_REQUESTCODE = 0;
    private TextView tv_bind6_yinhang,tv_bind6_diqu;
    private EditText tv_bind6_zhihang,ed_bind6_kahao,ed_bind6_phone,ed_bind6_code,ed_bind6_gongsi;
    private Button but_bind6_code,but_bind;
    /**
     * Filled only from the branch picker's result and cleared when a different bank is picked;
     * code is sent as banknum and zhihang as sub_bankname, while sheng and shi are shown in the
     * region view.
     */
    private String zhihang,sheng,shi,code;
    /**
     * Seconds left on the SMS countdown; reset to 60 each time a code is sent successfully and
     * lowered once per tick by the handler.
     */
    private int recLen = 60;
    /**
     * Runs on the main thread and drives the countdown: each message 1 lowers recLen, shows it on
     * the button and posts the next tick one second later. Starting from 60, the button reads 59s,
     * 58s and so on down to 0s; at that tick no further message is posted, the label goes back to
     * 获取 and the button is enabled again.
     */
    final Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    recLen--;
                    but_bind6_code.setText(recLen + "s");
                    if (recLen > 0) {
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);
                    } else {
                        but_bind6_code.setText("获取");
                        but_bind6_code.setBackgroundResource(R.drawable.xiaoanniu1);
                        but_bind6_code.setEnabled(true);
                    }
                    break;
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Permissions checked on every resume while isNeedCheck is true; those that
     * findDeniedPermissions reports are requested together in one system dialog.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Set false after a denied permission request, so later onResume calls, for example after
     * returning from the settings screen, stop requesting again.
     */
    private boolean isNeedCheck = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_back_card7);
        MyApplication.getAppManager().addActivity(this);
        tv_bind6_yinhang = (TextView)findViewById(R.id.tv_bind6_yinhang);
        tv_bind6_diqu = (TextView)findViewById(R.id.tv_bind6_diqu);
        tv_bind6_zhihang = (EditText)findViewById(R.id.tv_bind6_zhihang);
        ed_bind6_gongsi = (EditText)findViewById(R.id.ed_bind6_gongsi);
        ed_bind6_kahao = (EditText)findViewById(R.id.ed_bind6_kahao);
        ed_bind6_phone = (EditText)findViewById(R.id.ed_bind6_phone);
        ed_bind6_code = (EditText)findViewById(R.id.ed_bind6_code);
        but_bind = (Button)findViewById(R.id.but_bind);
        but_bind6_code = (Button)findViewById(R.id.but_bind6_code);

        setTitle("绑定银行卡");

        // Picking a bank, picking a region and branch, sending the code and binding all go through
        // onClick.
        tv_bind6_yinhang.setOnClickListener(this);
        tv_bind6_diqu.setOnClickListener(this);
        but_bind.setOnClickListener(this);
        but_bind6_code.setOnClickListener(this);

    }

    @Override
    public void onClick(View view){
        switch (view.getId()){
            case R.id.but_bind:
                panduanData();
                break;
            case R.id.tv_bind6_yinhang:
                Intent data_yinhang = new Intent(BindBackCard7Activity.this, OptionBankActivity.class);
                startActivityForResult(data_yinhang, Constants.YINHANG_TYPE);
                break;
            case R.id.tv_bind6_diqu:
                // The bank view holds the placeholder 请选择 while no bank is chosen, so its text is
                // compared with that before the branch picker is opened with the bank name as
                // yinhang_bank_info_s.
                String bank_s1 = tv_bind6_yinhang.getText().toString().trim();
                if(bank_s1.equals("请选择")){
                    ToastUtil.showToast(BindBackCard7Activity.this,"请先选择银行类型");
                }else{
                    Intent data_diqu = new Intent(BindBackCard7Activity.this, ChoiceBankInfoActivity.class);
                    data_diqu.putExtra("yinhang_bank_info_s",bank_s1);
                    startActivityForResult(data_diqu, Constants.YINHANG_ZHIHANG);
                }

                break;
            case R.id.but_bind6_code:
                requestCode();
                break;
        }
    }

    private void requestCode() {
        String phone = ed_bind6_phone.getText().toString().trim();
        if(TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入手机号");
        }else{
            // Disabled before the request so repeated taps cannot send several codes; every
            // failure path below enables it again, while success keeps it disabled until the
            // countdown ends.
            but_bind6_code.setEnabled(false);
            // The phone number and the fixed type and info values are sent only inside sign,
            // encrypted with the public key by RsaHelpers, rather than as plain form fields.
            String sign = RsaHelpers.sPubEncrypt("type=01&info=2&phone="+phone, this);

            // Login token from shared preferences; an empty string is sent when none is stored.
            String tokens = MyApplication.sp.getString("token_shang","");
            OkHttpClient mOkHttpClient = new OkHttpClient();
            RequestBody formBody = new FormBody.Builder()
                    .add("token",tokens)
                    .add("sign", sign)
                    .build();
            final Request request_shuaxin = new Request.Builder()
                    .url("https://cashier.example/api/Sms/send")
                    .post(formBody)
                    .build();
            Call call_shuaxin = mOkHttpClient.newCall(request_shuaxin);
            // OkHttp calls these callbacks on a background thread, so every view change here is
            // posted with runOnUiThread.
            call_shuaxin.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(BindBackCard7Activity.this, "网络连接失败，请重试");
                            but_bind6_code.setEnabled(true);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        JSONObject jsonstatus = new JSONObject(response.body().string());
                        // Only a status of "1" counts as success; any other value shows the
                        // server's msg and lets the user try again.
                        if (jsonstatus.optString("status").equals("1")) {
                            final String msg = jsonstatus.optString("msg");

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(BindBackCard7Activity.this,msg);
                                    // Starts the countdown with its first tick one second later.
                                    // recLen is reset to 60 inside the same UI-thread runnable, so
                                    // the handler sees 60 before its first decrement.
                                    Message message = handler.obtainMessage(1);
                                    handler.sendMessageDelayed(message, 1000);
                                    but_bind6_code.setText("60s");
                                    but_bind6_code.setBackgroundResource(R.drawable.anniu2);
                                    but_bind6_code.setEnabled(false);
                                    recLen = 60;
                                }
                            });
                        }else{
                            final String msg = jsonstatus.optString("msg");

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(BindBackCard7Activity.this, msg);
                                    but_bind6_code.setEnabled(true);
                                }
                            });
                        }
                    }catch(Exception e){
                        // A body that is not valid JSON lands here; the button is enabled again so
                        // the user can retry.
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                but_bind6_code.setEnabled(true);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Checks the inputs one by one and stops at the first missing one with a toast naming it; only
     * when all six pass is the bind request sent. The bank and region views are compared with 请选择
     * rather than tested for emptiness, because that placeholder is what they show when nothing is
     * chosen, and onActivityResult resets the region to it.
     */
    private void panduanData() {
        String gongsi = ed_bind6_gongsi.getText().toString().trim();
        if(TextUtils.isEmpty(gongsi)){
            ToastUtil.showToast(BindBackCard7Activity.this,"请输入持公司名称");
            return;
        }
        String kahao = ed_bind6_kahao.getText().toString().trim();
        if(TextUtils.isEmpty(kahao)){
            ToastUtil.showToast(BindBackCard7Activity.this,"请输入银行卡号");
            return;
        }
        String bank_s2 = tv_bind6_yinhang.getText().toString().trim();
        if(bank_s2.equals("请选择")){
            ToastUtil.showToast(BindBackCard7Activity.this,"请选择银行类型");
            return;
        }
        String bank_s3 = tv_bind6_diqu.getText().toString().trim();
        if(bank_s3.equals("请选择")){
            ToastUtil.showToast(BindBackCard7Activity.this,"请选择地区");
            return;
        }
        String phone = ed_bind6_phone.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            ToastUtil.showToast(BindBackCard7Activity.this,"请输入银行预留手机号码");
            return;
        }
        String yanzheng = ed_bind6_code.getText().toString().trim();
        if(TextUtils.isEmpty(yanzheng)){
            ToastUtil.showToast(BindBackCard7Activity.this,"请输入验证码");
            return;
        }

        requestTijiao(gongsi,kahao,bank_s2,bank_s3,phone,yanzheng);

    }

    private void requestTijiao(String gongsi, String kahao, String bank_s2, String bank_s3, String phone, String yanzheng) {
        // Shows the loading dialog; each callback path below removes it again, whether the request
        // succeeds, is rejected, fails on the network or returns an unparsable body.
        LoadDialog.getLoadDialog().bangding(BindBackCard7Activity.this);
        String tokens = MyApplication.sp.getString("token_shang","");
        OkHttpClient mOkHttpClient = new OkHttpClient();
        // Besides the validated inputs, the form takes code and zhihang from the branch picker's
        // result and the province, city and area codes held in Constants; bankcard_type is always
        // 02.
        RequestBody formBody = new FormBody.Builder()
                .add("token",tokens)
                .add("type","add")
                .add("bankcard_no", kahao)
                .add("bankcard_type","02")
                .add("bankcaerd_name",gongsi)
                .add("phone",phone)
                .add("bankname",bank_s2)
                .add("banknum"  ,code)
                .add("province_code", Constants.BANK_SHENG_CODE)
                .add("city_code", Constants.BANK_SHI_CODE)
                .add("area_code", Constants.BANK_QU_CODE)
                .add("sub_bankname", zhihang)
                .add("code" ,yanzheng)
                .build();
        final Request request_shuaxin = new Request.Builder()
                .url("https://cashier.example/api/merchant/bindbankno")
                .post(formBody)
                .build();
        Call call_shuaxin = mOkHttpClient.newCall(request_shuaxin);
        call_shuaxin.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject jsonstatus = new JSONObject(response.body().string());
                    // On status "1" the result is set with a non-null Intent under
                    // BANGDING_YINHANGKA, so a caller that tests data != null for that request, as
                    // BindBackCardActivity does, treats the card as bound.
                    if (jsonstatus.optString("status").equals("1")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent data = new Intent();
                                data.putExtra("fdfd", "fd");
                                setResult(Constants.BANGDING_YINHANGKA, data);
                                PublicDialog.getPublicDialog().show3Toast(BindBackCard7Activity.this,"更换银行卡成功");
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    }else{
                        final String msg = jsonstatus.optString("msg");
                            PublicDialog.getPublicDialog().showToast(BindBackCard7Activity.this,msg);
                            LoadDialog.getLoadDialog().removeDialog();
                     }
                }catch(Exception e){
                    e.printStackTrace();
                    LoadDialog.getLoadDialog().removeDialog();
                }
            }
        });



    }

    /**
     * Handles the answers of the two pickers, matched by request code; a null Intent, as when a
     * picker is left without setting a result, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(Constants.YINHANG_TYPE==requestCode&&data!=null){
            String ss1 = data.getStringExtra("yinhang_bank_text_s");//全称
            // Choosing a different bank than the one shown clears the branch, its code and the
            // region, since they were chosen for the old bank; choosing the same bank keeps them.
            // TextUtils.equals also accepts a null name without throwing.
            if(!TextUtils.equals(ss1, tv_bind6_yinhang.getText().toString().trim())){
                zhihang = null;
                code = null;
                sheng = null;
                shi = null;
                tv_bind6_zhihang.setText("");
                tv_bind6_diqu.setText("请选择");
                tv_bind6_diqu.setTextColor(getResources().getColor(R.color.meixuanze));
            }
            tv_bind6_yinhang.setText(ss1);
            tv_bind6_yinhang.setTextColor(getResources().getColor(R.color.colorQueren));
        }
        if(Constants.YINHANG_ZHIHANG==requestCode&&data!=null){
            zhihang = data.getStringExtra("yinhang_zhihang_text_s");//支行
            code = data.getStringExtra("yinhang_zhihanghao_text_s");//联行号
            sheng = data.getStringExtra("yinhang_zhihang_sheng_text_s");//省
            shi = data.getStringExtra("yinhang_zhihangshi_text_s");//市
            tv_bind6_zhihang.setText(zhihang);
            tv_bind6_zhihang.setTextColor(getResources().getColor(R.color.colorQueren));
            // The region view shows province and city joined by one space, so a sheng of A and shi
            // of B appear as "A B".
            tv_bind6_diqu.setText(sheng+" "+shi);
            tv_bind6_diqu.setTextColor(getResources().getColor(R.color.colorQueren));
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // isNeedCheck stays true until a request has been denied, so until then every resume
        // checks again.
        if (isNeedCheck) {
            checkPermissions(needPermissions);
        }
    }

    private void checkPermissions(String... permissions) {
        List<String> needRequestPermissionList = findDeniedPermissions(permissions);
        // When every permission is already granted the list is empty and no request is made.
        if (null != needRequestPermissionList && needRequestPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    needRequestPermissionList.toArray(new String[needRequestPermissionList.size()]),
                    PERMISSON_REQUESTCODE);
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<>();
        for (String perm : permissions) {
            // A permission is requested again when it is not granted, or when the system reports
            // that a rationale should be shown for it.
            if (ContextCompat.checkSelfPermission(this, perm) !=
                    PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                needRequestPermissionList.add(perm);
            }
        }
        return needRequestPermissionList;
    }

    /**
     * 检测是否所有的权限都已经授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty grantResults array, which Android delivers when the request is interrupted,
        // yields true, so no dialog is shown in that case.
        boolean isAllGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }

        return isAllGranted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] paramArrayOfInt) {
        // A single denied permission is enough to show the dialog and stop further checks on
        // resume.
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(paramArrayOfInt)) {
                showMissingPermissionDialog();
                isNeedCheck = false;
            }
        }
    }

    /**
     * 显示提示信息
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.notifyTitle);
        builder.setMessage(R.string.notifyMsg);

        // 拒绝, 退出应用
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

        builder.setPositiveButton(R.string.setting,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                });

        // Not cancelable, so the user must choose between closing this screen and opening the app
        // settings.
        builder.setCancelable(false);

        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        // Opens this app's details page in system settings, named by the package: URI.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks so the handler does not touch the button after the
        // activity is gone; this runs before super.onDestroy and before removal from the app
        // manager.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
