/*
 * Wraps a view tree inflated from activity_modify_equipment and exposes its sixteen id-bearing
 * child views as typed public fields: seven EditText inputs, seven LinearLayout containers and two
 * TextViews. The static table fixes the array slot for each resource id. The constructor has
 * mapBindings walk the tree once to fill those slots, then reads each field from its slot. The
 * layout declares no variables or observed fields, so the dirty-flag cycle (invalidateAll,
 * requestRebind, executeBindings) only sets and clears a mask. Instances come from the inflate and
 * bind factories, and both paths end in the root tag check in bind.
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

public class ActivityModifyEquipmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each child's resource id to its slot in the array from mapBindings. Slot 0 belongs to
     * the root, so ids start at 1, and the highest slot (16) must stay below the count passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    public final EditText etAddCanshu1;
    public final EditText etAddCanshu2;
    public final EditText etAddCanshu3;
    public final EditText etAddCanshu4;
    public final EditText etAddCanshu5;
    public final EditText etAddMiyao;
    public final EditText etAddShebei;
    /**
     * Mask of pending work, guarded by synchronized(this). Starting at -1 (all bits set) makes the
     * binding count as pending even before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public final LinearLayout llAdd;
    public final LinearLayout llAddCanshu2;
    public final LinearLayout llAddCanshu3;
    public final LinearLayout llAddCanshu4;
    public final LinearLayout llAddCanshu5;
    public final LinearLayout llModifyCanshu1;
    public final LinearLayout llModifyShoun;
    /**
     * The layout's root view, held privately because it has no id of its own.
     */
    private final LinearLayout mboundView0;
    public final TextView tvAddMendian;
    public final TextView tvAddShouyin;

    static {
        // The layout maps no include tags, so mapBindings receives null.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_add_mendian, 1);
        sViewsWithIds.put(R.id.ll_modify_shoun, 2);
        sViewsWithIds.put(R.id.tv_add_shouyin, 3);
        sViewsWithIds.put(R.id.et_add_shebei, 4);
        sViewsWithIds.put(R.id.et_add_miyao, 5);
        sViewsWithIds.put(R.id.ll_modify_canshu1, 6);
        sViewsWithIds.put(R.id.et_add_canshu1, 7);
        sViewsWithIds.put(R.id.ll_add_canshu2, 8);
        sViewsWithIds.put(R.id.et_add_canshu2, 9);
        sViewsWithIds.put(R.id.ll_add_canshu3, 10);
        sViewsWithIds.put(R.id.et_add_canshu3, 11);
        sViewsWithIds.put(R.id.ll_add_canshu4, 12);
        sViewsWithIds.put(R.id.et_add_canshu4, 13);
        sViewsWithIds.put(R.id.ll_add_canshu5, 14);
        sViewsWithIds.put(R.id.et_add_canshu5, 15);
        sViewsWithIds.put(R.id.ll_add, 16);
    }

    public ActivityModifyEquipmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 17 is the array length: the root in slot 0 plus the 16 ids registered above. For
        // example, R.id.et_add_canshu1 was put at 7, so etAddCanshu1 is cast from bindings[7].
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.etAddCanshu1 = (EditText) bindings[7];
        this.etAddCanshu2 = (EditText) bindings[9];
        this.etAddCanshu3 = (EditText) bindings[11];
        this.etAddCanshu4 = (EditText) bindings[13];
        this.etAddCanshu5 = (EditText) bindings[15];
        this.etAddMiyao = (EditText) bindings[5];
        this.etAddShebei = (EditText) bindings[4];
        this.llAdd = (LinearLayout) bindings[16];
        this.llAddCanshu2 = (LinearLayout) bindings[8];
        this.llAddCanshu3 = (LinearLayout) bindings[10];
        this.llAddCanshu4 = (LinearLayout) bindings[12];
        this.llAddCanshu5 = (LinearLayout) bindings[14];
        this.llModifyCanshu1 = (LinearLayout) bindings[6];
        this.llModifyShoun = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the "layout/activity_modify_equipment_0" marker on the root, so a later bind call
        // on this same view fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.tvAddMendian = (TextView) bindings[1];
        this.tvAddShouyin = (TextView) bindings[3];
        // Attaches this binding to the root view so the library can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
            return pending;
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
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityModifyEquipmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModifyEquipmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it when attachToRoot is true,
        // and the binding it returns is cast to this type.
        return (ActivityModifyEquipmentBinding) DataBindingUtil.inflate(inflater, R.layout.activity_modify_equipment, root, attachToRoot, bindingComponent);
    }

    public static ActivityModifyEquipmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModifyEquipmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and attachToRoot false, which leaves the view detached, then
        // runs the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_modify_equipment, null, false), bindingComponent);
    }

    public static ActivityModifyEquipmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityModifyEquipmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must equal this exact string. Any other tag, including null, reaches the
        // throw, and a null view fails with NullPointerException at getTag.
        if ("layout/activity_modify_equipment_0".equals(view.getTag())) {
            return new ActivityModifyEquipmentBinding(bindingComponent, view);
        }
        // The message carries the tag that was found, e.g. "view tag isn't correct on view:null"
        // for an untagged view.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
