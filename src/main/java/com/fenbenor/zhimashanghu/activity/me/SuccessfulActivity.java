/*
 * Shows the details of a completed collection. Six String extras are read from the launching
 * intent, and each is placed in its own text view. No requests are made; all data comes from the
 * intent. The activity joins the app-wide manager in onCreate and leaves it in onDestroy.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivitySuccessfulBinding;

public class SuccessfulActivity extends BaseActivity<ActivitySuccessfulBinding>{
    private TextView tv_succes_shiji;
    private TextView tv_succes_shouxufei;
    private TextView tv_succes_pinpai;
    private TextView tv_succes_qishu;
    private TextView tv_succes_shangjiage;
    private TextView tv_succes_chengdanfang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_successful);
        MyApplication.getAppManager().addActivity(this);
        tv_succes_shiji = (TextView) findViewById(R.id.tv_succes_shiji);
        tv_succes_pinpai = (TextView) findViewById(R.id.tv_succes_pinpai);
        tv_succes_qishu = (TextView) findViewById(R.id.tv_succes_qishu);
        tv_succes_shangjiage = (TextView) findViewById(R.id.tv_succes_shangjiage);
        tv_succes_shouxufei = (TextView) findViewById(R.id.tv_succes_shouxufei);
        tv_succes_chengdanfang = (TextView) findViewById(R.id.tv_succes_chengdanfang);

        setTitle("收款详情");
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // Each extra is read with getSerializableExtra and cast to String, so the sender must put
        // Strings there; a missing key gives null.
        String pinpai=(String)intent.getSerializableExtra("shangpin_pinpai_shang");
        String qishu=(String)intent.getSerializableExtra("fenqi_qishu_shang");
        String shangjine=(String)intent.getSerializableExtra("shangpin_jiage_shang");
        String shouxufei=(String)intent.getSerializableExtra("shouxu_feiyong_shang");
        String chengdanfan=(String)intent.getSerializableExtra("shouxufei_chengdan_shang");
        String shijie=(String)intent.getSerializableExtra("shiji_jine_shang");

        // The shiji amount gets a leading plus sign, and the fee is turned into text by
        // concatenation; the other four values are set as they are.
        tv_succes_shiji.setText("+"+shijie);
        tv_succes_shouxufei.setText(""+shouxufei);
        tv_succes_pinpai.setText(pinpai);
        tv_succes_qishu.setText(qishu);
        tv_succes_shangjiage.setText(shangjine);
        tv_succes_chengdanfang.setText(chengdanfan);
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the app-wide manager it joined in onCreate.
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
