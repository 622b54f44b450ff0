/*
 * Binds the activity_replace_zhifu layout, which has the same root, digit-style ImageViews and
 * LinearLayouts as activity_replace_zhifu2 plus one extra TextView, tvPaymentForgot. Creation
 * always runs through the constructor, whether from an inflate overload or from bind. The
 * constructor reads all 21 views from one mapBindings pass into public final fields. It then
 * stores itself on the root and schedules a first binding pass. With no variables or observables
 * declared, the binding state is one dirty flag that invalidateAll sets and executeBindings clears
 * without touching any view.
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

public class ActivityReplaceZhifuBinding extends ViewDataBinding {
    /**
     * No included binding layouts, so mapBindings creates no child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to array slot, with slot 0 kept for the root. tv_payment_forgot takes slot 8, so
     * textView2 and every ll_payment_* id sit one slot higher than in activity_replace_zhifu2; the
     * highest slot is 20.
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
        sViewsWithIds.put(R.id.tv_payment_forgot, 8);
        sViewsWithIds.put(R.id.textView2, 9);
        sViewsWithIds.put(R.id.ll_payment_shu1, 10);
        sViewsWithIds.put(R.id.ll_payment_shu2, 11);
        sViewsWithIds.put(R.id.ll_payment_shu3, 12);
        sViewsWithIds.put(R.id.ll_payment_shu4, 13);
        sViewsWithIds.put(R.id.ll_payment_shu5, 14);
        sViewsWithIds.put(R.id.ll_payment_shu6, 15);
        sViewsWithIds.put(R.id.ll_payment_shu7, 16);
        sViewsWithIds.put(R.id.ll_payment_shu8, 17);
        sViewsWithIds.put(R.id.ll_payment_shu9, 18);
        sViewsWithIds.put(R.id.ll_payment_shu0, 19);
        // Highest slot in the map; it fixes the array size of 21 passed to mapBindings.
        sViewsWithIds.put(R.id.ll_payment_delete, 20);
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
     * The root LinearLayout from slot 0; private, with getRoot() as the public way to reach it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView textView2;
    @NonNull
    public final android.widget.TextView tvPayment;
    @NonNull
    public final android.widget.TextView tvPaymentForgot;

    public ActivityReplaceZhifuBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree once into a 21-slot array: slot 0 is the root and each mapped id goes to
        // its slot. The size must track the highest slot above.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.ivPaymentShu1 = (android.widget.ImageView) bindings[2];
        this.ivPaymentShu2 = (android.widget.ImageView) bindings[3];
        this.ivPaymentShu3 = (android.widget.ImageView) bindings[4];
        this.ivPaymentShu4 = (android.widget.ImageView) bindings[5];
        this.ivPaymentShu5 = (android.widget.ImageView) bindings[6];
        this.ivPaymentShu6 = (android.widget.ImageView) bindings[7];
        // llPaymentDelete comes from slot 20 because ll_payment_delete was mapped to 20; a wrong
        // index here would cast the wrong view or hit a null slot.
        this.llPaymentDelete = (android.widget.LinearLayout) bindings[20];
        this.llPaymentShu0 = (android.widget.LinearLayout) bindings[19];
        this.llPaymentShu1 = (android.widget.LinearLayout) bindings[10];
        this.llPaymentShu2 = (android.widget.LinearLayout) bindings[11];
        this.llPaymentShu3 = (android.widget.LinearLayout) bindings[12];
        this.llPaymentShu4 = (android.widget.LinearLayout) bindings[13];
        this.llPaymentShu5 = (android.widget.LinearLayout) bindings[14];
        this.llPaymentShu6 = (android.widget.LinearLayout) bindings[15];
        this.llPaymentShu7 = (android.widget.LinearLayout) bindings[16];
        this.llPaymentShu8 = (android.widget.LinearLayout) bindings[17];
        this.llPaymentShu9 = (android.widget.LinearLayout) bindings[18];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag from the root after mapping has used it, so calling bind directly
        // on this root again fails the tag check.
        this.mboundView0.setTag(null);
        this.textView2 = (android.widget.TextView) bindings[9];
        this.tvPayment = (android.widget.TextView) bindings[1];
        // Slot 8 is the view mapped from R.id.tv_payment_forgot; cast to TextView, so a different
        // widget type under that id throws ClassCastException.
        this.tvPaymentForgot = (android.widget.TextView) bindings[8];
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        // Called last so the first pass is only scheduled after all fields are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single bit this layout uses,
                // keeping hasPendingBindings true until the next pass.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings; the lock is already released at this point.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means any bit still set, which holds from construction until executeBindings
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist for this layout, so every id is rejected with false.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this can never request a rebind and returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags out under the lock so an invalidateAll racing with this pass is not
        // lost. Nothing reads dirtyFlags afterwards because the layout binds no expressions.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static ActivityReplaceZhifuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReplaceZhifuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.activity_replace_zhifu under the given parent,
        // honouring attachToRoot, and builds this binding.
        return android.databinding.DataBindingUtil.<ActivityReplaceZhifuBinding>inflate(inflater, R.layout.activity_replace_zhifu, root, attachToRoot, bindingComponent);
    }
    public static ActivityReplaceZhifuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReplaceZhifuBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent and then validates the tag in bind.
        return bind(inflater.inflate(R.layout.activity_replace_zhifu, null, false), bindingComponent);
    }
    public static ActivityReplaceZhifuBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityReplaceZhifuBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_replace_zhifu_0" is accepted. Any other tag, or
        // none, throws with the found tag in the message.
        if (!"layout/activity_replace_zhifu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityReplaceZhifuBinding(bindingComponent, view);
    }
}
