/*
 * Binds the activity_transaction_details layout, a root LinearLayout holding nine TextViews, to
 * typed fields. The ids table gives each TextView a slot from 1 to 9. The constructor asks
 * mapBindings to fill a 10-slot array from the inflated tree, then casts each slot into its field.
 * Every static inflate and bind factory ends in the constructor, after bind checks the root's
 * layout tag. A single dirty-flag long under the instance lock marks a pending rebind;
 * executeBindings resets it and sets no view text, so callers fill the TextViews themselves.
 */
package com.fenbenor.zhimashanghu.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.fenbenor.zhimashanghu.R;

public class ActivityTransactionDetailsBinding extends ViewDataBinding {
    
    /**
     * Null because mapBindings has no included layouts to resolve here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    /**
     * Gives each TextView's R.id the array index the constructor reads; for example,
     * tv_tran_zhuangtai at 9 becomes tvTranZhuangtai, so both sides must change together.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tran_chenggong, 1);
        sViewsWithIds.put(R.id.tv_tran_time, 2);
        sViewsWithIds.put(R.id.tv_tran_kaishi, 3);
        sViewsWithIds.put(R.id.tv_tran_daozhang, 4);
        sViewsWithIds.put(R.id.tv_tran_leixing, 5);
        sViewsWithIds.put(R.id.tv_tran_chuanjian, 6);
        sViewsWithIds.put(R.id.tv_tran_daotime, 7);
        sViewsWithIds.put(R.id.tv_tran_danhao, 8);
        sViewsWithIds.put(R.id.tv_tran_zhuangtai, 9);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvTranChenggong;
    public final android.widget.TextView tvTranChuanjian;
    public final android.widget.TextView tvTranDanhao;
    public final android.widget.TextView tvTranDaotime;
    public final android.widget.TextView tvTranDaozhang;
    public final android.widget.TextView tvTranKaishi;
    public final android.widget.TextView tvTranLeixing;
    public final android.widget.TextView tvTranTime;
    public final android.widget.TextView tvTranZhuangtai;

    /**
     * -1 has every bit set, so a rebind counts as pending until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;
    public ActivityTransactionDetailsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 10 slots: the root at index 0 plus nine ids mapped to 1 through 9; a bigger id number
        // than 9 would fall outside this array.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared once mapping is done; setRootTag then attaches this
        // binding to the root.
        this.mboundView0.setTag(null);
        this.tvTranChenggong = (android.widget.TextView) bindings[1];
        this.tvTranChuanjian = (android.widget.TextView) bindings[6];
        this.tvTranDanhao = (android.widget.TextView) bindings[8];
        this.tvTranDaotime = (android.widget.TextView) bindings[7];
        this.tvTranDaozhang = (android.widget.TextView) bindings[4];
        this.tvTranKaishi = (android.widget.TextView) bindings[3];
        this.tvTranLeixing = (android.widget.TextView) bindings[5];
        this.tvTranTime = (android.widget.TextView) bindings[2];
        this.tvTranZhuangtai = (android.widget.TextView) bindings[9];
        setRootTag(root);
        // Sets the flag to 0x1 and schedules executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock so a concurrent executeBindings cannot clear it between
                // reads.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value, such as -1 or 0x1, means executeBindings has not run since the
            // last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are handled: every id falls through to false.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change notice returns false and nothing is rebound.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy-and-clear under one lock, so an invalidation from another thread lands either
        // before the copy or after the reset; hasPendingBindings then returns false until
        // invalidated again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityTransactionDetailsBinding inflate(android.view.LayoutInflater inflater, final android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTransactionDetailsBinding inflate(android.view.LayoutInflater inflater, final android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates against root for layout params and adds the view to root only
        // when attachToRoot is true.
        return (ActivityTransactionDetailsBinding)DataBindingUtil.<ActivityTransactionDetailsBinding>inflate(inflater, com.fenbenor.zhimashanghu.R.layout.activity_transaction_details, root, attachToRoot, bindingComponent);
    }
    public static ActivityTransactionDetailsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTransactionDetailsBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached; bind then verifies the tag before
        // constructing.
        return bind(inflater.inflate(com.fenbenor.zhimashanghu.R.layout.activity_transaction_details, null, false), bindingComponent);
    }
    public static ActivityTransactionDetailsBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityTransactionDetailsBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged "layout/activity_transaction_details_0"; any other view, e.g.
        // one with a null tag, throws with the message "view tag isn't correct on view:null".
        if (!"layout/activity_transaction_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityTransactionDetailsBinding(bindingComponent, view);
    }
}
