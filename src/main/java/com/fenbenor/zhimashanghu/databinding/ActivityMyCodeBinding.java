/*
 * Wraps a view tree inflated from activity_my_code, with a FrameLayout root. It exposes twelve
 * id-bearing children as typed public fields: one Button, one ImageView, five LinearLayouts and
 * five TextViews. The static table assigns each resource id an array slot from 1 to 12. The
 * constructor has mapBindings fill a 13-slot array in one walk of the tree and then casts each
 * slot into its field. The layout has no variables, so the dirty-mask cycle only sets and clears a
 * flag. Instances come from inflate or bind, and both check the root's layout tag.
 */
package com.fenbenor.zhimashanghu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;

public class ActivityMyCodeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Resource id to slot index for mapBindings. Slot 0 is kept for the root, so a new id needs
     * the next free index and a larger count in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button butCodeBaocun;
    public final ImageView ivCodeTupian;
    public final LinearLayout llCode;
    public final LinearLayout llCodeBack;
    public final LinearLayout llCodeChenggong;
    public final LinearLayout llCodeTongdao;
    public final LinearLayout llMoney;
    /**
     * Guarded by synchronized(this). The initial -1 marks the binding pending before the first
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root FrameLayout has no id, so it has no table entry and is kept private.
     */
    private final FrameLayout mboundView0;
    public final TextView tvCodeDianming;
    public final TextView tvCodeMoney;
    public final TextView tvCodeName;
    public final TextView tvCodeShibai;
    public final TextView tvTongdao;

    static {
        // No include tags are mapped in this layout.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_code, 1);
        sViewsWithIds.put(R.id.ll_code_back, 2);
        sViewsWithIds.put(R.id.tv_code_dianming, 3);
        sViewsWithIds.put(R.id.tv_code_name, 4);
        sViewsWithIds.put(R.id.iv_code_tupian, 5);
        sViewsWithIds.put(R.id.ll_money, 6);
        sViewsWithIds.put(R.id.tv_code_money, 7);
        sViewsWithIds.put(R.id.ll_code_tongdao, 8);
        sViewsWithIds.put(R.id.tv_tongdao, 9);
        sViewsWithIds.put(R.id.but_code_baocun, 10);
        sViewsWithIds.put(R.id.ll_code_chenggong, 11);
        sViewsWithIds.put(R.id.tv_code_shibai, 12);
    }

    public ActivityMyCodeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 13 slots: the root at 0 plus the twelve ids above. For example, R.id.but_code_baocun was
        // put at 10, so butCodeBaocun is cast from bindings[10].
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.butCodeBaocun = (Button) bindings[10];
        this.ivCodeTupian = (ImageView) bindings[5];
        this.llCode = (LinearLayout) bindings[1];
        this.llCodeBack = (LinearLayout) bindings[2];
        this.llCodeChenggong = (LinearLayout) bindings[11];
        this.llCodeTongdao = (LinearLayout) bindings[8];
        this.llMoney = (LinearLayout) bindings[6];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the "layout/activity_my_code_0" marker means a second bind call on this same
        // view throws.
        this.mboundView0.setTag(null);
        this.tvCodeDianming = (TextView) bindings[3];
        this.tvCodeMoney = (TextView) bindings[7];
        this.tvCodeName = (TextView) bindings[4];
        this.tvCodeShibai = (TextView) bindings[12];
        this.tvTongdao = (TextView) bindings[9];
        // Stores this binding on the root so the library can retrieve it from the view.
        setRootTag(root);
        // Marks all work dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The mask is written under the lock; requestRebind is called after the lock is released.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            // True for any nonzero mask, so it stays true from construction until executeBindings
            // clears it.
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the mask to 0 under the lock; no expressions exist, so no view is touched.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityMyCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyCodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it if attachToRoot is true,
        // and the binding it returns is cast here.
        return (ActivityMyCodeBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_code, root, attachToRoot, bindingComponent);
    }

    public static ActivityMyCodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyCodeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent with no attachment leaves the view detached before bind checks its tag.
        return bind(inflater.inflate(R.layout.activity_my_code, null, false), bindingComponent);
    }

    public static ActivityMyCodeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyCodeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must equal this string exactly; any other value, including null, ends in
        // the throw below.
        if ("layout/activity_my_code_0".equals(view.getTag())) {
            return new ActivityMyCodeBinding(bindingComponent, view);
        }
        // The message includes the found tag, e.g. "view tag isn't correct on view:null".
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
