/*
 * Wraps the inflated activity_base_white view tree as three views: the LinearLayout root, the
 * binding of an included white toolbar, and a RelativeLayout found by id. Instances come from the
 * static inflate and bind methods, and bind checks the root's layout tag before it calls the
 * constructor. The constructor fills fields from mapBindings using the two static tables, clears
 * the root tag and queues a first rebind. The layout binds no variables, so a rebind only clears
 * the dirty flags.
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
import android.widget.RelativeLayout;

import com.fenbenor.zhimashanghu.R;

/**
 * Binding for activity_base_white: the white title bar (an included layout_toolbar_white)
 * above the container that BaseWhiteActivity puts each screen into.
 */
public class ActivityBaseWhiteBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LayoutToolbarWhiteBinding toolBar;
    public final RelativeLayout whiteContainer;
    private final LinearLayout mboundView0;
    /**
     * All bits are set so the binding is pending before the first rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        // The size 3 counts the binding slots: 0 for the root, 1 for the included toolbar and 2
        // for the container.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The root, slot 0, includes layout_toolbar_white, and that layout's binding goes into
        // slot 1, which the constructor reads as toolBar.
        sIncludes.setIncludes(0,
                new String[] {"layout_toolbar_white"},
                new int[] {1},
                new int[] {R.layout.layout_toolbar_white});
        sViewsWithIds = new SparseIntArray();
        // The view with id white_container goes into slot 2, matching the cast of bindings[2]
        // below.
        sViewsWithIds.put(R.id.white_container, 2);
    }

    public ActivityBaseWhiteBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size must exceed the highest slot index in both tables, so it is 3 for index 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // With the tag cleared, a later bind() on this view sees null and throws.
        this.mboundView0.setTag(null);
        this.toolBar = (LayoutToolbarWhiteBinding) bindings[1];
        this.whiteContainer = (RelativeLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag in use, so hasPendingBindings reports true until
            // executeBindings zeroes it.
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
        // Every variable id is refused because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityBaseWhiteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBaseWhiteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityBaseWhiteBinding>inflate(inflater, R.layout.activity_base_white, root, attachToRoot, bindingComponent);
    }

    public static ActivityBaseWhiteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBaseWhiteBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_base_white, null, false), bindingComponent);
    }

    public static ActivityBaseWhiteBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityBaseWhiteBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag, or the tag of any other layout, fails this check and throws below.
        if ("layout/activity_base_white_0".equals(view.getTag())) {
            return new ActivityBaseWhiteBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
