/*
 * Starts the card flow: one row opens AccountTypeActivity, forwarding the "bangding_bind_s" int
 * this screen was started with, and waits for a result under Constants.BANGDING_YINHANGKA. When
 * that result comes back with data, this screen sets the same result code with its own extra and
 * finishes, so a finished binding unwinds through each screen to this one's caller. The activity
 * joins the app manager on create and leaves it on destroy.
 */
package com.fenbenor.zhimashanghu.activity.me.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityBindBackCard2Binding;
import com.fenbenor.zhimashanghu.utils.Constants;

public class BindBackCard2Activity extends BaseActivity<ActivityBindBackCard2Binding> {

    private LinearLayout ll_bind2_shoudong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_back_card2);
        MyApplication.getAppManager().addActivity(this);
        ll_bind2_shoudong = (LinearLayout) findViewById(R.id.ll_bind2_shoudong);
        // Read before the listener is built so the anonymous class can capture it. The starter
        // must supply an int under this key, since the cast unboxes it.
        int type=(int) getIntent().getSerializableExtra("bangding_bind_s");
        setTitle("绑定银行卡");

        ll_bind2_shoudong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BindBackCard2Activity.this, AccountTypeActivity.class);
                intent.putExtra("bangding_bind_s",type);
                startActivityForResult(intent,Constants.BANGDING_YINHANGKA);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns with null data, such as a plain back press from the next screen, are ignored,
        // and this screen stays open.
        if (Constants.BANGDING_YINHANGKA == requestCode && data != null) {
            Intent intent = new Intent();
            intent.putExtra("142435", "555455");
            setResult(Constants.BANGDING_YINHANGKA, intent);
            finish();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
