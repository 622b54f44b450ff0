/*
 * Shows a message passed in by the caller and closes itself when the button is pressed.
 */
package com.fenbenor.zhimashanghu.activity.homepage.yulibao;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseWhiteActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityResultInfo2Binding;

/**
 * 失败详细信息页面
 */
public class ResultInfo2Activity extends BaseWhiteActivity<ActivityResultInfo2Binding> {
    private TextView tv_shibai_content;
    private Button but_shibai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_info2);
        // Registered with the app-wide activity manager and removed again in onDestroy.
        MyApplication.getAppManager().addActivity(this);
        tv_shibai_content = (TextView) findViewById(R.id.tv_shibai_content);
        but_shibai = (Button) findViewById(R.id.but_shibai);
        setTitleWhite("结果详情");
        // The extra is read as a Serializable and cast, so the caller must store a String under
        // this key. A missing extra yields null, which TextView shows as empty text.
        String jine = (String) getIntent().getSerializableExtra("zhuanchu_shibai_text_s");
        tv_shibai_content.setText(jine);
        but_shibai.setOnClickListener(new View.OnClickListener() {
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
