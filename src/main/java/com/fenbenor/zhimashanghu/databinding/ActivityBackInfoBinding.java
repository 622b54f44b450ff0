/*
 * Collects the activity_back_info layout's views into typed public fields: one ImageView and five
 * TextViews, plus the root. A static table fixes each view's slot, the constructor has the base
 * class fill a seven-slot array from the view tree and casts each slot, and all inflate and bind
 * factories end in that constructor. With no layout variables, the flag methods just record and
 * clear one pending-rebind bit.
 */
package com.fenbenor.zhimashanghu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;

public class ActivityBackInfoBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivInfoIcon;
    private final LinearLayout mboundView0;
    /**
     * Starts as -1, meaning every bit is dirty, until invalidateAll in the constructor sets
     * exactly bit 1.
     */
    private long mDirtyFlags = -1L;
    public final TextView tvInfoDiqu;
    public final TextView tvInfoKaren;
    public final TextView tvInfoType;
    public final TextView tvInfoWehao;
    public final TextView tvInfoYinhang;

    static {
        // Slots 1 to 6 are used here and slot 0 is the root, which matches the 7 given to
        // mapBindings.
        sViewsWithIds.put(R.id.iv_info_icon, 1);
        sViewsWithIds.put(R.id.tv_info_yinhang, 2);
        sViewsWithIds.put(R.id.tv_info_type, 3);
        sViewsWithIds.put(R.id.tv_info_karen, 4);
        sViewsWithIds.put(R.id.tv_info_wehao, 5);
        sViewsWithIds.put(R.id.tv_info_diqu, 6);
    }

    public ActivityBackInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 declares no observable fields, so no change listeners exist and onFieldChange just
        // returns false.
        super(bindingComponent, root, 0);
        // sIncludes is null, so only this layout's own views are collected. A slot whose view
        // class differs from its cast throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivInfoIcon = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // With the tag cleared, a second bind on this root fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.tvInfoDiqu = (TextView) bindings[6];
        this.tvInfoKaren = (TextView) bindings[4];
        this.tvInfoType = (TextView) bindings[3];
        this.tvInfoWehao = (TextView) bindings[5];
        this.tvInfoYinhang = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock keeps this write ordered with the read in hasPendingBindings and the reset
            // in executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z = this.mDirtyFlags != 0;
            return z;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting to zero is the whole rebind pass, since nothing is bound to data.
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityBackInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBackInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityBackInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_back_info, root, attachToRoot, bindingComponent);
    }

    public static ActivityBackInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBackInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached with a null parent, then bind checks the layout tag before wrapping
        // the view.
        return bind(inflater.inflate(R.layout.activity_back_info, null, false), bindingComponent);
    }

    public static ActivityBackInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBackInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not tagged with this exact marker, including one with a null tag, triggers the
        // exception below.
        if ("layout/activity_back_info_0".equals(view.getTag())) {
            return new ActivityBackInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
