/*
 * A screen that only sets its layout and title. It registers with the application's activity
 * manager in onCreate, removes itself in onDestroy, and makes no requests.
 */
package com.fenbenor.zhimashanghu.activity.homepage;

import android.os.Bundle;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityLifeServiceBinding;

public class LifeServiceActivity extends BaseActivity<ActivityLifeServiceBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_service);
        MyApplication.getAppManager().addActivity(this);

        setTitle("生活服务");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
