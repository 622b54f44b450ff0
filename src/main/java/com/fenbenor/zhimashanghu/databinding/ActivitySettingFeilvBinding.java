/*
 * Wraps the activity_setting_feilv layout, a LinearLayout root holding four EditTexts and five
 * TextViews, as public final view fields. The static table assigns each view id a slot,
 * mapBindings fills a 10-slot array from the view tree, and the constructor casts each slot into
 * its field before marking the binding dirty. Nothing is bound from data, so the dirty flag only
 * records whether a rebind pass is still due; invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reports it, all under synchronized(this).
 */
package com.fenbenor.zhimashanghu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbenor.zhimashanghu.R;

public class ActivitySettingFeilvBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the order of the put calls, not the field order: R.id.ed_feilv_12qi maps
     * to 6, so edFeilv12qi reads bindings[6], while textView3 sits at 5 between the 6qi and 12qi
     * pairs.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ed_feilv_3qi, 1);
        sViewsWithIds.put(R.id.tv_feilv_3qi, 2);
        sViewsWithIds.put(R.id.ed_feilv_6qi, 3);
        sViewsWithIds.put(R.id.tv_feilv_6qi, 4);
        sViewsWithIds.put(R.id.textView3, 5);
        sViewsWithIds.put(R.id.ed_feilv_12qi, 6);
        sViewsWithIds.put(R.id.tv_feilv_12qi, 7);
        sViewsWithIds.put(R.id.ed_feilv_24qi, 8);
        sViewsWithIds.put(R.id.tv_feilv_24qi, 9);
    }
    // views
    public final android.widget.EditText edFeilv12qi;
    public final android.widget.EditText edFeilv24qi;
    public final android.widget.EditText edFeilv3qi;
    public final android.widget.EditText edFeilv6qi;
    /**
     * Private; the root is reachable through the inherited getRoot().
     */
    private final android.widget.LinearLayout rootView;
    public final android.widget.TextView textView3;
    public final android.widget.TextView tvFeilv12qi;
    public final android.widget.TextView tvFeilv24qi;
    public final android.widget.TextView tvFeilv3qi;
    public final android.widget.TextView tvFeilv6qi;

    /**
     * Starts with every bit set so the binding counts as pending from the moment it exists, before
     * invalidateAll sets 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySettingFeilvBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument 0 says this binding observes no local fields, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Ten slots are the root at 0 plus the nine mapped ids at 1 to 9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // The indices here must agree with the table above; a changed put number without a
        // matching change here would cast the wrong view or throw ClassCastException.
        this.edFeilv12qi = (android.widget.EditText) bindings[6];
        this.edFeilv24qi = (android.widget.EditText) bindings[8];
        this.edFeilv3qi = (android.widget.EditText) bindings[1];
        this.edFeilv6qi = (android.widget.EditText) bindings[3];
        this.rootView = (android.widget.LinearLayout) bindings[0];
        // Drops the layout tag from the root once mapping is finished.
        this.rootView.setTag(null);
        this.textView3 = (android.widget.TextView) bindings[5];
        this.tvFeilv12qi = (android.widget.TextView) bindings[7];
        this.tvFeilv24qi = (android.widget.TextView) bindings[9];
        this.tvFeilv3qi = (android.widget.TextView) bindings[2];
        this.tvFeilv6qi = (android.widget.TextView) bindings[4];
        // Attaches this binding to the root view so the library can look it up again from that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value is enough to make hasPendingBindings true until executeBindings
                // runs.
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
        // No variables are declared, so every variable id gets false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a default branch exists, so every field change is reported as not handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock makes the read and the reset one step relative to invalidateAll on another
        // thread.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ActivitySettingFeilvBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySettingFeilvBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with this layout id, which inflates into root and creates
        // the binding through the library.
        return android.databinding.DataBindingUtil.<ActivitySettingFeilvBinding>inflate(inflater, com.fenbenor.zhimashanghu.R.layout.activity_setting_feilv, root, attachToRoot, bindingComponent);
    }
    public static ActivitySettingFeilvBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySettingFeilvBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and passes the result through bind, so the tag check
        // runs.
        return bind(inflater.inflate(com.fenbenor.zhimashanghu.R.layout.activity_setting_feilv, null, false), bindingComponent);
    }
    public static ActivitySettingFeilvBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySettingFeilvBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this exact literal is accepted; a null or different tag
        // throws.
        if (!"layout/activity_setting_feilv_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingFeilvBinding(bindingComponent, view);
    }
}
