/*
 * Wraps the activity_shenqing_type layout, a LinearLayout root with an icon, an inner linear
 * layout and six text views, as public final fields. The static table fixes a slot for each view
 * id, mapBindings fills a nine-slot array from the view tree, and the constructor casts each slot
 * into its field. No data variables are bound; mDirtyFlags only tracks whether a rebind pass is
 * due and is read and written under synchronized(this) by invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package com.fenbenor.zhimashanghu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbenor.zhimashanghu.R;

public class ActivityShenqingTypeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 8 come from these puts in order, with slot 0 left for the root; for example
     * R.id.ll_type_shibai maps to 7, so llTypeShibai is read from bindings[7].
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_type_icon, 1);
        sViewsWithIds.put(R.id.tv_type_all, 2);
        sViewsWithIds.put(R.id.tv_type_chenggong, 3);
        sViewsWithIds.put(R.id.tv_type_zhong, 4);
        sViewsWithIds.put(R.id.tv_type_shibai, 5);
        sViewsWithIds.put(R.id.tv_type_xianshi, 6);
        sViewsWithIds.put(R.id.ll_type_shibai, 7);
        sViewsWithIds.put(R.id.tv_type_yuanyin, 8);
    }
    // views
    public final android.widget.ImageView ivTypeIcon;
    public final android.widget.LinearLayout llTypeShibai;
    /**
     * Private; callers get the root through the inherited getRoot().
     */
    private final android.widget.LinearLayout rootView;
    public final android.widget.TextView tvTypeAll;
    public final android.widget.TextView tvTypeChenggong;
    public final android.widget.TextView tvTypeShibai;
    public final android.widget.TextView tvTypeXianshi;
    public final android.widget.TextView tvTypeYuanyin;
    public final android.widget.TextView tvTypeZhong;

    /**
     * All bits set so a new binding reports pending work until the constructor's invalidateAll
     * narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityShenqingTypeBinding(DataBindingComponent bindingComponent, View root) {
        // Passing 0 means no local observable fields are registered, matching the empty
        // onFieldChange.
        super(bindingComponent, root, 0);
        // Nine slots are the root plus the eight mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        // A cast here must match the widget type in the layout; a mismatch throws
        // ClassCastException while the binding is built.
        this.ivTypeIcon = (android.widget.ImageView) bindings[1];
        this.llTypeShibai = (android.widget.LinearLayout) bindings[7];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag from the root after mapping has used it.
        this.rootView.setTag(null);
        this.tvTypeAll = (android.widget.TextView) bindings[2];
        this.tvTypeChenggong = (android.widget.TextView) bindings[3];
        this.tvTypeShibai = (android.widget.TextView) bindings[5];
        this.tvTypeXianshi = (android.widget.TextView) bindings[6];
        this.tvTypeYuanyin = (android.widget.TextView) bindings[8];
        this.tvTypeZhong = (android.widget.TextView) bindings[4];
        // Stores this binding on the root so the library can return it for that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces whatever was there with 0x1, so hasPendingBindings is true until a
                // rebind clears it.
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
        // No variables are declared, so false comes back for every id.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The default branch is the only case, so any change is ignored.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and reset share one lock, so an invalidateAll from another thread either precedes
        // the copy or survives as a fresh nonzero flag.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivityShenqingTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShenqingTypeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with this layout id, inflating into root and creating the
        // binding through the library.
        return android.databinding.DataBindingUtil.<ActivityShenqingTypeBinding>inflate(inflater, com.fenbenor.zhimashanghu.R.layout.activity_shenqing_type, root, attachToRoot, bindingComponent);
    }
    public static ActivityShenqingTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShenqingTypeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then hands the view to bind so the tag is
        // checked.
        return bind(inflater.inflate(com.fenbenor.zhimashanghu.R.layout.activity_shenqing_type, null, false), bindingComponent);
    }
    public static ActivityShenqingTypeBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityShenqingTypeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a null tag fails cleanly into the RuntimeException.
        if (!"layout/activity_shenqing_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityShenqingTypeBinding(bindingComponent, view);
    }
}
