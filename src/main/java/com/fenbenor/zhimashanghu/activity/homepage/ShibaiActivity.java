/*
 * Shows a fixed "收款详情" result screen whose single button closes it. Like the other screens, it
 * registers with the application's activity manager on create and is finished there on destroy.
 */
package com.fenbenor.zhimashanghu.activity.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityShibaiBinding;

public class ShibaiActivity extends BaseActivity<ActivityShibaiBinding> {

    private Button but_succ_shibaibai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shibai);
        MyApplication.getAppManager().addActivity(this);
        but_succ_shibaibai = (Button) findViewById(R.id.but_succ_shibaibai);
        setTitle("收款详情");
        // The button only calls finish, returning to whatever screen lies below; onDestroy then
        // runs the manager cleanup.
        but_succ_shibaibai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
