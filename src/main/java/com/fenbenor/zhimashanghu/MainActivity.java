/*
 * Hosts four tab pages in one container, switched by a radio group. Each page's fragment is
 * created only when its tab is first chosen, and later switches hide and show pages rather than
 * replacing them, so pages keep their state. After the activity is recreated, pages are found
 * again by the tag "tab" plus the index. Results of activities started by this activity itself are
 * passed on to every created page.
 */
package com.fenbenor.zhimashanghu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.fenbenor.zhimashanghu.fragment.MeFragment;
import com.fenbenor.zhimashanghu.fragment.FlowingFragment;
import com.fenbenor.zhimashanghu.fragment.HomePageFragment;
import com.fenbenor.zhimashanghu.fragment.ReceivablesFragment;

/**
 * 主界面：首页、收款、流水、我的四个标签页。切换时隐藏当前页、显示目标页（第一次时创建），
 * 各页在 onHiddenChanged 中刷新。
 */
public class MainActivity extends FragmentActivity {

    private static final int[] TABS = {R.id.rb_main_shouye, R.id.rb_main_shoukuan, R.id.rb_main_liushui, R.id.rb_main_wode};
    private final Fragment[] fragments = new Fragment[TABS.length];
    /**
     * -1 means no page is shown yet, so the first showFragment has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        MyApplication.getAppManager().addActivity(this);
        RadioGroup rg_main = (RadioGroup) findViewById(R.id.rg_main);
        rg_main.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TABS.length; i++) {
                    if (TABS[i] == checkedId) {
                        showFragment(i);
                    }
                }
            }
        });
        // Checking the first tab fires the listener above, which shows the home page; without this
        // call no page would appear at start.
        rg_main.check(R.id.rb_main_shouye);
    }

    /**
     * 各标签页的 Fragment，接入时改对应的一行
     */
    protected Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new HomePageFragment();   // 首页
            case 1:
                return new ReceivablesFragment();   // 收款
            case 2:
                return new FlowingFragment();   // 流水
            default:
                return new MeFragment();   // 我的
        }
    }

    private void showFragment(int index) {
        // Choosing the tab that is already shown does nothing.
        if (index == current) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (current >= 0) {
            // Hiding the old page and showing the new one happen in the same transaction, so they
            // take effect together.
            transaction.hide(fragments[current]);
        }
        if (fragments[index] == null) {
            // 界面重建后 FragmentManager 已恢复的页面按 tag 找回
            fragments[index] = manager.findFragmentByTag("tab" + index);
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            // The tag is what the findFragmentByTag lookup above uses after recreation.
            transaction.add(R.id.fl_main, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        current = index;
    }

    /**
     * Fragment 自己发起的请求（requestCode 高 16 位带其序号）由 super 交给它；界面发起的交给每个标签页
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The support FragmentActivity puts a fragment's index plus one in the upper 16 bits of
        // request codes started from fragments, and super already delivered those. For example,
        // 0x10001 >> 16 is 1 and is skipped here, while 5 >> 16 is 0 and reaches every page.
        if ((requestCode >> 16) == 0) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This takes the screen off the app's screen stack.
        MyApplication.getAppManager().finishActivity(this);
    }
}
