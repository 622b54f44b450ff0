/*
 * Gives typed access to the views of the activity_credit_intro layout: a FrameLayout root, a
 * ConvenientBanner, thirteen TextViews and one Button. Class initialisation fills the id table
 * before any constructor runs. Each constructor call hands that table to mapBindings and reads the
 * returned views by slot. With no layout variables, setVariable and onFieldChange refuse every
 * request, and executeBindings only clears the flag that invalidateAll set. The static inflate
 * overloads either go through DataBindingUtil.inflate or inflate the view themselves and pass it
 * to bind, which checks its tag.
 */
package com.fenbenor.zhimashanghu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.fenbenor.zhimashanghu.R;

public class ActivityCreditIntroBinding extends ViewDataBinding {
    public final Button butShenqing;
    public final ConvenientBanner cbBanner;
    private final FrameLayout mboundView0;
    public final TextView tvIfBili;
    public final TextView tvIfBizhong;
    public final TextView tvIfContent;
    public final TextView tvIfFeiyong;
    public final TextView tvIfGuize;
    public final TextView tvIfJibie;
    public final TextView tvIfNianfei;
    public final TextView tvIfQixian;
    public final TextView tvIfText1;
    public final TextView tvIfText2;
    public final TextView tvIfText3;
    public final TextView tvIfTitle;
    public final TextView tvIfZuzhi;

    /**
     * Null because the layout has no include tags, so there are no included bindings to map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, with every bit set, so a fresh instance counts as dirty even before the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        // Slots 1 to 15 follow the order the ids are listed here. Slot 0 is the root, which is why
        // the array below has 16 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_banner, 1);
        sViewsWithIds.put(R.id.tv_if_title, 2);
        sViewsWithIds.put(R.id.tv_if_content, 3);
        sViewsWithIds.put(R.id.tv_if_text1, 4);
        sViewsWithIds.put(R.id.tv_if_text2, 5);
        sViewsWithIds.put(R.id.tv_if_text3, 6);
        sViewsWithIds.put(R.id.tv_if_jibie, 7);
        sViewsWithIds.put(R.id.tv_if_bizhong, 8);
        sViewsWithIds.put(R.id.tv_if_zuzhi, 9);
        sViewsWithIds.put(R.id.tv_if_qixian, 10);
        sViewsWithIds.put(R.id.tv_if_guize, 11);
        sViewsWithIds.put(R.id.tv_if_nianfei, 12);
        sViewsWithIds.put(R.id.tv_if_bili, 13);
        sViewsWithIds.put(R.id.tv_if_feiyong, 14);
        sViewsWithIds.put(R.id.but_shenqing, 15);
    }

    public ActivityCreditIntroBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each slot holds the view found for its id. For example, R.id.but_shenqing is put at 15
        // and read back into butShenqing.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.butShenqing = (Button) bindings[15];
        this.cbBanner = (ConvenientBanner) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Drops the layout tag from the root once bind has recognised it.
        this.mboundView0.setTag(null);
        this.tvIfBili = (TextView) bindings[13];
        this.tvIfBizhong = (TextView) bindings[8];
        this.tvIfContent = (TextView) bindings[3];
        this.tvIfFeiyong = (TextView) bindings[14];
        this.tvIfGuize = (TextView) bindings[11];
        this.tvIfJibie = (TextView) bindings[7];
        this.tvIfNianfei = (TextView) bindings[12];
        this.tvIfQixian = (TextView) bindings[10];
        this.tvIfText1 = (TextView) bindings[4];
        this.tvIfText2 = (TextView) bindings[5];
        this.tvIfText3 = (TextView) bindings[6];
        this.tvIfTitle = (TextView) bindings[2];
        this.tvIfZuzhi = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reports true while mDirtyFlags is non-zero, which holds from construction until
     * executeBindings runs.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are bound, so a change notification never causes a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default DataBindingComponent. Use the four-argument overload to pass a different
     * one.
     */
    public static ActivityCreditIntroBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCreditIntroBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root and builds the binding. It returns a
        // ViewDataBinding, so the result is cast to this type.
        return (ActivityCreditIntroBinding) DataBindingUtil.inflate(inflater, R.layout.activity_credit_intro, root, attachToRoot, bindingComponent);
    }

    public static ActivityCreditIntroBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCreditIntroBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then sends the result through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.activity_credit_intro, null, false), bindingComponent);
    }

    public static ActivityCreditIntroBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCreditIntroBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag equals this layout's string. Any other tag, including
        // none, ends in a RuntimeException that names the tag found.
        if ("layout/activity_credit_intro_0".equals(view.getTag())) {
            return new ActivityCreditIntroBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
