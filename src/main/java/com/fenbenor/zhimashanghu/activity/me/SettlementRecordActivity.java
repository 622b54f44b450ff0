/*
 * Holds two settlement pages in a pager, today's settlements first and history second. Two tab
 * TextViews switch between them, and the back area finishes the screen. It extends
 * FragmentActivity instead of BaseActivity, so it finds its own back button and registers itself
 * with the app manager directly.
 */
package com.fenbenor.zhimashanghu.activity.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.MyViewPager;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.adapter.MyDuiZhangPagerAdapter;
import com.fenbenor.zhimashanghu.fragment.fragment.SettlementHistoryFragment;
import com.fenbenor.zhimashanghu.fragment.fragment.SettlementTodayFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 结算记录的界面
 */
public class SettlementRecordActivity extends FragmentActivity implements View.OnClickListener {

    private LinearLayout top_me_left;
    private TextView tv_recon_jiesuan;
    private TextView tv_recon_lishi;
    private MyViewPager record_viewpager;
    /**
     * The order of this list fixes the page indices: 0 is SettlementTodayFragment and 1 is
     * SettlementHistoryFragment, and onClick relies on these indices.
     */
    private List<Fragment> list = new ArrayList<>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These window flags let the layout extend over the whole screen, including the system bar
        // area; they are added before setContentView.
        getWindow().addFlags(WindowManager.
                LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.
                LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_settlement_record);
        MyApplication.getAppManager().addActivity(this);//加入销毁时中栈

        top_me_left = findViewById(R.id.top_me_left);
        tv_recon_jiesuan = findViewById(R.id.tv_recon_jiesuan);
        tv_recon_lishi = findViewById(R.id.tv_recon_lishi);
        record_viewpager = findViewById(R.id.record_viewpager);

        // 返回键的点击事件
        top_me_left.setOnClickListener(this);
        // 两个按钮的点击事件
        tv_recon_jiesuan.setOnClickListener(this);
        tv_recon_lishi.setOnClickListener(this);

        // 创建两个Fragment
        SettlementTodayFragment settlement = new SettlementTodayFragment();
        SettlementHistoryFragment trend = new SettlementHistoryFragment();
        // 把Fragment装入list
        list.add(settlement);
        list.add(trend);
        // The adapter gets the list as filled above, so the add order decides the page order.
        record_viewpager.setAdapter(new MyDuiZhangPagerAdapter(getSupportFragmentManager(), list));
    }

    //点击事件
    public void onClick(View v) {
        // Both tabs always get the same selected value. The history tab sets both to true and the
        // today tab clears both, so the flag marks page 1 for the pair.
        switch (v.getId()) {
            case R.id.top_me_left:
                finish();
                break;
            case R.id.tv_recon_jiesuan:
                // Switches to page 0 and clears the selected flag on both tabs only if it was set.
                record_viewpager.setCurrentItem(0);//切换到第一页
                if (tv_recon_jiesuan.isSelected()) {
                    tv_recon_lishi.setSelected(false);
                    tv_recon_jiesuan.setSelected(false);
                }
                break;
            case R.id.tv_recon_lishi:
                // Switches to page 1 and sets both tabs selected only if they were not already.
                record_viewpager.setCurrentItem(1);
                if (!tv_recon_lishi.isSelected()) {
                    tv_recon_lishi.setSelected(true);
                    tv_recon_jiesuan.setSelected(true);
                }
                break;
        }
    }

    /**
     * Unregisters from the app manager added to in onCreate.
     */
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);//取消加入栈中
    }
}
