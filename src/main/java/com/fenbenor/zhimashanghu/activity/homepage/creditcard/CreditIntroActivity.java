/*
 * Shows the details of one credit card, which arrives as the Serializable extra
 * xingyongka_xiangqing from ApplyCreditActivity's list or NoviceCardActivity's list. Text fields
 * are copied from the bean into the views. Up to three labels are made visible, each only when it
 * has text. The two icon URLs feed a two-page image banner. The apply button opens
 * WebView3Activity with the card's url.
 */
package com.fenbenor.zhimashanghu.activity.homepage.creditcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.base.BaseWhiteActivity;
import com.fenbenor.zhimashanghu.bean.ApplyCreditBean;
import com.fenbenor.zhimashanghu.databinding.ActivityCreditIntroBinding;

import java.util.ArrayList;

public class CreditIntroActivity extends BaseWhiteActivity<ActivityCreditIntroBinding> {
    private ConvenientBanner cb_banner;
    private TextView tv_if_title;
    private TextView tv_if_content;
    private TextView tv_if_text1;
    private TextView tv_if_text2;
    private TextView tv_if_text3;
    private TextView tv_if_jibie;
    private TextView tv_if_bizhong;
    private TextView tv_if_zuzhi;
    private TextView tv_if_qixian;
    private TextView tv_if_guize;
    private TextView tv_if_nianfei;
    private TextView tv_if_bili;
    private TextView tv_if_feiyong;
    private Button but_shenqing;
    /**
     * Filled once in onCreate with icon_a and then icon_b, so the banner always has two pages.
     */
    private ArrayList<String> localImages2 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_intro);
        MyApplication.getAppManager().addActivity(this);
        tv_if_title = (TextView) findViewById(R.id.tv_if_title);
        tv_if_content = (TextView) findViewById(R.id.tv_if_content);
        tv_if_text1 = (TextView) findViewById(R.id.tv_if_text1);
        tv_if_text2 = (TextView) findViewById(R.id.tv_if_text2);
        tv_if_text3 = (TextView) findViewById(R.id.tv_if_text3);
        tv_if_jibie = (TextView) findViewById(R.id.tv_if_jibie);
        tv_if_bizhong = (TextView) findViewById(R.id.tv_if_bizhong);
        tv_if_zuzhi = (TextView) findViewById(R.id.tv_if_zuzhi);
        tv_if_qixian = (TextView) findViewById(R.id.tv_if_qixian);
        tv_if_guize = (TextView) findViewById(R.id.tv_if_guize);
        tv_if_nianfei = (TextView) findViewById(R.id.tv_if_nianfei);
        tv_if_bili = (TextView) findViewById(R.id.tv_if_bili);
        tv_if_feiyong = (TextView) findViewById(R.id.tv_if_feiyong);
        but_shenqing = (Button) findViewById(R.id.but_shenqing);
        cb_banner = (ConvenientBanner) findViewById(R.id.cb_banner);
        setTitleWhite("信用卡介绍");


        Intent xToradioButtongintent = getIntent();
        // Callers must put an ApplyCreditBean.DataBean under this key; the lines below use data
        // without a null check.
        final ApplyCreditBean.DataBean data = (ApplyCreditBean.DataBean) xToradioButtongintent.getSerializableExtra("xingyongka_xiangqing");

        tv_if_title.setText(data.getTitle());
        tv_if_content.setText(data.getDesc());
        tv_if_jibie.setText(data.getCredit_type());
        tv_if_bizhong.setText(data.getCredit_currency());
        tv_if_zuzhi.setText(data.getCredit_com());
        tv_if_qixian.setText(data.getCredit_free());
        tv_if_guize.setText(data.getCredit_integral());
        tv_if_nianfei.setText(data.getCredit_annual());
        tv_if_bili.setText(data.getCredit_cash());
        tv_if_feiyong.setText(data.getCredit_cash_cost());

        String lable1 = data.getLable1();
        // TextUtils.isEmpty is true for both null and "", so a label is shown only when it has
        // text; otherwise the view keeps the visibility from its layout.
        if (!TextUtils.isEmpty(lable1)) {
            tv_if_text1.setVisibility(View.VISIBLE);
            tv_if_text1.setText(lable1);
        }
        String lable2 = data.getLable2();
        if (!TextUtils.isEmpty(lable2)) {
            tv_if_text2.setVisibility(View.VISIBLE);
            tv_if_text2.setText(lable2);
        }
        String lable3 = data.getLable3();
        if (!TextUtils.isEmpty(lable3)) {
            tv_if_text3.setVisibility(View.VISIBLE);
            tv_if_text3.setText(lable3);
        }

        // Order sets the pages: icon_a is page 0 and icon_b is page 1.
        localImages2.add(data.getIcon_a());
        localImages2.add(data.getIcon_b());
        lunbo();

        // Read once and captured by the click listener, so each tap opens the same URL.
        final String url = data.getUrl();
        but_shenqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(CreditIntroActivity.this, WebView3Activity.class);
                // This screen uses the webview3_s key with WebView3Activity, while
                // ApplyCreditActivity's banner uses webview34_s with WebView4Activity.
                it.putExtra("webview3_s", url);
                startActivity(it);
            }
        });


    }

    /**
     * Same banner setup as in ApplyCreditActivity, applied to the two icon URLs.
     */
    private void lunbo() {
        cb_banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new CreditIntroActivity.LocalImageHolderView();
            }
        }, localImages2)
                        //设置指示器是否可见
                .setPointViewVisible(true)
                        //设置自动切换（同时设置了切换时间间隔）
                .startTurning(2000)
                        //设置指示器的图片
                .setPageIndicator(new int[]{R.drawable.yuan2, R.drawable.yuan1})
                        //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        //设置手动影响
                .setManualPageable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        MyApplication.getAppManager().finishActivity(this);

    }

    /**
     * Holder for the banner pages: one ImageView per holder, created in createView and filled by
     * Glide in UpdateUI.
     */
    private class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context contexts, int position, String data) {
            // Glide.with(activity) ties the load to this activity's lifecycle.
            Glide.with(CreditIntroActivity.this)
                    .load(data)
                    .into(imageView);
        }
    }

}
