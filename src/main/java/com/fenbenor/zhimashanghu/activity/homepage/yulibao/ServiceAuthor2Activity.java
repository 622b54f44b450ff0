/*
 * Static page that sets its layout and title and stays registered with the app-wide activity
 * manager from onCreate until onDestroy.
 */
package com.fenbenor.zhimashanghu.activity.homepage.yulibao;

import android.os.Bundle;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityServiceAuthor2Binding;

/**
 * 服务授权页面
 */
public class ServiceAuthor2Activity extends BaseActivity<ActivityServiceAuthor2Binding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_author2);
        MyApplication.getAppManager().addActivity(this);
        // Uses setTitle rather than setTitleWhite, since this page extends BaseActivity.
        setTitle("服务授权");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
