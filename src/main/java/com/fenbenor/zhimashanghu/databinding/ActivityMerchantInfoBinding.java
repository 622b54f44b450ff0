/*
 * Ties the activity_merchant_info layout to typed fields: five TextViews, two LinearLayouts around
 * some of them, and a private root. The constructor reads every field from one mapBindings pass,
 * using slots fixed by the static id table. Static inflate overloads reach the constructor through
 * DataBindingUtil or through a tag-checked bind, and the flag methods only record a requested
 * rebind because the layout has no variables.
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
import android.widget.TextView;

public class ActivityMerchantInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven ids get slots 1 to 7; slot 0 belongs to the root.
        sViewsWithIds = new android.util.SparseIntArray();
        // The jiancheng and phone rows each put a LinearLayout just before its TextView, at slots
        // 2 and 3 and at slots 6 and 7.
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.tv_info_dianming, 1);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.ll_info_jiancheng, 2);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.tv_info_jiancheng, 3);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.tv_info_bianhao, 4);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.tv_info_dizhi, 5);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.ll_info_phone, 6);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.tv_info_phone, 7);
    }
    // views
    @NonNull
    public final LinearLayout llInfoJiancheng;
    @NonNull
    public final LinearLayout llInfoPhone;
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvInfoBianhao;
    @NonNull
    public final TextView tvInfoDianming;
    @NonNull
    public final TextView tvInfoDizhi;
    @NonNull
    public final TextView tvInfoJiancheng;
    @NonNull
    public final TextView tvInfoPhone;

    /**
     * Needs a root still tagged layout/activity_merchant_info_0, which bind verifies before
     * calling.
     */
    public ActivityMerchantInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 8 is the root plus seven ids; tvInfoDianming reads slot 1 and tvInfoPhone reads
        // slot 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.llInfoJiancheng = (LinearLayout) bindings[2];
        this.llInfoPhone = (LinearLayout) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root tag only after mapBindings has used it means a second bind on this
        // view throws.
        this.mboundView0.setTag(null);
        this.tvInfoBianhao = (TextView) bindings[4];
        this.tvInfoDianming = (TextView) bindings[1];
        this.tvInfoDizhi = (TextView) bindings[5];
        this.tvInfoJiancheng = (TextView) bindings[3];
        this.tvInfoPhone = (TextView) bindings[7];
        // Lets the data binding library find this binding from its root view.
        setRootTag(root);
        // Runs after every view field is set; it replaces the all-ones mask with 1 and requests a
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps the flag writes here consistent with reads in hasPendingBindings and
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports work pending while any flag bit is set, such as just after construction.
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
     * The layout has no variables, so every id is rejected.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    /**
     * No observable is bound, so no field change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags atomically; with nothing bound, the views are left as they are.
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
    public static ActivityMerchantInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates and builds the binding, attaching to root only when asked.
     */
    @NonNull
    public static ActivityMerchantInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMerchantInfoBinding>inflate(inflater, com.fenbenor.zhimashanghu.R.layout.activity_merchant_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMerchantInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attach, then goes through bind so the tag check runs.
     */
    @NonNull
    public static ActivityMerchantInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.fenbenor.zhimashanghu.R.layout.activity_merchant_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMerchantInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMerchantInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one already bound by this class, has a different tag and
        // causes a RuntimeException naming it.
        if (!"layout/activity_merchant_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMerchantInfoBinding(bindingComponent, view);
    }
}
