/*
 * Binds the views of the activity_payment_password layout to typed fields: six image views, eleven
 * linear layouts and two text views, under a linear-layout root. The inflate and bind factories
 * lead to the constructor. It finds each view through the id-to-slot table, casts it to its field
 * type, attaches the binding to the root and requests the first rebind. No variables or observable
 * fields are declared. The dirty flag therefore only records whether executeBindings has run since
 * the last invalidateAll.
 */
package com.fenbenor.zhimashanghu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;

public class ActivityPaymentPasswordBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow this table, not the field names. For example, ll_payment_shu0 takes slot
     * 18, after ll_payment_shu9 at slot 17. A change to one entry must be matched by the cast that
     * reads the same slot in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivPaymentShu1;
    public final ImageView ivPaymentShu2;
    public final ImageView ivPaymentShu3;
    public final ImageView ivPaymentShu4;
    public final ImageView ivPaymentShu5;
    public final ImageView ivPaymentShu6;
    public final LinearLayout llPaymentDelete;
    public final LinearLayout llPaymentShu0;
    public final LinearLayout llPaymentShu1;
    public final LinearLayout llPaymentShu2;
    public final LinearLayout llPaymentShu3;
    public final LinearLayout llPaymentShu4;
    public final LinearLayout llPaymentShu5;
    public final LinearLayout llPaymentShu6;
    public final LinearLayout llPaymentShu7;
    public final LinearLayout llPaymentShu8;
    public final LinearLayout llPaymentShu9;
    /**
     * Holds the pending-rebind bits. It is read and written only inside synchronized blocks on
     * this binding.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final TextView textView2;
    public final TextView tvPayment;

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

    public ActivityPaymentPasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Allocates 20 slots: the root at 0 plus the nineteen ids mapped to 1 through 19. Without
        // a slot for every mapped index, the views could not all be placed.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.ivPaymentShu1 = (ImageView) bindings[2];
        this.ivPaymentShu2 = (ImageView) bindings[3];
        this.ivPaymentShu3 = (ImageView) bindings[4];
        this.ivPaymentShu4 = (ImageView) bindings[5];
        this.ivPaymentShu5 = (ImageView) bindings[6];
        this.ivPaymentShu6 = (ImageView) bindings[7];
        this.llPaymentDelete = (LinearLayout) bindings[19];
        // Reads slot 18, matching the table entry for ll_payment_shu0, not slot 10 as the digit in
        // the name might suggest.
        this.llPaymentShu0 = (LinearLayout) bindings[18];
        this.llPaymentShu1 = (LinearLayout) bindings[9];
        this.llPaymentShu2 = (LinearLayout) bindings[10];
        this.llPaymentShu3 = (LinearLayout) bindings[11];
        this.llPaymentShu4 = (LinearLayout) bindings[12];
        this.llPaymentShu5 = (LinearLayout) bindings[13];
        this.llPaymentShu6 = (LinearLayout) bindings[14];
        this.llPaymentShu7 = (LinearLayout) bindings[15];
        this.llPaymentShu8 = (LinearLayout) bindings[16];
        this.llPaymentShu9 = (LinearLayout) bindings[17];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag now that the views are mapped, so passing this root to bind again
        // throws.
        this.mboundView0.setTag(null);
        this.textView2 = (TextView) bindings[8];
        this.tvPayment = (TextView) bindings[1];
        // Attaches this binding to the root, then invalidateAll schedules the first
        // executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets a single dirty bit under the lock. requestRebind is then called outside the lock, which
     * avoids holding this monitor while a rebind is scheduled.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Any nonzero flag counts as pending. That covers the initial -1 and the 1 set by
     * invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so hasPendingBindings returns false afterwards.
     * The copy is never read, because no expressions need updating.
     */
    protected void executeBindings() {
        synchronized (this) {
            long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityPaymentPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPaymentPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding built for it.
        return (ActivityPaymentPasswordBinding) DataBindingUtil.inflate(inflater, R.layout.activity_payment_password, root, attachToRoot, bindingComponent);
    }

    public static ActivityPaymentPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPaymentPasswordBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_payment_password, null, false), bindingComponent);
    }

    public static ActivityPaymentPasswordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPaymentPasswordBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root still carrying this layout's marker tag. Any other tag, including
        // null, raises the RuntimeException with the tag in the message.
        if ("layout/activity_payment_password_0".equals(view.getTag())) {
            return new ActivityPaymentPasswordBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
