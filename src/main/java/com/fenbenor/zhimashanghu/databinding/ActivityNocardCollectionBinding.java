/*
 * Binds the views of the activity_nocard_collection layout to typed fields: one text view, three
 * text inputs, a list and a button, under a linear-layout root. The static inflate and bind
 * factories either inflate the layout or take a view, check its layout tag, and run the
 * constructor. The constructor maps the views by id and schedules one rebind. The layout declares
 * no variables, so invalidateAll, hasPendingBindings and executeBindings only set and clear a flag
 * and never touch a view.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;

public class ActivityNocardCollectionBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 holds the root, so
     * the six ids take slots 1 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button butNocardQueding;
    public final EditText edNocardBank;
    public final EditText edNocardName;
    public final EditText edNocardShenfen;
    /**
     * Starts at -1, with all bits set, so the binding counts as pending until executeBindings
     * first clears it.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final ListView nocardListview;
    public final TextView tvNocardMoney;

    static {
        sViewsWithIds.put(R.id.tv_nocard_money, 1);
        sViewsWithIds.put(R.id.ed_nocard_name, 2);
        sViewsWithIds.put(R.id.ed_nocard_bank, 3);
        sViewsWithIds.put(R.id.ed_nocard_shenfen, 4);
        sViewsWithIds.put(R.id.nocard_listview, 5);
        sViewsWithIds.put(R.id.but_nocard_queding, 6);
    }

    public ActivityNocardCollectionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 7 is one more than the highest slot, 6, so the root and all six mapped views
        // fit. A cast below throws ClassCastException if the layout has a different view type
        // under one of these ids.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.butNocardQueding = (Button) bindings[6];
        this.edNocardBank = (EditText) bindings[3];
        this.edNocardName = (EditText) bindings[2];
        this.edNocardShenfen = (EditText) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Replaces the layout tag that bind checked, so a later bind on this same root fails the
        // tag check.
        this.mboundView0.setTag(null);
        this.nocardListview = (ListView) bindings[5];
        this.tvNocardMoney = (TextView) bindings[1];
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
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * No variables exist, so every id is refused with false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityNocardCollectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNocardCollectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityNocardCollectionBinding) DataBindingUtil.inflate(inflater, R.layout.activity_nocard_collection, root, attachToRoot, bindingComponent);
    }

    public static ActivityNocardCollectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNocardCollectionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params are not resolved against a
        // container. The result still passes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_nocard_collection, null, false), bindingComponent);
    }

    public static ActivityNocardCollectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNocardCollectionBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker string throws below. That includes a root
        // already bound once, whose tag the constructor replaced.
        if ("layout/activity_nocard_collection_0".equals(view.getTag())) {
            return new ActivityNocardCollectionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
