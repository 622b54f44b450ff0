/*
 * Displays the service agreement. It sets the agreement layout and title, and it stays registered
 * in the app-wide activity manager from onCreate until onDestroy, the same pairing the other
 * screens use.
 */
package com.fenbenor.zhimashanghu.activity;

import android.os.Bundle;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityServiceAgreementBinding;

/**
 * 服务协议
 */
public class ServiceAgreementActivity extends BaseActivity<ActivityServiceAgreementBinding> {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_agreement);
        MyApplication.getAppManager().addActivity(this);

        setTitle("服务协议");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
