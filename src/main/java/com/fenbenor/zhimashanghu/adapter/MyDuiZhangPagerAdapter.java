package com.fenbenor.zhimashanghu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页：按列表顺序显示各 Fragment
 */
public class MyDuiZhangPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> list;

    public MyDuiZhangPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
