/*
 * Shows the details of one message passed in by its caller. onCreate reads a serialized
 * MerchantBean from the launching intent and fills the title, time and body views from it. It then
 * loads the bean's image URL into the image view with Glide.
 */
package com.fenbenor.zhimashanghu.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.bean.XitongNewsBean;
import com.fenbenor.zhimashanghu.databinding.ActivityNewsInfoBinding;

public class NewsInfoActivity extends BaseActivity<ActivityNewsInfoBinding> {

    private TextView tv_info_title,tv_info_time,tv_info_content;
    private ImageView tv_info_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_info);
        MyApplication.getAppManager().addActivity(this);
        tv_info_title = (TextView) findViewById(R.id.tv_info_title);
        tv_info_time = (TextView) findViewById(R.id.tv_info_time);
        tv_info_content = (TextView) findViewById(R.id.tv_info_content);
        tv_info_icon = (ImageView) findViewById(R.id.tv_info_icon);
        setTitle("消息详情");
        Intent intent = getIntent();
        // The caller must put the bean under the key "xitong_xiaoxi_s"; the setText calls below
        // read from it directly.
        XitongNewsBean.DataBean.MerchantBean xitong = (XitongNewsBean.DataBean.MerchantBean) intent.getSerializableExtra("xitong_xiaoxi_s");
        tv_info_title.setText(xitong.getMessage_title());
        tv_info_time.setText(xitong.getCreated_at());
        tv_info_content.setText(xitong.getMessage_body());
        String message_desc_a = xitong.getMessage_desc_a();
        // Glide is bound to this activity, so the load follows its lifecycle; message_desc_a is
        // the value handed to Glide as the image source.
        Glide.with(this).load(message_desc_a).into(tv_info_icon);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
