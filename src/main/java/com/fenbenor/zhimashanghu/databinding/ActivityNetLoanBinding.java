/*
 * Wraps the LinearLayout root of a view tree inflated from activity_net_loan and exposes no child
 * views. The constructor fills a one-slot array, removes the root's layout tag and schedules a
 * first rebind through invalidateAll. With no variables or observed fields, that rebind only
 * clears the dirty mask. Both factory paths, inflate and bind, end in the tag check in bind.
 */
package com.fenbenor.zhimashanghu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenbenor.zhimashanghu.R;

public class ActivityNetLoanBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Accessed only under synchronized(this). Starting at -1 means the binding reads as pending
     * before the constructor finishes.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // No ids are registered, so only the root is mapped.
        sViewsWithIds = null;
    }

    public ActivityNetLoanBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A length of 1 holds the root alone, in slot 0.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once the "layout/activity_net_loan_0" marker is cleared, binding this same view again
        // throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the mask to 1 keeps hasPendingBindings true until executeBindings runs.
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
        // There are no variables to set, so every id yields false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clears the mask inside the lock; the view is left unchanged.
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityNetLoanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNetLoanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityNetLoanBinding) DataBindingUtil.inflate(inflater, R.layout.activity_net_loan, root, attachToRoot, bindingComponent);
    }

    public static ActivityNetLoanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNetLoanBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then validates the tag in bind.
        return bind(inflater.inflate(R.layout.activity_net_loan, null, false), bindingComponent);
    }

    public static ActivityNetLoanBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNetLoanBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or null tag falls through to the RuntimeException, and a null view throws
        // NullPointerException at getTag.
        if ("layout/activity_net_loan_0".equals(view.getTag())) {
            return new ActivityNetLoanBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
