/*
 * Binds the inflated activity_contact_kufu layout to typed fields: a LinearLayout root holding two
 * LinearLayout rows and three TextViews. The static id table tells mapBindings which view ids to
 * collect and where each one goes in its result array. The constructor then copies each array slot
 * into its final field. The layout declares no variables or observables, so the cycle of
 * invalidateAll, requestRebind and executeBindings only resets a dirty flag. Instances come from
 * the inflate and bind factories, which end in DataBindingUtil.inflate or in the tag-checked bind.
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

public class ActivityContactKufuBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout llConJingli;
    public final LinearLayout llConKefu;
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final TextView tvConJingli;
    public final TextView tvConKefu;
    public final TextView tvConName;

    static {
        // Maps each view id to its array slot. Slot 0 is kept for the root, so these ids use slots
        // 1 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_con_jingli, 1);
        sViewsWithIds.put(R.id.tv_con_jingli, 2);
        sViewsWithIds.put(R.id.tv_con_name, 3);
        sViewsWithIds.put(R.id.ll_con_kefu, 4);
        sViewsWithIds.put(R.id.tv_con_kefu, 5);
    }

    public ActivityContactKufuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills 6 slots: the root plus the 5 ids above. For example,
        // the view with R.id.tv_con_kefu lands in slot 5 and becomes tvConKefu.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.llConJingli = (LinearLayout) bindings[1];
        this.llConKefu = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, now that the root has been recognised.
        this.mboundView0.setTag(null);
        this.tvConJingli = (TextView) bindings[2];
        this.tvConKefu = (TextView) bindings[5];
        this.tvConName = (TextView) bindings[3];
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it from the
        // view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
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
     * Returns false for every id because the layout declares no variables.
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
            // Zeroing the flags is the whole rebind, since there are no expressions to evaluate.
            // After this, hasPendingBindings reports false.
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityContactKufuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityContactKufuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityContactKufuBinding) DataBindingUtil.inflate(inflater, R.layout.activity_contact_kufu, root, attachToRoot, bindingComponent);
    }

    public static ActivityContactKufuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityContactKufuBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_contact_kufu, null, false), bindingComponent);
    }

    public static ActivityContactKufuBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityContactKufuBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag. A view from another layout, or one with no tag
        // (shown as null in the message), makes this method throw.
        if ("layout/activity_contact_kufu_0".equals(view.getTag())) {
            return new ActivityContactKufuBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
