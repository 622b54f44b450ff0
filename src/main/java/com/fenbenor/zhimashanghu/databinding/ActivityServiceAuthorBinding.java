/*
 * Wraps the activity_service_author layout, a LinearLayout root with six views that carry ids,
 * exposing the button, image, inner linear layout and three text views as public final fields so
 * callers need no findViewById. Each inflate and bind path ends in the constructor, which pulls
 * the views out of the array mapBindings returns, using the static id-to-slot table to pick each
 * index. There are no variables or observable fields; the sole state is mDirtyFlags, set by
 * invalidateAll, tested by hasPendingBindings and cleared by executeBindings under
 * synchronized(this).
 */
package com.fenbenor.zhimashanghu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbenor.zhimashanghu.R;

public class ActivityServiceAuthorBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots run 1 to 6 because slot 0 is the
     * root. For example R.id.but_auth_queding maps to 6, so the constructor reads the Button from
     * bindings[6].
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_auth_xuan, 1);
        sViewsWithIds.put(R.id.iv_auth_xuan, 2);
        sViewsWithIds.put(R.id.tv_auth_xieyi, 3);
        sViewsWithIds.put(R.id.tv_auth_wangshang, 4);
        sViewsWithIds.put(R.id.tv_auth_yidong, 5);
        sViewsWithIds.put(R.id.but_auth_queding, 6);
    }
    // views
    public final android.widget.Button butAuthQueding;
    public final android.widget.ImageView ivAuthXuan;
    public final android.widget.LinearLayout llAuthXuan;
    /**
     * Kept private; callers reach the root through the inherited getRoot().
     */
    private final android.widget.LinearLayout rootView;
    public final android.widget.TextView tvAuthWangshang;
    public final android.widget.TextView tvAuthXieyi;
    public final android.widget.TextView tvAuthYidong;

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x1; any nonzero value
     * makes hasPendingBindings return true.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityServiceAuthorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 7 is the root plus the six mapped ids; a slot is filled only for a view whose id
        // appears in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Each cast must match the widget type declared in the layout, otherwise construction
        // fails with a ClassCastException.
        this.butAuthQueding = (android.widget.Button) bindings[6];
        this.ivAuthXuan = (android.widget.ImageView) bindings[2];
        this.llAuthXuan = (android.widget.LinearLayout) bindings[1];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker on the root now that mapping has used it.
        this.rootView.setTag(null);
        this.tvAuthWangshang = (android.widget.TextView) bindings[4];
        this.tvAuthXieyi = (android.widget.TextView) bindings[3];
        this.tvAuthYidong = (android.widget.TextView) bindings[5];
        // Records this binding on the root view so the library can return it for that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set to 0x1 rather than cleared, so hasPendingBindings stays true until the
                // rebind pass runs.
                mDirtyFlags = 0x1L;
        }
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
        // No variables exist here, so false is returned for every id.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With only a default branch, any field change is ignored, which matches the 0 local field
        // observers passed to super.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock, so a concurrent invalidateAll is never lost
        // between them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityServiceAuthorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityServiceAuthorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityServiceAuthorBinding>inflate(inflater, com.fenbenor.zhimashanghu.R.layout.activity_service_author, root, attachToRoot, bindingComponent);
    }
    public static ActivityServiceAuthorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityServiceAuthorBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating detached and then calling bind keeps the tag check in force for this path too.
        return bind(inflater.inflate(com.fenbenor.zhimashanghu.R.layout.activity_service_author, null, false), bindingComponent);
    }
    public static ActivityServiceAuthorBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityServiceAuthorBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or one whose tag is null, fails this equality and gets the
        // RuntimeException.
        if (!"layout/activity_service_author_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityServiceAuthorBinding(bindingComponent, view);
    }
}
