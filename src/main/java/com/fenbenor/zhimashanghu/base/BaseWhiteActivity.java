/*
 * Wraps each subclass's layout inside a shared white frame that has a title bar. setContentView
 * inflates both the frame and the subclass layout through data binding, puts the subclass root
 * into the frame's container, and installs the frame as the window content. SV is the subclass's
 * binding type and is exposed as bindingView. mBaseBinding gives setTitleWhite and setShaixuan
 * access to the toolbar. Both bindings stay null until setContentView runs, so those two methods
 * must be called after it.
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
import com.fenbenor.zhimashanghu.databinding.ActivityBaseWhiteBinding;

public class BaseWhiteActivity<SV extends ViewDataBinding> extends FragmentActivity {

    /**
     * Binding of the shared frame layout. It is assigned in setContentView and is null before
     * that.
     */
    protected ActivityBaseWhiteBinding mBaseBinding;

    /**
     * Binding for the layout ID passed to setContentView, typed by SV. Subclasses reach their own
     * views through it.
     */
    protected SV bindingView;

    /**
     * Read only inside setContentView, so a subclass must set it to false before that call to
     * leave the status bar untouched.
     */
    protected boolean useTransStatusBar = true;


    /**
     * The given layout ends up nested inside the frame instead of becoming the window content.
     * layoutResID must be a data-binding layout, because getRoot is called on the binding returned
     * for it.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {

        if (useTransStatusBar) {
            setStatusBar(this);
        }
        // Both layouts are inflated with no parent and attachToParent false. The subclass root
        // therefore receives explicit layout params below.
        mBaseBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this), R.layout.activity_base_white, null, false);
        bindingView = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);
        // MATCH_PARENT in both directions makes the subclass layout fill the whole
        // white_container.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        bindingView.getRoot().setLayoutParams(params);

        RelativeLayout mContainer =
                (RelativeLayout) mBaseBinding.getRoot().findViewById(R.id.white_container);
        LinearLayout title_iv =
                (LinearLayout) mBaseBinding.getRoot().findViewById(R.id.iv_title);

        // The subclass root is attached to the container before the frame becomes the window
        // content.
        mContainer.addView(bindingView.getRoot());
        getWindow().setContentView(mBaseBinding.getRoot());

        // Tapping the frame's iv_title view finishes this activity.
        title_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 设置状态栏
     */
    public static void setStatusBar(Activity activity) {
        // On API 21 and up, the layout extends under the status bar (LAYOUT_STABLE keeps the
        // insets steady) and the bar is tinted with R.color.viewfinder_mask. On API 19–20,
        // FLAG_TRANSLUCENT_STATUS is ORed into the existing flags so other flags are kept. Below
        // API 19 nothing is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            View decorView = activity.getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.viewfinder_mask));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }

    /**
     * Writes into the toolbar's titleTvWhite and throws if called before setContentView has
     * assigned mBaseBinding.
     */
    public void setTitleWhite(CharSequence text) {
        mBaseBinding.toolBar.titleTvWhite.setText(text);
    }

    /**
     * Shows tvTitleShaixuan and returns it so the caller can set its text or click listener.
     * Repeated calls return the same view.
     */
    public TextView setShaixuan() {
        mBaseBinding.toolBar.tvTitleShaixuan.setVisibility(View.VISIBLE);
        return mBaseBinding.toolBar.tvTitleShaixuan;
    }

}
