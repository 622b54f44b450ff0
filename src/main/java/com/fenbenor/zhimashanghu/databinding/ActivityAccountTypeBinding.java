/*
 * Holds typed references to the views of the activity_account_type layout: two rows, their images
 * and a button. A static table maps each view id to an array slot, the constructor has the base
 * class fill a six-slot array from the view tree and casts each slot, and every static inflate and
 * bind method ends in that constructor. No layout variables exist, so the dirty-flag methods only
 * set and clear one pending-rebind bit.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenbenor.zhimashanghu.R;

public class ActivityAccountTypeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button butTypeNext;
    public final ImageView ivTypeDuigong;
    public final ImageView ivTypeSiren;
    public final LinearLayout llTypeDuigong;
    public final LinearLayout llTypeSiren;
    private final LinearLayout mboundView0;
    /**
     * Starts at -1 so every bit counts as dirty until the constructor's invalidateAll narrows it
     * to the single bit 1. Zero means nothing is pending.
     */
    private long mDirtyFlags = -1L;

    static {
        // Each slot number here must be unique and below the six passed to mapBindings, because
        // slot 0 is kept for the root layout.
        sViewsWithIds.put(R.id.ll_type_siren, 1);
        sViewsWithIds.put(R.id.iv_type_siren, 2);
        sViewsWithIds.put(R.id.ll_type_duigong, 3);
        sViewsWithIds.put(R.id.iv_type_duigong, 4);
        sViewsWithIds.put(R.id.but_type_next, 5);
    }

    public ActivityAccountTypeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // sIncludes is null, so no included layouts are resolved. A view whose real class differs
        // from its cast below fails with ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.butTypeNext = (Button) bindings[5];
        this.ivTypeDuigong = (ImageView) bindings[4];
        this.ivTypeSiren = (ImageView) bindings[2];
        this.llTypeDuigong = (LinearLayout) bindings[3];
        this.llTypeSiren = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag makes a later bind call on this same view fail the tag check and
        // throw.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every variable id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writes happen under the binding's monitor, so a concurrent hasPendingBindings or
            // executeBindings never sees a half-updated flag.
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
            // Only resets the flag to zero. With no expressions, nothing is pushed into the views.
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityAccountTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAccountTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityAccountTypeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_account_type, root, attachToRoot, bindingComponent);
    }

    public static ActivityAccountTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAccountTypeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then routes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.activity_account_type, null, false), bindingComponent);
    }

    public static ActivityAccountTypeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAccountTypeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or a view from another layout falls through to the exception below.
        if ("layout/activity_account_type_0".equals(view.getTag())) {
            return new ActivityAccountTypeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
