/*
 * Binds the activity_life_service layout, which exposes no view with an id, so only its root
 * LinearLayout is held and kept private. The constructor maps just the root, and the static
 * factories reach the constructor through DataBindingUtil or a tag-checked bind. With no
 * variables, the dirty flag only records that a rebind was requested.
 */
package com.fenbenor.zhimashanghu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ActivityLifeServiceBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no child view is mapped by id.
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout mboundView0;

    /**
     * The root passed in must carry the tag layout/activity_life_service_0, which bind checks.
     */
    public ActivityLifeServiceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 1 holds only the root at slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag after mapping means that binding this same view a second time fails
        // bind's check.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after the root field is set; it sets the flags to 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while mDirtyFlags is nonzero, for instance from construction until executeBindings
     * runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so every id is refused.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock; no expressions are bound, so no view changes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ActivityLifeServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLifeServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLifeServiceBinding>inflate(inflater, com.fenbenor.zhimashanghu.R.layout.activity_life_service, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLifeServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, then checks the root's tag through bind.
     */
    @NonNull
    public static ActivityLifeServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.fenbenor.zhimashanghu.R.layout.activity_life_service, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLifeServiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLifeServiceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException quoting the tag found, such as null for an already bound view.
        if (!"layout/activity_life_service_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLifeServiceBinding(bindingComponent, view);
    }
}
