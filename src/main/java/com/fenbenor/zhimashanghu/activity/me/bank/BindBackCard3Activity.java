/*
 * Gathers card details (bank, region, sub-bank fields, company name, card number, reserved phone
 * and an SMS code) and posts them to the bind endpoint. The bank and the sub-bank values come from
 * two pickers started for result: OptionBankActivity fills the bank name, and
 * ChoiceBankInfoActivity, opened only after a bank is chosen, fills the fields that requestTijiao
 * later sends. The code button sends a request encrypted with RsaHelpers.sPubEncrypt and, on
 * success, runs a 60-second countdown through a main-thread Handler. Submitting runs a chain of
 * field checks before the network call; on success it sets the BANGDING_YINHANGKA result that
 * AccountTypeActivity relays upward. Each resume also requests location, storage and phone-state
 * permissions until one denial turns that check off.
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
import com.fenbenor.zhimashanghu.databinding.ActivityBindBackCard3Binding;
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

/**
 * 银行卡信息
 */
public class BindBackCard3Activity extends BaseActivity<ActivityBindBackCard3Binding> implements View.OnClickListener {

    private TextView tv_bind3_yinhang, tv_bind3_diqu;
    private EditText tv_bind3_zhihang, ed_bind3_gongsi, ed_bind3_kahao, ed_bind3_phone, ed_bind3_code;
    private Button but_bind, but_bind3_code;
    /**
     * Filled from the ChoiceBankInfoActivity result and sent as sub_bankname; null until that
     * picker returns, and cleared when a different bank is chosen.
     */
    private String zhihang;
    /**
     * Sent as banknum. It is set and cleared at the same points as zhihang, so the two always come
     * from the same pick.
     */
    private String code;
    /**
     * sheng and shi are only shown, joined by a space, in tv_bind3_diqu. The submitted area codes
     * come from the Constants fields instead.
     */
    private String sheng;
    private String shi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_back_card3);
        MyApplication.getAppManager().addActivity(this);
        tv_bind3_yinhang = (TextView) findViewById(R.id.tv_bind3_yinhang);
        tv_bind3_diqu = (TextView) findViewById(R.id.tv_bind3_diqu);
        tv_bind3_zhihang = (EditText) findViewById(R.id.tv_bind3_zhihang);
        ed_bind3_gongsi = (EditText) findViewById(R.id.ed_bind3_gongsi);
        ed_bind3_kahao = (EditText) findViewById(R.id.ed_bind3_kahao);
        ed_bind3_phone = (EditText) findViewById(R.id.ed_bind3_phone);
        ed_bind3_code = (EditText) findViewById(R.id.ed_bind3_code);
        but_bind = (Button) findViewById(R.id.but_bind);
        but_bind3_code = (Button) findViewById(R.id.but_bind3_code);

        setTitle("绑定银行卡");

        tv_bind3_yinhang.setOnClickListener(this);
        tv_bind3_diqu.setOnClickListener(this);
        but_bind.setOnClickListener(this);
        but_bind3_code.setOnClickListener(this);
    }

    /**
     * One listener serves all four clickable views, dispatching on view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bind3_yinhang:
                Intent intent = new Intent(this, OptionBankActivity.class);
                startActivityForResult(intent, Constants.YINHANG_TYPE);
                break;
            case R.id.tv_bind3_diqu:
                String bankName = tv_bind3_yinhang.getText().toString().trim();
                // The bank view's text is the state here: while it still reads the "请选择"
                // placeholder no bank is chosen, so the second picker is not opened. Otherwise the
                // chosen bank name is passed to that picker.
                if (bankName.equals("请选择")) {
                    ToastUtil.showToast(BindBackCard3Activity.this, "请先选择银行类型");
                } else {
                    Intent intent2 = new Intent(this, ChoiceBankInfoActivity.class);
                    intent2.putExtra("yinhang_bank_info_s", bankName);
                    startActivityForResult(intent2, Constants.YINHANG_ZHIHANG);
                }
                break;
            case R.id.but_bind3_code:
                requestCode();
                break;
            case R.id.but_bind:
                panduanData();
                break;
        }
    }

    /**
     * Seconds left in the resend countdown. Message 1 lowers it by one and relabels the button.
     * Example: after a successful send it restarts at 60; the first tick, 1 s later, shows "59s",
     * and the sixtieth tick reaches 0, shows "0s", then at once restores the "获取" label and
     * enables the button.
     */
    private int recLen = 60;
    /**
     * Created with the no-argument constructor during activity construction, so it is bound to the
     * main thread's Looper and handleMessage may touch views. Each tick reposts itself after 1000
     * ms until recLen reaches 0.
     */
    final Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    recLen--;
                    but_bind3_code.setText(recLen + "s");
                    if (recLen > 0) {
                        Message message = handler.obtainMessage(1);
                        handler.sendMessageDelayed(message, 1000);
                    } else {
                        but_bind3_code.setText("获取");
                        but_bind3_code.setBackgroundResource(R.drawable.xiaoanniu1);
                        but_bind3_code.setEnabled(true);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void requestCode() {

        // Only an empty phone field is rejected here; the number is not checked further before
        // being sent.
        final String phone = ed_bind3_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入手机号");
        } else {
            // Disabled before the request so repeated taps cannot send again while one is pending.
            // Every failure path, and only those, enables it again.
            but_bind3_code.setEnabled(false);
            // The whole query-style string is encrypted and sent as the sign field, next to the
            // token stored under "token_shang", or an empty string if none is stored.
            String call = "type=01&info=2&phone=" + phone;
            String encrypt = RsaHelpers.sPubEncrypt(call, this);
            String token = MyApplication.sp.getString("token_shang", "");
            OkHttpClient httpClient = new OkHttpClient();
            RequestBody requestBody = new FormBody.Builder()
                    .add("token", token)
                    .add("sign", encrypt)
                    .build();
            Request requestPost = new Request.Builder()
                    .url("https://merchant.example/api/Sms/send")
                    .post(requestBody)
                    .build();
            // OkHttp runs these callbacks on a background thread, so each UI change is posted
            // through runOnUiThread.
            httpClient.newCall(requestPost).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(BindBackCard3Activity.this, "网络连接失败");
                            but_bind3_code.setEnabled(true);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        final JSONObject object = new JSONObject(response.body().string());
                        // A status of "1" counts as sent; any other value shows the server's msg
                        // and enables the button again.
                        if (object.optString("status").equals("1")) {
                            final String msg = object.optString("msg");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(BindBackCard3Activity.this, msg);
                                    // The first tick is posted 1 s ahead, so setting recLen to 60
                                    // afterwards on the same thread still happens before that tick
                                    // runs, and a second round also starts from 60.
                                    Message message = handler.obtainMessage(1);
                                    handler.sendMessageDelayed(message, 1000);
                                    but_bind3_code.setText("60s");
                                    but_bind3_code.setBackgroundResource(R.drawable.anniu2);
                                    but_bind3_code.setEnabled(false);
                                    recLen = 60;
                                }
                            });
                        } else {
                            final String msg = object.optString("msg");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showToast(BindBackCard3Activity.this, msg);
                                    but_bind3_code.setEnabled(true);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Unparseable JSON or a missing body ends up here, and the button is
                        // enabled again.
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                but_bind3_code.setEnabled(true);
                            }
                        });
                    }
                }
            });
        }

    }

    /**
     * Checks fields in a fixed order and stops at the first failure with its own toast: company
     * name, card number, bank, region, phone, code. Only when all six pass is the form submitted.
     * The region text leaves its placeholder only when ChoiceBankInfoActivity returns, and reverts
     * when the bank changes, so passing that check means zhihang and code were last set by that
     * picker for the current bank.
     */
    private void panduanData() {
        String gongsi = ed_bind3_gongsi.getText().toString().trim();
        if (TextUtils.isEmpty(gongsi)) {
            ToastUtil.showToast(BindBackCard3Activity.this, "请输入持公司名称");
        } else {
            String kahao = ed_bind3_kahao.getText().toString().trim();
            if (TextUtils.isEmpty(kahao)) {
                ToastUtil.showToast(BindBackCard3Activity.this, "请输入银行卡号");
            } else {
                String yinhang = tv_bind3_yinhang.getText().toString().trim();
                if (yinhang.equals("请选择")) {
                    ToastUtil.showToast(BindBackCard3Activity.this, "请选择银行类型");
                } else {
                    String diqu = tv_bind3_diqu.getText().toString().trim();
                    if (diqu.equals("请选择")) {
                        ToastUtil.showToast(BindBackCard3Activity.this, "请选择地区");
                    } else {
                        String phone = ed_bind3_phone.getText().toString().trim();
                        if (TextUtils.isEmpty(phone)) {
                            ToastUtil.showToast(BindBackCard3Activity.this, "请输入银行预留手机号码");
                        } else {
                            String yanzheng = ed_bind3_code.getText().toString().trim();
                            if (TextUtils.isEmpty(yanzheng)) {
                                ToastUtil.showToast(BindBackCard3Activity.this, "请输入验证码");
                            } else {
                                requestTijiao(gongsi, kahao, yinhang, diqu, phone, yanzheng);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the loading dialog, then posts the form. Every response path removes the dialog.
     */
    private void requestTijiao(String gongsi, String kahao, String yinhang, String diqu, String phone, String yanzheng) {
        LoadDialog.getLoadDialog().bangding(BindBackCard3Activity.this);
        String token = MyApplication.sp.getString("token_shang", "");
        OkHttpClient httpClient = new OkHttpClient();
        // bankcard_type is fixed at "01" on this screen. The area codes are read from the shared
        // Constants fields at send time, not from this activity.
        RequestBody requestBody = new FormBody.Builder()
                .add("token", token)
                .add("type", "add")
                .add("bankcard_no", kahao)
                .add("bankcard_type", "01")
                .add("bankcaerd_name", gongsi)
                .add("phone", phone)
                .add("bankname", yinhang)
                .add("banknum", code)
                .add("province_code", Constants.BANK_SHENG_CODE)
                .add("city_code", Constants.BANK_SHI_CODE)
                .add("area_code", Constants.BANK_QU_CODE)
                .add("sub_bankname", zhihang)
                .add("code", yanzheng)
                .build();
        Request requestPost = new Request.Builder()
                .url("https://merchant.example/api/merchant/bindbankno")
                .post(requestBody)
                .build();
        httpClient.newCall(requestPost).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the only visible change is the removal of the loading
                // dialog.
                LoadDialog.getLoadDialog().removeDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject object = new JSONObject(response.body().string());
                    // Success sets the BANGDING_YINHANGKA result with non-null data, which is
                    // exactly what AccountTypeActivity's onActivityResult needs to relay it
                    // upward, and then shows the success dialog.
                    if (object.optString("status").equals("1")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                intent.putExtra("fdfd", "fd");
                                setResult(Constants.BANGDING_YINHANGKA, intent);
                                PublicDialog.getPublicDialog();
                                PublicDialog.show3Toast(BindBackCard3Activity.this, "更换银行卡成功");
                                LoadDialog.getLoadDialog().removeDialog();
                            }
                        });
                    } else {
                        // A non-"1" status shows the server's msg in a PublicDialog and removes
                        // the loading dialog.
                        final String msg = object.optString("msg");
                        PublicDialog.getPublicDialog();
                        PublicDialog.showToast(BindBackCard3Activity.this, msg);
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
        // A result without data, such as a back press from the picker, changes nothing.
        if (Constants.YINHANG_TYPE == requestCode && data != null) {
            String bankType = data.getStringExtra("yinhang_bank_text_s");
            // If the new bank differs from the one shown, the earlier picker values belong to the
            // old bank, so they are cleared and the region resets to the placeholder, which blocks
            // submission until the second picker is used again. On the first pick the view still
            // shows "请选择", so this clearing runs on fields that are already empty.
            if (!TextUtils.equals(bankType, tv_bind3_yinhang.getText().toString().trim())) {
                zhihang = null;
                code = null;
                sheng = null;
                shi = null;
                tv_bind3_zhihang.setText("");
                tv_bind3_diqu.setText("请选择");
                tv_bind3_diqu.setTextColor(getResources().getColor(R.color.meixuanze));
            }
            tv_bind3_yinhang.setText(bankType);
            tv_bind3_yinhang.setTextColor(getResources().getColor(R.color.colorQueren));
        }
        if (Constants.YINHANG_ZHIHANG == requestCode && data != null) {
            zhihang = data.getStringExtra("yinhang_zhihang_text_s");
            code = data.getStringExtra("yinhang_zhihanghao_text_s");
            sheng = data.getStringExtra("yinhang_zhihang_sheng_text_s");
            shi = data.getStringExtra("yinhang_zhihangshi_text_s");
            tv_bind3_zhihang.setText(zhihang);
            tv_bind3_zhihang.setTextColor(getResources().getColor(R.color.colorQueren));
            // Example: sheng "A" and shi "B" display as "A B". Null extras would show as the text
            // "null".
            tv_bind3_diqu.setText(sheng + " " + shi);
            tv_bind3_diqu.setTextColor(getResources().getColor(R.color.colorQueren));
        }
    }

    @Override
    protected void onDestroy() {
        // Pending countdown messages are dropped so that no tick touches this activity's views
        // after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }


    /**
     * 需要申请的权限
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int PERMISSON_REQUESTCODE = 0;

    /**
     * 判断是否需要检测，防止不停的弹框
     */
    private boolean isNeedCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the app settings page calls onResume again. The check stops only after a
        // denial has already shown the dialog.
        if (isNeedCheck) {
            checkPermissions(needPermissions);
        }
    }

    private void checkPermissions(String... permissions) {
        // Only permissions found missing are requested; if the list is empty, no system dialog
        // appears.
        List<String> needRequestPermissionList = findDeniedPermissions(permissions);
        if (null != needRequestPermissionList
                && needRequestPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    needRequestPermissionList.toArray(
                            new String[needRequestPermissionList.size()]),
                    PERMISSON_REQUESTCODE);
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissionList = new ArrayList<String>();
        for (String perm : permissions) {
            // A permission is listed when it is not granted, or when the system says a rationale
            // should be shown for it.
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(
                    this, perm)) {
                needRequestPermissionList.add(perm);
            }
        }
        return needRequestPermissionList;
    }

    /**
     * 检测是否所有的权限都已经授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // Any single non-granted result fails the whole set. An empty array passes as all granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 系统请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSON_REQUESTCODE) {
            // On a denial the dialog is shown and rechecking is turned off, so later resumes skip
            // the request.
            if (!verifyPermissions(grantResults)) {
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
        // 拒绝, 关闭当前页面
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
        // Not cancelable, so the user must either close this page with the negative button or open
        // the settings page.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI with this app's package name opens this app's own detail page in
        // system settings.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

}
