/*
 * Binds the activity_to_info layout, exposing its root and eight child views (a Button, an
 * EditText, an ImageView, two LinearLayouts and three TextViews) as typed fields. The ids table
 * assigns each child a slot from 1 to 8. The constructor asks mapBindings to walk the tree into a
 * 9-slot array and casts each slot by its index. Every static factory ends in the constructor, and
 * bind first checks the root's layout tag. A lock-guarded long of dirty flags marks a pending
 * rebind, and executeBindings only resets it.
 */
package com.fenbenor.zhimashanghu.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.fenbenor.zhimashanghu.R;

public class ActivityToInfoBinding extends ViewDataBinding {
    
    /**
     * Null: there are no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    /**
     * Id-to-slot table; each number must match the index its field is cast from in the
     * constructor, e.g. but_turn_queding to slot 7 feeds butTurnQueding.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_to_info, 1);
        sViewsWithIds.put(R.id.iv_to_icon, 2);
        sViewsWithIds.put(R.id.tv_to_bank, 3);
        sViewsWithIds.put(R.id.tv_to_weihao, 4);
        sViewsWithIds.put(R.id.ll_to_bangding, 5);
        sViewsWithIds.put(R.id.et_to_phone, 6);
        sViewsWithIds.put(R.id.but_turn_queding, 7);
        sViewsWithIds.put(R.id.tv_to_time, 8);
    }
    // views
    public final android.widget.Button butTurnQueding;
    public final android.widget.EditText etToPhone;
    public final android.widget.ImageView ivToIcon;
    public final android.widget.LinearLayout llToBangding;
    public final android.widget.LinearLayout llToInfo;
    /**
     * Root view in slot 0, held privately only to clear its tag.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvToBank;
    public final android.widget.TextView tvToTime;
    public final android.widget.TextView tvToWeihao;

    /**
     * Begins with all bits set (-1) so the binding reads as pending; 0 means no rebind is due.
     */
    private long mDirtyFlags = -1L;
    public ActivityToInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 9 = root slot 0 plus the eight mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.butTurnQueding = (android.widget.Button) bindings[7];
        this.etToPhone = (android.widget.EditText) bindings[6];
        this.ivToIcon = (android.widget.ImageView) bindings[2];
        this.llToBangding = (android.widget.LinearLayout) bindings[5];
        this.llToInfo = (android.widget.LinearLayout) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's layout tag after mapping; setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        this.tvToBank = (android.widget.TextView) bindings[3];
        this.tvToTime = (android.widget.TextView) bindings[8];
        this.tvToWeihao = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Flags the binding dirty and queues the first executeBindings run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Guarded by the same lock that executeBindings and hasPendingBindings use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value is pending, so the initial -1 and 0x1 both return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Empty switch: every variable id is refused with false.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observed, so every change notice returns false and no rebind is requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing in one locked block keeps an invalidateAll from another thread from
        // being lost between the two steps.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityToInfoBinding inflate(android.view.LayoutInflater inflater, final android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityToInfoBinding inflate(android.view.LayoutInflater inflater, final android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Passes the parent through DataBindingUtil so layout params come from root and
        // attachToRoot decides whether the view is added.
        return (ActivityToInfoBinding)DataBindingUtil.<ActivityToInfoBinding>inflate(inflater, com.fenbenor.zhimashanghu.R.layout.activity_to_info, root, attachToRoot, bindingComponent);
    }
    public static ActivityToInfoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityToInfoBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // No parent and no attachment; the fresh view then passes through bind's tag check.
        return bind(inflater.inflate(com.fenbenor.zhimashanghu.R.layout.activity_to_info, null, false), bindingComponent);
    }
    public static ActivityToInfoBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityToInfoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Refuses any root whose tag is not "layout/activity_to_info_0", so a view from another
        // layout cannot be cast to these fields.
        if (!"layout/activity_to_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityToInfoBinding(bindingComponent, view);
    }
}
