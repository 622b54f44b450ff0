/*
 * Shows the details of one transaction record handed over in the launching intent, copying each
 * field of the record into its own text view; no network call is made.
 */
package com.fenbenor.zhimashanghu.activity.homepage;

import android.os.Bundle;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.FlowWaterBean;
import com.fenbenor.zhimashanghu.databinding.ActivityBillDetailsBinding;

/**
 * 流水账单详情界面
 */
public class BillDetailsActivity extends BaseActivity<ActivityBillDetailsBinding> {

    private TextView tv_bill_shiji, tv_bill_shuoming, tv_bill_qishu, tv_bill_shangjiage, tv_bill_shouxufei, tv_bill_chengdanfang,
            tv_bill_zhanghao, tv_bill_cashier,tv_bill_time,tv_bill_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_details);
        MyApplication.getAppManager().addActivity(this);
        tv_bill_shiji = (TextView) findViewById(R.id.tv_bill_shiji);
        tv_bill_shuoming = (TextView) findViewById(R.id.tv_bill_shuoming);
        tv_bill_qishu = (TextView) findViewById(R.id.tv_bill_qishu);
        tv_bill_shangjiage = (TextView) findViewById(R.id.tv_bill_shangjiage);
        tv_bill_shouxufei = (TextView) findViewById(R.id.tv_bill_shouxufei);
        tv_bill_chengdanfang = (TextView) findViewById(R.id.tv_bill_chengdanfang);
        tv_bill_zhanghao = (TextView) findViewById(R.id.tv_bill_zhanghao);
        tv_bill_cashier = (TextView) findViewById(R.id.tv_bill_cashier);
        tv_bill_time = (TextView) findViewById(R.id.tv_bill_time);
        tv_bill_id = (TextView) findViewById(R.id.tv_bill_id);

        setTitle("账单详情");

        // initData runs only after every view has been looked up, since each setText in it needs
        // its view.
        initData();
    }

    private void initData() {
        // The intent must carry a FlowWaterBean.DataBean.MerchantBean under
        // shangpin_xiangqing_shang.
        FlowWaterBean.DataBean.MerchantBean userBean = (FlowWaterBean.DataBean.MerchantBean) getIntent().getSerializableExtra("shangpin_xiangqing_shang");
        // The total is prefixed with a plus sign, e.g. an amount of 99.00 shows as +99.00.
        tv_bill_shiji.setText("+" +userBean.getTotal_amount());
        tv_bill_shuoming.setText(userBean.getShop_desc());
        // The instalment count gets the 期 suffix, so 12 displays as 12期.
        tv_bill_qishu.setText(userBean.getHb_fq_num() +"期");
        tv_bill_shangjiage.setText(userBean.getShop_price());
        // Appending an empty string turns the fee into text, so setText receives a string whatever
        // the getter returns.
        tv_bill_shouxufei.setText(userBean.getHb_fq_sxf() + "");

        int seller_percent = userBean.getHb_fq_seller_percent();
        // A seller percentage of 0 names the customer (客户) as the fee payer and 100 names the
        // merchant (商户). Any other value, e.g. 50, leaves this view with the text the layout gives
        // it.
        if (seller_percent == 0){
            tv_bill_chengdanfang.setText("客户");
        }else if (seller_percent == 100){
            tv_bill_chengdanfang.setText("商户");
        }
        tv_bill_zhanghao.setText(userBean.getBuyer_phone());
        tv_bill_cashier.setText(userBean.getMerchant_name());
        tv_bill_time.setText(userBean.getCreated_at());
        tv_bill_id.setText(userBean.getOut_trade_no());
    }

    @Override
    protected void onDestroy() {
        // Here the activity leaves the manager before super.onDestroy, which is the reverse of the
        // order the other screens use.
        MyApplication.getAppManager().finishActivity(this);
        super.onDestroy();
    }

}
