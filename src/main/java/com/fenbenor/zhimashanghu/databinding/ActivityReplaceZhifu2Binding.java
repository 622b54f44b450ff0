/*
 * Wraps the view tree of the activity_replace_zhifu2 layout in an object whose final fields hold
 * its root LinearLayout, two TextViews, six ImageViews and eleven more LinearLayouts, so callers
 * reach them without findViewById. Every static inflate and bind path ends in the constructor. The
 * constructor walks the tree once with mapBindings, casts each slot of the result to its field,
 * tags the root and then marks the binding dirty. The layout binds no variables or observables, so
 * the dirty-flag cycle of invalidateAll, hasPendingBindings and executeBindings only sets and
 * clears one flag and never writes to a view.
 */
package com.fenbenor.zhimashanghu.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbenor.zhimashanghu.R;

public class ActivityReplaceZhifu2Binding extends ViewDataBinding {
    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no nested
     * bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 is kept for the
     * root, so these slots run 1 to 19 and the constructor must ask for 20 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_payment, 1);
        sViewsWithIds.put(R.id.iv_payment_shu1, 2);
        sViewsWithIds.put(R.id.iv_payment_shu2, 3);
        sViewsWithIds.put(R.id.iv_payment_shu3, 4);
        sViewsWithIds.put(R.id.iv_payment_shu4, 5);
        sViewsWithIds.put(R.id.iv_payment_shu5, 6);
        sViewsWithIds.put(R.id.iv_payment_shu6, 7);
        sViewsWithIds.put(R.id.textView2, 8);
        sViewsWithIds.put(R.id.ll_payment_shu1, 9);
        sViewsWithIds.put(R.id.ll_payment_shu2, 10);
        sViewsWithIds.put(R.id.ll_payment_shu3, 11);
        sViewsWithIds.put(R.id.ll_payment_shu4, 12);
        sViewsWithIds.put(R.id.ll_payment_shu5, 13);
        sViewsWithIds.put(R.id.ll_payment_shu6, 14);
        sViewsWithIds.put(R.id.ll_payment_shu7, 15);
        sViewsWithIds.put(R.id.ll_payment_shu8, 16);
        sViewsWithIds.put(R.id.ll_payment_shu9, 17);
        sViewsWithIds.put(R.id.ll_payment_shu0, 18);
        sViewsWithIds.put(R.id.ll_payment_delete, 19);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivPaymentShu1;
    @NonNull
    public final android.widget.ImageView ivPaymentShu2;
    @NonNull
    public final android.widget.ImageView ivPaymentShu3;
    @NonNull
    public final android.widget.ImageView ivPaymentShu4;
    @NonNull
    public final android.widget.ImageView ivPaymentShu5;
    @NonNull
    public final android.widget.ImageView ivPaymentShu6;
    @NonNull
    public final android.widget.LinearLayout llPaymentDelete;
    @NonNull
    public final android.widget.LinearLayout llPaymentShu0;
    @NonNull
    public final android.widget.LinearLayout llPaymentShu1;
    @NonNull
    public final android.widget.LinearLayout llPaymentShu2;
    @NonNull
    public final android.widget.LinearLayout llPaymentShu3;
    @NonNull
    public final android.widget.LinearLayout llPaymentShu4;
    @NonNull
    public final android.widget.LinearLayout llPaymentShu5;
    @NonNull
    public final android.widget.LinearLayout llPaymentShu6;
    @NonNull
    public final android.widget.LinearLayout llPaymentShu7;
    @NonNull
    public final android.widget.LinearLayout llPaymentShu8;
    @NonNull
    public final android.widget.LinearLayout llPaymentShu9;
    /**
     * Holds the root, read from slot 0; it gets no public field and callers use getRoot() instead.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.widget.TextView tvPayment;

    public ActivityReplaceZhifu2Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One pass over the tree fills the array: the root goes to slot 0 and each view whose id
        // is in sViewsWithIds goes to the slot given there. The count of 20 must stay one more
        // than the highest slot in that map.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        // Each cast reads the slot that sViewsWithIds gave the id. For example,
        // R.id.iv_payment_shu1 was put at 2, so bindings[2] is that ImageView. A view of another
        // type under that id throws ClassCastException here.
        this.ivPaymentShu1 = (android.widget.ImageView) bindings[2];
        this.ivPaymentShu2 = (android.widget.ImageView) bindings[3];
        this.ivPaymentShu3 = (android.widget.ImageView) bindings[4];
        this.ivPaymentShu4 = (android.widget.ImageView) bindings[5];
        this.ivPaymentShu5 = (android.widget.ImageView) bindings[6];
        this.ivPaymentShu6 = (android.widget.ImageView) bindings[7];
        this.llPaymentDelete = (android.widget.LinearLayout) bindings[19];
        this.llPaymentShu0 = (android.widget.LinearLayout) bindings[18];
        this.llPaymentShu1 = (android.widget.LinearLayout) bindings[9];
        this.llPaymentShu2 = (android.widget.LinearLayout) bindings[10];
        this.llPaymentShu3 = (android.widget.LinearLayout) bindings[11];
        this.llPaymentShu4 = (android.widget.LinearLayout) bindings[12];
        this.llPaymentShu5 = (android.widget.LinearLayout) bindings[13];
        this.llPaymentShu6 = (android.widget.LinearLayout) bindings[14];
        this.llPaymentShu7 = (android.widget.LinearLayout) bindings[15];
        this.llPaymentShu8 = (android.widget.LinearLayout) bindings[16];
        this.llPaymentShu9 = (android.widget.LinearLayout) bindings[17];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root once mapping has read it. bind() checks this tag
        // before construction, so a second direct bind on the same root fails that check.
        this.mboundView0.setTag(null);
        this.textView2 = (android.widget.TextView) bindings[8];
        this.tvPayment = (android.widget.TextView) bindings[1];
        // Stores this binding on the root view so DataBindingUtil.getBinding can return it from
        // the view later.
        setRootTag(root);
        // Runs after every final field is assigned, because it sets the dirty flag and schedules
        // executeBindings for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because the layout has a single dirty state; it replaces the
                // all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock so scheduling the rebind does not hold this object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending, so this is true from construction until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id falls through and false tells the caller
        // the variable was not taken.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can mark this binding dirty and the
        // result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock so a concurrent invalidateAll either lands
        // before the clear or sets the flag again for the next pass. The read value is unused
        // because no expressions are bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Same as the four-argument form, with the default DataBindingComponent from DataBindingUtil.
     */
    public static ActivityReplaceZhifu2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates activity_replace_zhifu2 into the given parent and builds this
     * binding for it.
     */
    public static ActivityReplaceZhifu2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityReplaceZhifu2Binding>inflate(inflater, R.layout.activity_replace_zhifu2, root, attachToRoot, bindingComponent);
    }
    public static ActivityReplaceZhifu2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then passes the view through bind, so the tag
     * check still applies.
     */
    public static ActivityReplaceZhifu2Binding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_replace_zhifu2, null, false), bindingComponent);
    }
    /**
     * Wraps an already inflated view using the default component.
     */
    public static ActivityReplaceZhifu2Binding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReplaceZhifu2Binding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_replace_zhifu2_0". A view from another
        // layout fails, and so does an untagged view, since String.equals(null) is false; the
        // message shows the tag that was found.
        if (!"layout/activity_replace_zhifu2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReplaceZhifu2Binding(bindingComponent, view);
    }
}
