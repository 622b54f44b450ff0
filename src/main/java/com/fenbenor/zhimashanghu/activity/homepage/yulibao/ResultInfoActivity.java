/*
 * Shows two strings from the starting Intent, an amount and a weihao value, and closes itself when
 * the done button is pressed.
 */
package com.fenbenor.zhimashanghu.activity.homepage.yulibao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseWhiteActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityResultInfoBinding;

/**
 * 成功详细信息页面
 */
public class ResultInfoActivity extends BaseWhiteActivity<ActivityResultInfoBinding> {

    private TextView tv_chenggong_qian;
    private TextView tv_chenggong_weihao;
    private Button but_wancheng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_info);
        // Registered with the app-wide activity manager; onDestroy removes it.
        MyApplication.getAppManager().addActivity(this);
        tv_chenggong_qian = (TextView) findViewById(R.id.tv_chenggong_qian);
        tv_chenggong_weihao = (TextView) findViewById(R.id.tv_chenggong_weihao);
        but_wancheng = (Button) findViewById(R.id.but_wancheng);
        setTitleWhite("结果详情");
        Intent intent = getIntent();
        // Both extras are read as Serializable and cast, so the caller must store Strings under
        // these keys. A non-String value throws ClassCastException.
        String jine = (String) intent.getSerializableExtra("zhuanchu_success_jine_s");
        String weihao = (String) intent.getSerializableExtra("zhuanchu_success_weihao_s");
        // A missing extra arrives as null, which TextView shows as empty text.
        tv_chenggong_qian.setText(jine);
        tv_chenggong_weihao.setText(weihao);
        but_wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only closes this page; onDestroy then takes it out of the manager.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
