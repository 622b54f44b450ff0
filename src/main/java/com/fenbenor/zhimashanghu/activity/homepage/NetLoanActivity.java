/*
 * Shows the static "网商贷" screen from its layout; its only logic is joining the application's
 * activity manager on create and leaving it on destroy.
 */
package com.fenbenor.zhimashanghu.activity.homepage;

import android.os.Bundle;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityNetLoanBinding;

public class NetLoanActivity extends BaseActivity<ActivityNetLoanBinding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_loan);
        // Paired with the finishActivity call in onDestroy; keep the two together when changing
        // lifecycle code.
        MyApplication.getAppManager().addActivity(this);
        setTitle("网商贷");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
