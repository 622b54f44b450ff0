/*
 * Entry screen for binding a bank card: both the add view and the view returned by addCashier open
 * BindBackCard2Activity for a result, with bangding_bind_s set to 1. When that activity returns
 * under BANGDING_YINHANGKA with a non-null Intent, this screen opens BindBackCard4Activity and
 * finishes itself.
 */
package com.fenbenor.zhimashanghu.activity.me.bank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityBindBackCardBinding;
import com.fenbenor.zhimashanghu.utils.Constants;

public class BindBackCardActivity extends BaseActivity<ActivityBindBackCardBinding> {

    private LinearLayout ll_bind_add;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_back_card);
        MyApplication.getAppManager().addActivity(this);
        ll_bind_add = (LinearLayout) findViewById(R.id.ll_bind_add);

        setTitle("绑定银行卡");
        // addCashier is inherited and not declared here; its returned view gets the same handler
        // as ll_bind_add, so both start the same flow.
        RelativeLayout add_cashier = addCashier();
        add_cashier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent(BindBackCardActivity.this,BindBackCard2Activity.class);
                data.putExtra("bangding_bind_s",1);
                startActivityForResult(data,Constants.BANGDING_YINHANGKA);
            }
        });


        ll_bind_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent(BindBackCardActivity.this,BindBackCard2Activity.class);
                data.putExtra("bangding_bind_s",1);
                startActivityForResult(data,Constants.BANGDING_YINHANGKA);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null Intent are tested, not resultCode; a return without
        // data, such as pressing back with no result set, leaves this screen as it is.
        if(Constants.BANGDING_YINHANGKA==requestCode&&data!=null){
            startActivity(new Intent(BindBackCardActivity.this,BindBackCard4Activity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
