/*
 * Holds the root GradationScrollView of a view tree inflated from activity_modify_info and exposes
 * no child views. The constructor maps one slot and removes the root's layout tag. It then marks
 * the binding dirty so that the scheduled executeBindings runs once and clears the mask. With no
 * variables declared, setVariable and onFieldChange refuse every request. Both factories, inflate
 * and bind, finish with the root tag check.
 */
package com.fenbenor.zhimashanghu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbenor.yuehuashanghu.view.GradationScrollView;
import com.fenbenor.zhimashanghu.R;

public class ActivityModifyInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by synchronized(this). It starts at -1 so the binding counts as pending before
     * invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;
    private final GradationScrollView mboundView0;

    static {
        sIncludes = null;
        // A null id table means only the root is mapped.
        sViewsWithIds = null;
    }

    public ActivityModifyInfoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, index 0, for the root; there are no child ids to place.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (GradationScrollView) bindings[0];
        // Removes the "layout/activity_modify_info_0" marker, so calling bind again on this view
        // fails the check and throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Called outside the lock; it schedules executeBindings, which resets the mask set above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            // Any nonzero mask counts as pending, including the initial -1.
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the mask to 0 inside the lock so that hasPendingBindings reads false
            // afterwards.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityModifyInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModifyInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and wraps the layout; attachToRoot controls whether the view is
        // added to root.
        return (ActivityModifyInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_modify_info, root, attachToRoot, bindingComponent);
    }

    public static ActivityModifyInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModifyInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent leaves the inflated view detached; bind then checks its tag.
        return bind(inflater.inflate(R.layout.activity_modify_info, null, false), bindingComponent);
    }

    public static ActivityModifyInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModifyInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this exact tag string passes; a mismatch or a null tag throws below.
        if ("layout/activity_modify_info_0".equals(view.getTag())) {
            return new ActivityModifyInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
