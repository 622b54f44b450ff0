/*
 * Shows a bound Alipay account passed in by the launching intent and offers an unbind action. The
 * name and account come from the extras ali_bangding_name_shang and ali_bangding_data_shang, read
 * as Serializable and cast to String. A missing extra gives null, which setText shows as empty
 * text.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityAlipayAccount2Binding;

public class AlipayAccount2Activity extends BaseActivity<ActivityAlipayAccount2Binding> {

    private TextView et_alipay2_name,et_alipay2_account;
    private Button but_alipay_jiebang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_account2);
        MyApplication.getAppManager().addActivity(this);
        et_alipay2_name = (TextView) findViewById(R.id.et_alipay2_name);
        et_alipay2_account = (TextView) findViewById(R.id.et_alipay2_account);
        but_alipay_jiebang = (Button) findViewById(R.id.but_alipay_jiebang);

        setTitle("支付宝账号");

        Intent intent = getIntent();
        String name = (String) intent.getSerializableExtra("ali_bangding_name_shang");
        String data = (String) intent.getSerializableExtra("ali_bangding_data_shang");
        et_alipay2_name.setText(name);
        et_alipay2_account.setText(data);

        but_alipay_jiebang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens UnboundActivity and finishes this screen, so going back from there skips
                // this read-only view.
                startActivity(new Intent(AlipayAccount2Activity.this,UnboundActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Counterpart to the addActivity call in onCreate.
        MyApplication.getAppManager().finishActivity(this);
    }

}
