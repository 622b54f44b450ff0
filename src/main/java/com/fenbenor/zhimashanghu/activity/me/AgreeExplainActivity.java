/*
 * Lists agreement and explanation screens as four rows, each of which opens a separate activity
 * when tapped. Only the last row passes data: an extra shoudan_xieyi set to "2", which
 * YidongAgreeActivity receives in its intent.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.activity.ServiceAgreementActivity;
import com.fenbenor.zhimashanghu.activity.homepage.yulibao.ServiceAuthor2Activity;
import com.fenbenor.zhimashanghu.activity.homepage.yulibao.WangshangAgreeActivity;
import com.fenbenor.zhimashanghu.activity.homepage.yulibao.YidongAgreeActivity;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityAgreeExplainBinding;

public class AgreeExplainActivity extends BaseActivity<ActivityAgreeExplainBinding> {

   /**
    * Row views from activity_agree_explain; each one gets its own click listener in onCreate.
    */
   private LinearLayout ll_agree_xiangyong,ll_agree_yulibao,ll_agree_wangshang,ll_agree_yidong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agree_explain);
        // Registered here and handed to finishActivity in onDestroy.
        MyApplication.getAppManager().addActivity(this);

        ll_agree_xiangyong = (LinearLayout) findViewById(R.id.ll_agree_xiangyong);
        ll_agree_yulibao = (LinearLayout) findViewById(R.id.ll_agree_yulibao);
        ll_agree_wangshang = (LinearLayout) findViewById(R.id.ll_agree_wangshang);
        ll_agree_yidong = (LinearLayout) findViewById(R.id.ll_agree_yidong);

        setTitle("协议与说明");

        // Opens ServiceAgreementActivity with a plain intent and no extras.
        ll_agree_xiangyong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AgreeExplainActivity.this,ServiceAgreementActivity.class));
            }
        });

        ll_agree_yulibao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain intent with no extras, the same as the next row.
                startActivity(new Intent(AgreeExplainActivity.this, ServiceAuthor2Activity.class));
            }
        });

        ll_agree_wangshang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AgreeExplainActivity.this, WangshangAgreeActivity.class));
            }
        });

        ll_agree_yidong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AgreeExplainActivity.this, YidongAgreeActivity.class);
                // The value is passed as the string "2", not as an int, so the receiving side has
                // to read it with getStringExtra.
                intent.putExtra("shoudan_xieyi","2");
                startActivity(intent);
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
