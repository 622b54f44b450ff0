/*
 * Exposes the activity_add_equipment layout's views as typed public fields: two TextViews, seven
 * EditTexts and five LinearLayouts, all with the same ids and slot numbers as in
 * ActivityAddBoxBinding. The static id table decides which array slot each view lands in, the
 * constructor has the base class fill the fifteen slots and casts them, and the inflate and bind
 * entry points all lead to that constructor. Because the layout has no variables, rebinding
 * reduces to setting and clearing one dirty bit under the binding's lock.
 */
package com.fenbenor.zhimashanghu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;

public class ActivityAddEquipmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final EditText etAddCanshu1;
    public final EditText etAddCanshu2;
    public final EditText etAddCanshu3;
    public final EditText etAddCanshu4;
    public final EditText etAddCanshu5;
    public final EditText etAddMiyao;
    public final EditText etAddShebei;
    public final LinearLayout llAdd;
    public final LinearLayout llAddCanshu2;
    public final LinearLayout llAddCanshu3;
    public final LinearLayout llAddCanshu4;
    public final LinearLayout llAddCanshu5;
    private final LinearLayout mboundView0;
    /**
     * An initial -1 marks everything dirty. invalidateAll then sets it to 1, and zero afterwards
     * means no rebind is pending.
     */
    private long mDirtyFlags = -1L;
    public final TextView tvAddMendian;
    public final TextView tvAddShouyin;

    static {
        // Each id maps to a distinct slot from 1 to 14. A slot reused or not below 15 would
        // misplace views or fall outside the array mapBindings builds.
        sViewsWithIds.put(R.id.tv_add_mendian, 1);
        sViewsWithIds.put(R.id.tv_add_shouyin, 2);
        sViewsWithIds.put(R.id.et_add_shebei, 3);
        sViewsWithIds.put(R.id.et_add_miyao, 4);
        sViewsWithIds.put(R.id.et_add_canshu1, 5);
        sViewsWithIds.put(R.id.ll_add_canshu2, 6);
        sViewsWithIds.put(R.id.et_add_canshu2, 7);
        sViewsWithIds.put(R.id.ll_add_canshu3, 8);
        sViewsWithIds.put(R.id.et_add_canshu3, 9);
        sViewsWithIds.put(R.id.ll_add_canshu4, 10);
        sViewsWithIds.put(R.id.et_add_canshu4, 11);
        sViewsWithIds.put(R.id.ll_add_canshu5, 12);
        sViewsWithIds.put(R.id.et_add_canshu5, 13);
        sViewsWithIds.put(R.id.ll_add, 14);
    }

    public ActivityAddEquipmentBinding(DataBindingComponent bindingComponent, View root) {
        // A local field count of 0 means the base class registers no observable fields, so
        // onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        // Slot 0 receives the root, so 15 slots hold the root plus the fourteen id'd views. A null
        // sIncludes means no included layouts.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.etAddCanshu1 = (EditText) bindings[5];
        this.etAddCanshu2 = (EditText) bindings[7];
        this.etAddCanshu3 = (EditText) bindings[9];
        this.etAddCanshu4 = (EditText) bindings[11];
        this.etAddCanshu5 = (EditText) bindings[13];
        this.etAddMiyao = (EditText) bindings[4];
        this.etAddShebei = (EditText) bindings[3];
        this.llAdd = (LinearLayout) bindings[14];
        this.llAddCanshu2 = (LinearLayout) bindings[6];
        this.llAddCanshu3 = (LinearLayout) bindings[8];
        this.llAddCanshu4 = (LinearLayout) bindings[10];
        this.llAddCanshu5 = (LinearLayout) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        // After the root's tag is cleared, bind called again on this view no longer matches the
        // marker and throws.
        this.mboundView0.setTag(null);
        this.tvAddMendian = (TextView) bindings[1];
        this.tvAddShouyin = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as unknown, as the layout defines none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 1 while holding the monitor, then asks the base class to schedule a
            // rebind.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use.
            boolean z = this.mDirtyFlags != 0;
            return z;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The rebind pass just marks the flag clean, as no view depends on any expression.
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityAddEquipmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddEquipmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast relies on DataBindingUtil returning the binding type for this layout.
        return (ActivityAddEquipmentBinding) DataBindingUtil.inflate(inflater, R.layout.activity_add_equipment, root, attachToRoot, bindingComponent);
    }

    public static ActivityAddEquipmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddEquipmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflation without a parent or attachment, followed by bind, so the root must carry the
        // expected tag.
        return bind(inflater.inflate(R.layout.activity_add_equipment, null, false), bindingComponent);
    }

    public static ActivityAddEquipmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddEquipmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's marker is accepted. Any other tag, null included,
        // reaches the exception below.
        if ("layout/activity_add_equipment_0".equals(view.getTag())) {
            return new ActivityAddEquipmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
