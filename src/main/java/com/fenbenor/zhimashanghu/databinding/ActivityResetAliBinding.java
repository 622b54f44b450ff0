/*
 * Binds the activity_reset_ali layout, whose views and slot numbers match activity_replace_zhifu2:
 * a root LinearLayout, tvPayment, six ImageViews, textView2 and eleven LinearLayouts. All creation
 * paths reach the constructor, where one mapBindings pass fills a 20-slot array and each slot is
 * cast into its field. The root is then tagged with this binding and a first pass is scheduled. No
 * variables or observables are declared, so executeBindings only clears the single dirty flag set
 * by invalidateAll.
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

public class ActivityResetAliBinding extends ViewDataBinding {
    /**
     * Null since no other binding layouts are included.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns each view id an array slot from 1 to 19; slot 0 is always the root.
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
        // The delete layout takes the highest slot, 19, which is why mapBindings is asked for 20
        // slots.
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
     * The root from slot 0, kept private; getRoot() gives callers access.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.widget.TextView tvPayment;

    public ActivityResetAliBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One traversal puts the root in slot 0 and each mapped id in its slot. The count must be
        // at least the highest slot plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.ivPaymentShu1 = (android.widget.ImageView) bindings[2];
        this.ivPaymentShu2 = (android.widget.ImageView) bindings[3];
        this.ivPaymentShu3 = (android.widget.ImageView) bindings[4];
        this.ivPaymentShu4 = (android.widget.ImageView) bindings[5];
        this.ivPaymentShu5 = (android.widget.ImageView) bindings[6];
        this.ivPaymentShu6 = (android.widget.ImageView) bindings[7];
        this.llPaymentDelete = (android.widget.LinearLayout) bindings[19];
        // ll_payment_shu0 is mapped to 18, after shu1 to shu9 at 9 to 17, so llPaymentShu0 reads
        // bindings[18] rather than slot 9.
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
        // Removes the layout tag once mapping is done; the tag check in bind has already passed by
        // now, and a later direct bind on this root would fail it.
        this.mboundView0.setTag(null);
        this.textView2 = (android.widget.TextView) bindings[8];
        this.tvPayment = (android.widget.TextView) bindings[1];
        // Attaches this binding to the root so DataBindingUtil.getBinding returns it.
        setRootTag(root);
        // Placed after every field assignment so the scheduled pass sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one dirty bit this layout has, overwriting the initial all-ones value.
                mDirtyFlags = 0x1L;
        }
        // Requests the rebind after leaving the monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags mean a pass is still owed; executeBindings resets them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids belong to this layout, so the call is always refused with false.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so no field change marks this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags atomically with respect to invalidateAll; the copy goes
        // unused because there is nothing to bind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static ActivityResetAliBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityResetAliBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate activity_reset_ali into root and create this binding.
        return android.databinding.DataBindingUtil.<ActivityResetAliBinding>inflate(inflater, R.layout.activity_reset_ali, root, attachToRoot, bindingComponent);
    }
    public static ActivityResetAliBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityResetAliBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_reset_ali, null, false), bindingComponent);
    }
    public static ActivityResetAliBinding bind(@NonNull View view) {
        // Binds an inflated view with the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityResetAliBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged "layout/activity_reset_ali_0". A missing tag compares as not
        // equal, and either failure throws with the actual tag in the message.
        if (!"layout/activity_reset_ali_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityResetAliBinding(bindingComponent, view);
    }
}
