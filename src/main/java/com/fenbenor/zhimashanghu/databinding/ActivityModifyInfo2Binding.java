/*
 * Wraps a view tree inflated from activity_modify_info2, whose root is a GradationScrollView. The
 * root is held privately and no child views are exposed. The constructor maps one slot, clears the
 * root's layout tag and schedules a first pass. Because the layout declares no variables, that
 * pass only resets a dirty mask. Instances come from the inflate and bind factories, which both
 * end in the root tag check.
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

public class ActivityModifyInfo2Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-work mask guarded by synchronized(this). The initial -1 keeps hasPendingBindings
     * true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final GradationScrollView mboundView0;

    static {
        sIncludes = null;
        // No child ids are registered, so mapBindings fills only slot 0, with the root.
        sViewsWithIds = null;
    }

    public ActivityModifyInfo2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // An array length of 1 holds just the root in slot 0.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (GradationScrollView) bindings[0];
        // With the "layout/activity_modify_info2_0" marker cleared, a second bind call on this
        // view throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Marks the binding dirty under the lock; requestRebind then schedules executeBindings.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the mask under the lock; nothing is written to the view.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityModifyInfo2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModifyInfo2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityModifyInfo2Binding) DataBindingUtil.inflate(inflater, R.layout.activity_modify_info2, root, attachToRoot, bindingComponent);
    }

    public static ActivityModifyInfo2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModifyInfo2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached (null parent, attachToRoot false) before the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_modify_info2, null, false), bindingComponent);
    }

    public static ActivityModifyInfo2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModifyInfo2Binding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, falls through to the RuntimeException below.
        if ("layout/activity_modify_info2_0".equals(view.getTag())) {
            return new ActivityModifyInfo2Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
