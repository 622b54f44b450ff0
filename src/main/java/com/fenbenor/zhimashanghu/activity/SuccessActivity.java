/*
 * Shows the amount of a completed payment passed in the intent extra success_money_s and closes
 * when its button is tapped, registering with the app-wide activity manager while it lives.
 */
package com.fenbenor.zhimashanghu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivitySuccessBinding;

public class SuccessActivity extends BaseActivity<ActivitySuccessBinding>{
    private TextView tv_succ_money;
    private Button but_succ_chenggong;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success);
        MyApplication.getAppManager().addActivity(this);
        tv_succ_money = (TextView) findViewById(R.id.tv_succ_money);
        but_succ_chenggong = (Button) findViewById(R.id.but_succ_chenggong);
        setTitle("收款详情");

        // Read as a Serializable and cast to String; the suffix is appended by concatenation, so
        // "12.50" is shown as "12.50元".
        String money = (String) getIntent().getSerializableExtra("success_money_s");
        tv_succ_money.setText(money+"元");
        but_succ_chenggong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to whichever screen is below this one on the back stack.
                SuccessActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
