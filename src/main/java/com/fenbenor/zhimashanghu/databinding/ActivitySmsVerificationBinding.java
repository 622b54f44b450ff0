/*
 * Wraps the activity_sms_verification layout, a LinearLayout root with two buttons, two EditTexts
 * and one TextView, as public final fields. The static table assigns slots 1 to 5 to the view ids,
 * mapBindings fills a six-slot array, and the constructor casts each slot into its field before
 * marking the binding dirty. No variables are bound, so mDirtyFlags only records whether a rebind
 * pass is due; it is changed and read only inside synchronized(this).
 */
package com.fenbenor.zhimashanghu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbenor.zhimashanghu.R;

public class ActivitySmsVerificationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The order of the puts fixes the slots: R.id.but_forgot_queding maps to 5, so
     * butForgotQueding comes from bindings[5], and slot 0 stays reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_forgot_fangshi, 1);
        sViewsWithIds.put(R.id.et_forgot_account, 2);
        sViewsWithIds.put(R.id.et_forgot_code, 3);
        sViewsWithIds.put(R.id.but_forgot_code, 4);
        sViewsWithIds.put(R.id.but_forgot_queding, 5);
    }
    // views
    public final android.widget.Button butForgotCode;
    public final android.widget.Button butForgotQueding;
    public final android.widget.EditText etForgotAccount;
    public final android.widget.EditText etForgotCode;
    /**
     * Held as a TextView, matching the cast from bindings[1] below.
     */
    public final android.widget.TextView etForgotFangshi;
    /**
     * Private; reachable through the inherited getRoot().
     */
    private final android.widget.LinearLayout rootView;

    /**
     * Every bit starts set so the binding counts as pending until invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySmsVerificationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots are the root plus the five mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Each cast must match the layout's widget type, or construction throws
        // ClassCastException.
        this.butForgotCode = (android.widget.Button) bindings[4];
        this.butForgotQueding = (android.widget.Button) bindings[5];
        this.etForgotAccount = (android.widget.EditText) bindings[2];
        this.etForgotCode = (android.widget.EditText) bindings[3];
        this.etForgotFangshi = (android.widget.TextView) bindings[1];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag from the root once the views have been mapped.
        this.rootView.setTag(null);
        // Records this binding on the root view for later lookup by the library.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero flag keeps hasPendingBindings true until executeBindings resets it.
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
        // No variables exist, so every variable id is refused with false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a default branch, in line with the 0 local field observers passed to super, so
        // every change is ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the same lock keeps an invalidateAll from another thread
            // from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivitySmsVerificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySmsVerificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivitySmsVerificationBinding>inflate(inflater, com.fenbenor.zhimashanghu.R.layout.activity_sms_verification, root, attachToRoot, bindingComponent);
    }
    public static ActivitySmsVerificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySmsVerificationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and routes through bind, so the tag check applies here
        // too.
        return bind(inflater.inflate(com.fenbenor.zhimashanghu.R.layout.activity_sms_verification, null, false), bindingComponent);
    }
    public static ActivitySmsVerificationBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySmsVerificationBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag fails this equality and raises the RuntimeException with the tag
        // in the message.
        if (!"layout/activity_sms_verification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySmsVerificationBinding(bindingComponent, view);
    }
}
