/*
 * Binds the views of the layout_toolbar layout to public fields so callers can reach them without
 * calling findViewById. The constructor has mapBindings walk the inflated tree into a 13-slot
 * array and then copies each slot into its typed field. Slot 0 is the root Toolbar, and slots 1 to
 * 12 come from the id table filled in the static block. The layout declares no variables or
 * observables, so a binding pass only clears the dirty flag. Every static inflate and bind
 * overload ends in the constructor, and bind first checks the root view's layout tag.
 */
package com.fenbenor.zhimashanghu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;

public class LayoutToolbarBinding extends ViewDataBinding {
    /**
     * Null because no included binding layouts need mapping into this binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings. Slot 0 is not listed
     * because the root is found through its layout tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout rlTltleAdd;
    public final RelativeLayout rlTltleSousuo;
    public final LinearLayout titleIv;
    public final TextView titleTv;
    public final Toolbar toolBar;
    public final TextView tvTitleBaocun;
    public final TextView tvTitleDuizhang;
    public final TextView tvTitleJiangbang;
    public final TextView tvTitleJilu;
    public final TextView tvTitleShaixuan;
    public final TextView tvTitleTuikuan;
    public final TextView tvTitleXiugai;
    public final TextView tvTitleXiugai2;
    /**
     * Starts with every bit set, so the binding reports pending work from construction.
     * invalidateAll then narrows it to 1, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.title_iv, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.tv_title_jiangbang, 3);
        sViewsWithIds.put(R.id.tv_title_jilu, 4);
        sViewsWithIds.put(R.id.rl_tltle_add, 5);
        sViewsWithIds.put(R.id.rl_tltle_sousuo, 6);
        sViewsWithIds.put(R.id.tv_title_baocun, 7);
        sViewsWithIds.put(R.id.tv_title_tuikuan, 8);
        sViewsWithIds.put(R.id.tv_title_xiugai, 9);
        sViewsWithIds.put(R.id.tv_title_xiugai2, 10);
        sViewsWithIds.put(R.id.tv_title_duizhang, 11);
        sViewsWithIds.put(R.id.tv_title_shaixuan, 12);
    }

    public LayoutToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 13 slots: the root plus the twelve ids registered above.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.rlTltleAdd = (RelativeLayout) bindings[5];
        this.rlTltleSousuo = (RelativeLayout) bindings[6];
        this.titleIv = (LinearLayout) bindings[1];
        this.titleTv = (TextView) bindings[2];
        this.toolBar = (Toolbar) bindings[0];
        // Clears the layout tag from the root once mapping is done, and setRootTag then attaches
        // this binding to the root.
        this.toolBar.setTag((Object) null);
        this.tvTitleBaocun = (TextView) bindings[7];
        this.tvTitleDuizhang = (TextView) bindings[11];
        this.tvTitleJiangbang = (TextView) bindings[3];
        this.tvTitleJilu = (TextView) bindings[4];
        this.tvTitleShaixuan = (TextView) bindings[12];
        this.tvTitleTuikuan = (TextView) bindings[8];
        this.tvTitleXiugai = (TextView) bindings[9];
        this.tvTitleXiugai2 = (TextView) bindings[10];
        // Stores this binding on the root so data binding can look it up from the view later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Held under the object lock because a rebind can run on another thread than the one
            // invalidating.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
                // No layout variables exist, so every variable id is refused.
                return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The read and reset under the lock are the entire pass; afterwards hasPendingBindings
            // returns false.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static LayoutToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
                return LayoutToolbarBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutToolbarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
                // Goes through DataBindingUtil, which inflates the layout and creates this binding
                // for the root.
                return DataBindingUtil.<LayoutToolbarBinding>inflate(inflater, R.layout.layout_toolbar, root, attachToRoot, bindingComponent);
    }

    public static LayoutToolbarBinding inflate(LayoutInflater inflater) {
                return LayoutToolbarBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutToolbarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
                // Inflates without a parent and with no attach, then binds the detached root.
                return LayoutToolbarBinding.bind(inflater.inflate(R.layout.layout_toolbar, null, false), bindingComponent);
    }

    public static LayoutToolbarBinding bind(View view) {
                return LayoutToolbarBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutToolbarBinding bind(View view, DataBindingComponent bindingComponent) {
                // Rejects a view that was not inflated from layout_toolbar, because the slot
                // mapping depends on this layout's tree.
                if (!"layout/layout_toolbar_0".equals(view.getTag())) {
                        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
                    }
        return new LayoutToolbarBinding(bindingComponent, view);
    }
}
