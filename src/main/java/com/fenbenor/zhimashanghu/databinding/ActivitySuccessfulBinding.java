/*
 * Binds the activity_successful layout to typed fields for its root LinearLayout and six
 * TextViews. The ids table fixes each TextView's slot, and the constructor asks mapBindings to
 * fill a 7-slot array from the tree and casts each slot into its field. The static inflate and
 * bind factories all end in the constructor, after bind checks the root's layout tag. A
 * lock-guarded dirty-flag word tracks pending rebinds, and executeBindings resets it without
 * touching any view.
 */
package com.fenbenor.zhimashanghu.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.fenbenor.zhimashanghu.R;

public class ActivitySuccessfulBinding extends ViewDataBinding {
    
    /**
     * Null means mapBindings has no included layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    /**
     * Slot numbers here must match the indexes the constructor casts from; for example,
     * tv_succes_shiji goes to slot 1, which becomes tvSuccesShiji.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_succes_shiji, 1);
        sViewsWithIds.put(R.id.tv_succes_pinpai, 2);
        sViewsWithIds.put(R.id.tv_succes_qishu, 3);
        sViewsWithIds.put(R.id.tv_succes_shangjiage, 4);
        sViewsWithIds.put(R.id.tv_succes_shouxufei, 5);
        sViewsWithIds.put(R.id.tv_succes_chengdanfang, 6);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvSuccesChengdanfang;
    public final android.widget.TextView tvSuccesPinpai;
    public final android.widget.TextView tvSuccesQishu;
    public final android.widget.TextView tvSuccesShangjiage;
    public final android.widget.TextView tvSuccesShiji;
    public final android.widget.TextView tvSuccesShouxufei;

    /**
     * -1 sets every bit so a rebind counts as pending from the start; invalidateAll later sets it
     * to 0x1.
     */
    private long mDirtyFlags = -1L;
    public ActivitySuccessfulBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 slots: the root at 0 plus the six ids mapped to 1 through 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's layout tag after mapping; setRootTag then attaches this binding to the
        // root.
        this.mboundView0.setTag(null);
        this.tvSuccesChengdanfang = (android.widget.TextView) bindings[6];
        this.tvSuccesPinpai = (android.widget.TextView) bindings[2];
        this.tvSuccesQishu = (android.widget.TextView) bindings[3];
        this.tvSuccesShangjiage = (android.widget.TextView) bindings[4];
        this.tvSuccesShiji = (android.widget.TextView) bindings[1];
        this.tvSuccesShouxufei = (android.widget.TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the instance lock so threads that read the flag under the same
                // monitor see it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero, including the initial -1, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no case labels every id falls through; false reports the variable as not handled.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so nothing triggers a rebind from here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags atomically under the lock; hasPendingBindings then reports
        // false until something invalidates the binding again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivitySuccessfulBinding inflate(android.view.LayoutInflater inflater, final android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySuccessfulBinding inflate(android.view.LayoutInflater inflater, final android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The parent supplies layout params; the view is added to it only if attachToRoot is true.
        return (ActivitySuccessfulBinding)DataBindingUtil.<ActivitySuccessfulBinding>inflate(inflater, com.fenbenor.zhimashanghu.R.layout.activity_successful, root, attachToRoot, bindingComponent);
    }
    public static ActivitySuccessfulBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySuccessfulBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout params are not resolved against any
        // container; bind still checks its tag.
        return bind(inflater.inflate(com.fenbenor.zhimashanghu.R.layout.activity_successful, null, false), bindingComponent);
    }
    public static ActivitySuccessfulBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySuccessfulBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying the tag "layout/activity_successful_0" passes; any other view,
        // including one with a null tag, raises a RuntimeException naming that tag.
        if (!"layout/activity_successful_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySuccessfulBinding(bindingComponent, view);
    }
}
