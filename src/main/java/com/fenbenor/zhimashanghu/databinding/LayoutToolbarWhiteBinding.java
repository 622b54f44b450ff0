/*
 * Binds the four views of layout_toolbar_white, with no variables or expressions. The constructor
 * maps the inflated tree into a four-slot array, with the Toolbar root in slot 0 and the three
 * children that have ids in slots 1 to 3, then marks the binding dirty. Since nothing is bound, a
 * rebind only clears mDirtyFlags. Every static inflate and bind helper ends in the constructor,
 * which is reached only through a root carrying this layout's tag.
 */
package com.fenbenor.zhimashanghu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;

/**
 * Binding for layout_toolbar_white, the white title bar of BaseWhiteActivity: back arrow, title
 * and the filter action, which stays hidden until a screen shows it.
 */
public class LayoutToolbarWhiteBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each child view id to its slot in the array that mapBindings fills; these numbers must
     * stay in step with the indexes the constructor reads.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout ivTitle;
    public final TextView titleTvWhite;
    public final Toolbar toolBar;
    public final TextView tvTitleShaixuan;
    /**
     * All bits are set so the binding is pending before the first rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_title, 1);
        sViewsWithIds.put(R.id.title_tv_white, 2);
        sViewsWithIds.put(R.id.tv_title_shaixuan, 3);
    }

    public LayoutToolbarWhiteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 4 covers slot 0 for the root plus the three slots assigned in the static block; a
        // larger index there would fall outside this array.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivTitle = (LinearLayout) bindings[1];
        this.titleTvWhite = (TextView) bindings[2];
        this.toolBar = (Toolbar) bindings[0];
        // Clearing the root's layout tag makes a later bind() on the same view throw instead of
        // building a second binding.
        this.toolBar.setTag(null);
        this.tvTitleShaixuan = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one dirty bit is used, so 1 is enough to mark the whole binding pending.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no variables bound, executing bindings only clears the pending state that
            // hasPendingBindings reports.
            this.mDirtyFlags = 0;
        }
    }

    public static LayoutToolbarWhiteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutToolbarWhiteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<LayoutToolbarWhiteBinding>inflate(inflater, R.layout.layout_toolbar_white, root, attachToRoot, bindingComponent);
    }

    public static LayoutToolbarWhiteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutToolbarWhiteBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The null parent leaves the root without container layout params; bind then checks the
        // tag.
        return bind(inflater.inflate(R.layout.layout_toolbar_white, null, false), bindingComponent);
    }

    public static LayoutToolbarWhiteBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutToolbarWhiteBinding bind(View view, DataBindingComponent bindingComponent) {
        // Null tags fail this equals check too, as do roots whose tag the constructor has already
        // cleared.
        if ("layout/layout_toolbar_white_0".equals(view.getTag())) {
            return new LayoutToolbarWhiteBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
