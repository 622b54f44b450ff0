/*
 * Shows one withdrawal record's details from three intent extras: the record bean, an account
 * string and an account name. It only displays data and sends no request. The amount, creation
 * time and trade number come from the bean, and the account line combines the two strings.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.WithdrawalsBean;
import com.fenbenor.zhimashanghu.databinding.ActivityBillDetails2Binding;

/**
 * 账单详情
 */

public class BillDetails2Activity extends BaseActivity<ActivityBillDetails2Binding> {

    private TextView tv_bill_zhangtai;
    private TextView tv_bill_jine;
    private TextView tv_bill_account;
    private TextView tv_bill_time;
    private TextView tv_bill_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_details2);
        MyApplication.getAppManager().addActivity(this);

        tv_bill_zhangtai = findViewById(R.id.tv_bill_zhangtai);
        tv_bill_jine = findViewById(R.id.tv_bill_jine);
        tv_bill_account = findViewById(R.id.tv_bill_account);
        tv_bill_time = findViewById(R.id.tv_bill_time);
        tv_bill_id = findViewById(R.id.tv_bill_id);
        setTitle("账单详情");


        Intent intent = getIntent();
        // Both are cast to String, so callers must store Strings under these keys; a missing one
        // becomes null and prints as "null", for example only a name "X" gives "null(X)".
        String ali_bangding_shu = (String) intent.getSerializableExtra("ali_bangding_data_shang");
        String ali_bangding_name = (String) intent.getSerializableExtra("ali_bangding_name_shang");


        // Required extra; without it bean1 is null and the first setText below throws.
        WithdrawalsBean.DataBean bean1 = (WithdrawalsBean.DataBean) intent.getSerializableExtra("tixian_data_s");

        tv_bill_jine.setText(bean1.getAmount());
        // Formats the line as account(name), for example "A1" and "X" give "A1(X)".
        tv_bill_account.setText(ali_bangding_shu + "(" + ali_bangding_name + ")");
        tv_bill_time.setText(bean1.getCreated_at());
        tv_bill_id.setText(bean1.getOut_trade_no());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
