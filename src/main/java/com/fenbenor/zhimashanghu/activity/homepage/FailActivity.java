/*
 * Shows a failure text that the previous screen passes under the extra key cuowu_info, read as a
 * Serializable and cast to String. The activity registers with the application's manager when
 * created and removes itself when destroyed.
 */
package com.fenbenor.zhimashanghu.activity.homepage;

import android.os.Bundle;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityFailBinding;

public class FailActivity extends BaseActivity<ActivityFailBinding>{

    private TextView tv_info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fail);
        MyApplication.getAppManager().addActivity(this);

        tv_info = (TextView) findViewById(R.id.tv_info);
        setTitle("收款详情");
        String cuowu_info = (String) getIntent().getSerializableExtra("cuowu_info");
        tv_info.setText(cuowu_info);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
