/*
 * Hosts two message lists in a pager and lets two header labels switch between them. onCreate
 * builds the fragment list, and the order of that list fixes the page index each label jumps to.
 * onClick then moves the pager by that index.
 */
package com.fenbenor.zhimashanghu.activity.homepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.fenbenor.yuehuashanghu.view.MyViewPager;
import com.fenbenor.zhimashanghu.MyApplication;
import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.adapter.MyDuiZhangPagerAdapter;
import com.fenbenor.zhimashanghu.base.BaseActivity;
import com.fenbenor.zhimashanghu.databinding.ActivityNewsBinding;
import com.fenbenor.zhimashanghu.fragment.fragment.TongzhiNewsFragment;
import com.fenbenor.zhimashanghu.fragment.fragment.XitongNewsFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity<ActivityNewsBinding> implements View.OnClickListener{

    private TextView tv_news_tongzhi,tv_news_xitong;
    private MyViewPager news_viewpager;
    /**
     * Page source for the adapter: index 0 is the Tongzhi fragment and index 1 the Xitong
     * fragment, in the order onCreate adds them.
     */
    private List<Fragment> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        MyApplication.getAppManager().addActivity(this);
        tv_news_tongzhi = (TextView) findViewById(R.id.tv_news_tongzhi);
        tv_news_xitong = (TextView) findViewById(R.id.tv_news_xitong);
        news_viewpager = (MyViewPager) findViewById(R.id.news_viewpager);
        setTitle("消息");
        tv_news_tongzhi.setOnClickListener(this);
        tv_news_xitong.setOnClickListener(this);
        TongzhiNewsFragment settlement = new TongzhiNewsFragment();
        XitongNewsFragment trend = new XitongNewsFragment();
        // Add order matters because onClick hard-codes page 0 and page 1, so swapping these two
        // lines would make each label open the other list.
        list.add(settlement);
        list.add(trend);
        news_viewpager.setAdapter(new MyDuiZhangPagerAdapter(getSupportFragmentManager(),list));
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; only the two labels registered in onCreate reach here, and any
        // other id falls through without effect.
        switch (v.getId()){
            case R.id.tv_news_tongzhi:
                news_viewpager.setCurrentItem(0);
                if (tv_news_xitong.isSelected()){
                    tv_news_tongzhi.setSelected(false);
                    tv_news_xitong.setSelected(false);
                }
                break;
            case R.id.tv_news_xitong:
                news_viewpager.setCurrentItem(1);
                if (!tv_news_tongzhi.isSelected()){
                    tv_news_tongzhi.setSelected(true);
                    tv_news_xitong.setSelected(true);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getAppManager().finishActivity(this);
    }
}
