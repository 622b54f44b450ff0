/*
 * Binds the activity_service_author2 layout, whose root is a ScrollView, to an object that exposes
 * no views and no variables. Every static inflate and bind path ends in the constructor, which
 * maps the view tree, clears the root tag, records the binding on the root and marks it dirty. The
 * only state is mDirtyFlags, guarded by synchronized(this): invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package com.fenbenor.zhimashanghu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ActivityServiceAuthor2Binding extends ViewDataBinding {

    /**
     * Both tables are null, so mapBindings has no included layouts and no extra ids to place, and
     * only the root lands in the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.ScrollView rootView;

    /**
     * Starts with all 64 bits set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll narrows the value to 0x1; any nonzero value counts as pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityServiceAuthor2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The slot count of 1 holds only the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootView = (android.widget.ScrollView) bindings[0];
        // Removes the layout tag from the root view once mapping is done, so the view no longer
        // carries the marker that bind() tests.
        this.rootView.setTag(null);
        // Stores this binding on the root view so the library can hand back the same object for
        // that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the library to run executeBindings on a later pass instead of running it inside the
        // lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected with false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a concurrent invalidateAll either
        // lands before the snapshot or leaves a fresh nonzero value for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityServiceAuthor2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityServiceAuthor2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityServiceAuthor2Binding>inflate(inflater, com.fenbenor.zhimashanghu.R.layout.activity_service_author2, root, attachToRoot, bindingComponent);
    }
    public static ActivityServiceAuthor2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityServiceAuthor2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(com.fenbenor.zhimashanghu.R.layout.activity_service_author2, null, false), bindingComponent);
    }
    public static ActivityServiceAuthor2Binding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityServiceAuthor2Binding bind(View view, DataBindingComponent bindingComponent) {
        // The literal is the receiver of equals, so a view with a null tag fails here with the
        // RuntimeException rather than a NullPointerException.
        if (!"layout/activity_service_author2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityServiceAuthor2Binding(bindingComponent, view);
    }
}
