/*
 * Shows the amount, source description and creation time of a single income record, which
 * IncomeDetailedActivity passes in under the key "shouru_xiangqing_s".
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.os.Bundle;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.IncomeDetailedBean;
import com.fenbenor.zhimashanghu.databinding.ActivityIncomeInfoBinding;

public class IncomeInfoActivity extends BaseActivity<ActivityIncomeInfoBinding> {
    private TextView tv_info_jine;
    private TextView tv_info_laiyuan;
    private TextView tv_info_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_info);
        MyApplication.getAppManager().addActivity(this);
        tv_info_jine = findViewById(R.id.tv_info_jine);
        tv_info_laiyuan = findViewById(R.id.tv_info_laiyuan);
        tv_info_time = findViewById(R.id.tv_info_time);

        setTitle("收入详情");

        // The record is read as a Serializable. Without this extra, the lines below that use
        // merchantBean would fail with a NullPointerException.
        IncomeDetailedBean.DataBean.MerchantBean merchantBean = (IncomeDetailedBean.DataBean.MerchantBean) getIntent()
                .getSerializableExtra("shouru_xiangqing_s");
        tv_info_jine.setText(merchantBean.getMoney());
        tv_info_laiyuan.setText(merchantBean.getDesc());
        tv_info_time.setText(merchantBean.getCreated_at());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
