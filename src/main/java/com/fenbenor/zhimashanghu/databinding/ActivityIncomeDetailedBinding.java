/*
 * Ties the activity_income_detailed layout to typed view fields. The constructor walks the
 * inflated tree once, puts each view that has an id into a fixed slot, and stores those views as
 * public finals that callers use directly. Every static inflate and bind overload ends at that
 * constructor, either through DataBindingUtil or through bind's tag check. The layout declares no
 * variables, so the dirty-flag methods only record that a rebind was asked for, and
 * executeBindings has no view to write.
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
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityIncomeDetailedBinding extends ViewDataBinding {
    /**
     * Null because this layout pulls in no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for the
     * root, so these ids use slots 1 to 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.ll_income_start_time, 1);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.tv_income_start, 2);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.ll_income_end_time, 3);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.tv_income_end, 4);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.refreshLayout, 5);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.listview_income_detailed, 6);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.ll_income_prompt, 7);
    }
    // views
    @NonNull
    public final ListView listviewIncomeDetailed;
    @NonNull
    public final LinearLayout llIncomeEndTime;
    @NonNull
    public final LinearLayout llIncomePrompt;
    @NonNull
    public final LinearLayout llIncomeStartTime;
    private final LinearLayout mboundView0;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvIncomeEnd;
    @NonNull
    public final TextView tvIncomeStart;

    /**
     * Expects a root whose tag still reads layout/activity_income_detailed_0; bind checks this
     * before it calls here.
     */
    public ActivityIncomeDetailedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 8 is the root plus the seven mapped ids, so slot 6 (the list view) and slot 7
        // (the prompt layout) both fit.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.listviewIncomeDetailed = (ListView) bindings[6];
        this.llIncomeEndTime = (LinearLayout) bindings[3];
        this.llIncomePrompt = (LinearLayout) bindings[7];
        this.llIncomeStartTime = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag after mapBindings has read it means that a second bind on this
        // same view sees a null tag and throws.
        this.mboundView0.setTag(null);
        this.refreshLayout = (SmartRefreshLayout) bindings[5];
        this.tvIncomeEnd = (TextView) bindings[4];
        this.tvIncomeStart = (TextView) bindings[2];
        // Attaches this binding to the root view so the data binding library can find it from the
        // view.
        setRootTag(root);
        // Comes last so every view field is set before a rebind is requested; it swaps the
        // all-ones starting flags for a single bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which this method, hasPendingBindings and executeBindings
        // all read or write.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True whenever mDirtyFlags is nonzero, as it is from construction until executeBindings first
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
     * The layout declares no variables, so every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    /**
     * No observable is bound, so no field change can request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock; with no bound expressions, nothing is written to
     * the views.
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
    public static ActivityIncomeDetailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflation goes through DataBindingUtil, which builds this class over the inflated tree.
     */
    @NonNull
    public static ActivityIncomeDetailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityIncomeDetailedBinding>inflate(inflater, com.fenbenor.zhimashanghu.R.layout.activity_income_detailed, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityIncomeDetailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then hands the root to bind so its tag is
     * checked.
     */
    @NonNull
    public static ActivityIncomeDetailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.fenbenor.zhimashanghu.R.layout.activity_income_detailed, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityIncomeDetailedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException that names the tag it found, for example null for a view this
     * class has already bound.
     */
    @NonNull
    public static ActivityIncomeDetailedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_income_detailed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityIncomeDetailedBinding(bindingComponent, view);
    }
}
