/*
 * Shows a fixed service phone number and, when it is tapped, a confirm dialog that can place the
 * call. The call uses ACTION_CALL, which dials directly and needs the CALL_PHONE runtime
 * permission. The dialog's right button therefore checks that permission first and calls only when
 * it is granted. Otherwise it either sends the user to this app's settings page or asks for the
 * permission with request code 1.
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
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityAboutXiangyongBinding;
import com.wevey.selector.dialog.DialogInterface;
import com.wevey.selector.dialog.NormalAlert2Dialog;

public class AboutXiangyongActivity extends BaseActivity<ActivityAboutXiangyongBinding> {

    private TextView tv_about_phone1,tv_account;
    /**
     * Request code attached to the CALL_PHONE permission request, so that its result can be told
     * apart from other requests.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Number shown on screen and in the dialog, and used to build the tel: URI.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_xiangyong);
        MyApplication.getAppManager().addActivity(this);

        tv_about_phone1 = (TextView) findViewById(R.id.tv_about_phone1);
        tv_account = (TextView) findViewById(R.id.tv_account);
        Intent intent = getIntent();
        phone = "01012345678";

        setTitle("芝麻收银台");
        tv_account.setText("芝麻收银台");
        tv_about_phone1.setText(phone);

        tv_about_phone1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogPhone();
            }
        });

    }

    /**
     * Builds a new two-button dialog on each tap of the number; touches outside do not close it,
     * so it closes through its buttons.
     */
    private void dialogPhone(){
        NormalAlert2Dialog normalAlertDialog = new NormalAlert2Dialog.Builder(this)
                .setHeight(0.20f)
                .setWidth(0.8f)
                .setContentText(phone)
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
                        // Checked on every tap because the user can revoke the permission in
                        // system settings at any time.
                        int hasPermission = ContextCompat.checkSelfPermission(AboutXiangyongActivity.this, Manifest.permission.CALL_PHONE);
                        if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                            // True when the user has denied the permission before without choosing
                            // never ask again; in that case this code skips the system prompt and
                            // opens the app's details page in settings instead.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(AboutXiangyongActivity.this, Manifest.permission.CALL_PHONE)) {
                                Toast.makeText(AboutXiangyongActivity.this, "请授权！", Toast.LENGTH_LONG).show();
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            } else {
                                // Reached on a first request, or after never ask again, in which
                                // case the system denies the request without showing a prompt.
                                ActivityCompat.requestPermissions(AboutXiangyongActivity.this,
                                        new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                            }
                        } else {
                            // The dialog stays open in both branches above and is dismissed only
                            // here, once the call has been started.
                            CallPhone();
                            dialog.dismiss();
                        }
                    }
                }).build();
        normalAlertDialog.show();
    }


    private void CallPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // With the fixed number this gives tel:01012345678; ACTION_CALL starts the call without
        // showing the dialer first.
        intent.setData(Uri.parse("tel:" + phone)); //action与data是一组的
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Counterpart to the addActivity call in onCreate.
        MyApplication.getAppManager().finishActivity(this);
    }

}
