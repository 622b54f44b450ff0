/*
 * Shows one settlement record. The record arrives as a SettlementTodayBean.DataBean.MerchantBean
 * in the intent extra "jiesuan_xiangqing_s", and its values are copied once into five TextViews in
 * onCreate.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.SettlementTodayBean;
import com.fenbenor.zhimashanghu.databinding.ActivitySettlementInfoBinding;

/**
 * 结算详情的界面
 */
public class SettlementInfoActivity extends BaseActivity<ActivitySettlementInfoBinding> {

    private TextView tv_info_jine;
    private TextView tv_info_account;
    private TextView tv_info_type;
    private TextView tv_info_time;
    private TextView tv_info_danhao;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_info);
        MyApplication.getAppManager().addActivity(this);//加入销毁时中栈

        tv_info_jine = findViewById(R.id.tv_info_jine);
        tv_info_account = findViewById(R.id.tv_info_account);
        tv_info_type = findViewById(R.id.tv_info_type);
        tv_info_time = findViewById(R.id.tv_info_time);
        tv_info_danhao = findViewById(R.id.tv_info_danhao);

        setTitle("结算详情");

        Intent intent = getIntent();
        // Starting this screen requires a serialized MerchantBean under this key, because the bean
        // is used straight away without a null check.
        SettlementTodayBean.DataBean.MerchantBean userBean = (SettlementTodayBean.DataBean.MerchantBean)
                intent.getSerializableExtra("jiesuan_xiangqing_s");

        userBean.getAmount();

        tv_info_jine.setText(userBean.getAmount());
        // Account and name are combined into one line, so account "A" and name "B" show as "A(B)".
        tv_info_account.setText(userBean.getAccount() + "(" + userBean.getName() + ")");
        tv_info_type.setText(userBean.getStatus_desc());
        tv_info_time.setText(userBean.getCreated_at());
        tv_info_danhao.setText(userBean.getOut_trade_no());
    }

    /**
     * Unregisters from the app manager added to in onCreate.
     */
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);//取消加入栈中
    }
}
