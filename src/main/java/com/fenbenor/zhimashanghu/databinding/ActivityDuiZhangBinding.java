/*
 * Holds the views of the activity_dui_zhang layout as public final fields: a LinearLayout root
 * with two LinearLayout rows and eleven TextViews. The constructor asks mapBindings for 14 slots
 * keyed by the static id table, then casts each slot to its field type. Any change to the layout's
 * view types must therefore be matched here. No values are bound from data: the only state is the
 * dirty flag, set by invalidateAll and cleared by executeBindings under the instance lock. The
 * factories pick the default or a given DataBindingComponent and end in bind or
 * DataBindingUtil.inflate.
 */
package com.fenbenor.zhimashanghu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;

public class ActivityDuiZhangBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout llBillEnd;
    public final LinearLayout llBillStart;
    /**
     * Read and written only inside synchronized blocks on this instance, so the updates in
     * invalidateAll, hasPendingBindings and executeBindings do not interleave.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final TextView tvBillBenbi;
    public final TextView tvBillBenyue;
    public final TextView tvBillEnd;
    public final TextView tvBillJinbi;
    public final TextView tvBillJinri;
    public final TextView tvBillShangbi;
    public final TextView tvBillShangyue;
    public final TextView tvBillStart;
    public final TextView tvBillZong;
    public final TextView tvBillZuobi;
    public final TextView tvBillZuori;

    static {
        sViewsWithIds = new SparseIntArray();
        // The listed ids become slots 1 to 13 in this order, for example tv_bill_zong at 5 and
        // tv_bill_shangbi at 13.
        sViewsWithIds.put(R.id.ll_bill_start, 1);
        sViewsWithIds.put(R.id.tv_bill_start, 2);
        sViewsWithIds.put(R.id.ll_bill_end, 3);
        sViewsWithIds.put(R.id.tv_bill_end, 4);
        sViewsWithIds.put(R.id.tv_bill_zong, 5);
        sViewsWithIds.put(R.id.tv_bill_jinri, 6);
        sViewsWithIds.put(R.id.tv_bill_jinbi, 7);
        sViewsWithIds.put(R.id.tv_bill_zuori, 8);
        sViewsWithIds.put(R.id.tv_bill_zuobi, 9);
        sViewsWithIds.put(R.id.tv_bill_benyue, 10);
        sViewsWithIds.put(R.id.tv_bill_benbi, 11);
        sViewsWithIds.put(R.id.tv_bill_shangyue, 12);
        sViewsWithIds.put(R.id.tv_bill_shangbi, 13);
    }

    public ActivityDuiZhangBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 14 covers slot 0 for the root plus the 13 mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.llBillEnd = (LinearLayout) bindings[3];
        this.llBillStart = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag has already been checked by bind, so it is cleared here.
        this.mboundView0.setTag(null);
        this.tvBillBenbi = (TextView) bindings[11];
        this.tvBillBenyue = (TextView) bindings[10];
        this.tvBillEnd = (TextView) bindings[4];
        this.tvBillJinbi = (TextView) bindings[7];
        this.tvBillJinri = (TextView) bindings[6];
        this.tvBillShangbi = (TextView) bindings[13];
        this.tvBillShangyue = (TextView) bindings[12];
        this.tvBillStart = (TextView) bindings[2];
        this.tvBillZong = (TextView) bindings[5];
        this.tvBillZuobi = (TextView) bindings[9];
        this.tvBillZuori = (TextView) bindings[8];
        // Setting the root tag after every field is filled lets DataBindingUtil.getBinding return
        // this object for the root view.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind as the last constructor step.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings rather than running it inline.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    /**
     * Rejects every variable id with false, since activity_dui_zhang declares no variables.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Reads and clears the flags inside the lock, so an invalidation that arrives
            // afterwards stays recorded for the next pass.
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityDuiZhangBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDuiZhangBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityDuiZhangBinding) DataBindingUtil.inflate(inflater, R.layout.activity_dui_zhang, root, attachToRoot, bindingComponent);
    }

    /**
     * With no parent and no component given, falls back to the default component and to the
     * parentless inflate below.
     */
    public static ActivityDuiZhangBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDuiZhangBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_dui_zhang, null, false), bindingComponent);
    }

    public static ActivityDuiZhangBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDuiZhangBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from a different layout carries a different tag and is rejected with a
        // RuntimeException.
        if ("layout/activity_dui_zhang_0".equals(view.getTag())) {
            return new ActivityDuiZhangBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
