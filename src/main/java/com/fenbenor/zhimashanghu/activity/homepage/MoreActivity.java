/*
 * Shows the static "更多" screen from its layout; its only logic is joining the application's
 * activity manager on create and leaving it on destroy.
 */
package com.fenbenor.zhimashanghu.activity.homepage;

import android.os.Bundle;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityMoreBinding;

public class MoreActivity extends BaseActivity<ActivityMoreBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        // Paired with the finishActivity call in onDestroy; keep the two together when changing
        // lifecycle code.
        MyApplication.getAppManager().addActivity(this);
        setTitle("更多");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
