/*
 * Wraps each screen's own layout in a shared activity_base frame that carries a title bar.
 * setContentView inflates both layouts through data binding, puts the screen's root into the
 * frame's container at full size, installs the frame as the window content and makes the back area
 * finish the activity. The toolbar helpers below go through mBaseBinding, so they only work after
 * that call. Most of them make one toolbar item visible and return it to the caller.
 */
package com.fenbenor.zhimashanghu.base;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.databinding.ActivityBaseBinding;

public class BaseActivity<SV extends ViewDataBinding> extends FragmentActivity {

    /**
     * The inflate result is cast to SV unchecked, so a layout whose binding class differs from SV
     * fails with ClassCastException where the field is used.
     */
    protected SV bindingView;
    protected ActivityBaseBinding mBaseBinding;
    /**
     * Read at the start of setContentView, so a subclass must change it before that call.
     */
    protected boolean useTransStatusBar = true;

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        if (useTransStatusBar) {
            setStatusBar(this);
        }
        //1 base_layout
        mBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.activity_base,
                null,
                false);
        //2 add content view
        bindingView = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The content root was inflated with no parent and so has no layout params; without these,
        // RelativeLayout would give it default wrap-content params instead of filling the
        // container.
        bindingView.getRoot().setLayoutParams(params);

        RelativeLayout mContainer = mBaseBinding.getRoot().findViewById(R.id.container);

        // 返回箭头
        LinearLayout title_iv = mBaseBinding.getRoot().findViewById(R.id.title_iv);
        mContainer.addView(bindingView.getRoot());
        // Goes straight to the window, not through this overridden setContentView or the
        // Activity's other overloads.
        getWindow().setContentView(mBaseBinding.getRoot());


        // 返回触发的事件
        title_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * On API 21 and up, lets content draw behind the status bar and tints the bar with
     * titlebar_main_color. On API 19 and 20 it ORs a fixed flag into the window attributes. Below
     * 19 it does nothing.
     */
    public static void setStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = activity.getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.titlebar_main_color));
        } else if (Build.VERSION.SDK_INT >= 19) {
            WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
            localLayoutParams.flags = 67108864 | localLayoutParams.flags;
        }
    }


    @Override
    public void setTitle(CharSequence title) {
        // Throws NullPointerException if called before setContentView, while mBaseBinding is still
        // null.
        mBaseBinding.toolBar.titleTv.setText(title);
    }

    public TextView setXianshi() {
        mBaseBinding.toolBar.tvTitleJilu.setVisibility(View.VISIBLE);
        return mBaseBinding.toolBar.tvTitleJilu;
    }

    public TextView setJiebang() {
        mBaseBinding.toolBar.tvTitleJiangbang.setVisibility(View.VISIBLE);
        return mBaseBinding.toolBar.tvTitleJiangbang;
    }

    public RelativeLayout addCashier() {
        mBaseBinding.toolBar.rlTltleAdd.setVisibility(View.VISIBLE);
        return mBaseBinding.toolBar.rlTltleAdd;
    }

    public RelativeLayout setSousuo() {
        mBaseBinding.toolBar.rlTltleSousuo.setVisibility(View.VISIBLE);
        return mBaseBinding.toolBar.rlTltleSousuo;
    }

    public TextView setBaocun() {
        mBaseBinding.toolBar.tvTitleBaocun.setVisibility(View.VISIBLE);
        return mBaseBinding.toolBar.tvTitleBaocun;
    }

    /**
     * Unlike most helpers here, setTuikuan, setBaocun2 and setXiugai return their view without
     * making it visible; setTuikuan2 only shows it.
     */
    public TextView setTuikuan() {
        return mBaseBinding.toolBar.tvTitleTuikuan;
    }

    public void setTuikuan2(){
        mBaseBinding.toolBar.tvTitleTuikuan.setVisibility(View.VISIBLE);
    }

    public TextView setDuizhang() {
        mBaseBinding.toolBar.tvTitleDuizhang.setVisibility(View.VISIBLE);
        return mBaseBinding.toolBar.tvTitleDuizhang;
    }

    public TextView setShaixuan() {
        mBaseBinding.toolBar.tvTitleShaixuan.setVisibility(View.VISIBLE);
        return mBaseBinding.toolBar.tvTitleShaixuan;
    }

    public TextView setXiugai2() {
        mBaseBinding.toolBar.tvTitleXiugai2.setVisibility(View.VISIBLE);
        return mBaseBinding.toolBar.tvTitleXiugai2;
    }
    public TextView setBaocun2(){
        return mBaseBinding.toolBar.tvTitleBaocun;
    }

    public TextView setXiugai() {
        return mBaseBinding.toolBar.tvTitleXiugai;
    }
}
