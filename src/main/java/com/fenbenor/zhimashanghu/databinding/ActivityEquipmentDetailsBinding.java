/*
 * Collects the views of the activity_equipment_details layout into public fields: a LinearLayout
 * root with six LinearLayout rows and nine TextViews. Each numbered row and its TextView sit in
 * adjacent slots of the id table. mapBindings uses that table to fill a 16-slot array, which the
 * constructor then reads by index. There are no data expressions, so setVariable and onFieldChange
 * return false and executeBindings only clears the dirty flag set by invalidateAll. The static
 * factories build instances either through DataBindingUtil.inflate or through bind after a tag
 * check.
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

public class ActivityEquipmentDetailsBinding extends ViewDataBinding {
    /**
     * Null because the layout has no include elements for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout llDetailsCanshu1;
    public final LinearLayout llDetailsCanshu2;
    public final LinearLayout llDetailsCanshu3;
    public final LinearLayout llDetailsCanshu4;
    public final LinearLayout llDetailsCanshu5;
    public final LinearLayout llDetailsShouyin;
    /**
     * -1 has every bit set, so hasPendingBindings is true from the moment this field is
     * initialised.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final TextView tvDetailsCanshu1;
    public final TextView tvDetailsCanshu2;
    public final TextView tvDetailsCanshu3;
    public final TextView tvDetailsCanshu4;
    public final TextView tvDetailsCanshu5;
    public final TextView tvDetailsMendian;
    public final TextView tvDetailsMiyao;
    public final TextView tvDetailsShebei;
    public final TextView tvDetailsShouyin;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the order given here. For example, ll_details_canshu3 is slot 10 and
        // its text, tv_details_canshu3, is slot 11.
        sViewsWithIds.put(R.id.tv_details_mendian, 1);
        sViewsWithIds.put(R.id.ll_details_shouyin, 2);
        sViewsWithIds.put(R.id.tv_details_shouyin, 3);
        sViewsWithIds.put(R.id.tv_details_shebei, 4);
        sViewsWithIds.put(R.id.tv_details_miyao, 5);
        sViewsWithIds.put(R.id.ll_details_canshu1, 6);
        sViewsWithIds.put(R.id.tv_details_canshu1, 7);
        sViewsWithIds.put(R.id.ll_details_canshu2, 8);
        sViewsWithIds.put(R.id.tv_details_canshu2, 9);
        sViewsWithIds.put(R.id.ll_details_canshu3, 10);
        sViewsWithIds.put(R.id.tv_details_canshu3, 11);
        sViewsWithIds.put(R.id.ll_details_canshu4, 12);
        sViewsWithIds.put(R.id.tv_details_canshu4, 13);
        sViewsWithIds.put(R.id.ll_details_canshu5, 14);
        sViewsWithIds.put(R.id.tv_details_canshu5, 15);
    }

    public ActivityEquipmentDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns an array of 16 views: slot 0 is the root and slots 1 to 15 are the ids above.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        // Each cast must match the view type the layout uses for that id. A mismatch throws
        // ClassCastException here.
        this.llDetailsCanshu1 = (LinearLayout) bindings[6];
        this.llDetailsCanshu2 = (LinearLayout) bindings[8];
        this.llDetailsCanshu3 = (LinearLayout) bindings[10];
        this.llDetailsCanshu4 = (LinearLayout) bindings[12];
        this.llDetailsCanshu5 = (LinearLayout) bindings[14];
        this.llDetailsShouyin = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout marker tag from the root after bind has checked it.
        this.mboundView0.setTag(null);
        this.tvDetailsCanshu1 = (TextView) bindings[7];
        this.tvDetailsCanshu2 = (TextView) bindings[9];
        this.tvDetailsCanshu3 = (TextView) bindings[11];
        this.tvDetailsCanshu4 = (TextView) bindings[13];
        this.tvDetailsCanshu5 = (TextView) bindings[15];
        this.tvDetailsMendian = (TextView) bindings[1];
        this.tvDetailsMiyao = (TextView) bindings[5];
        this.tvDetailsShebei = (TextView) bindings[4];
        this.tvDetailsShouyin = (TextView) bindings[3];
        // Registers this binding on the root so DataBindingUtil can look it up from the view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 1 is the single dirty bit. Only zero versus non-zero is ever tested.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            // Non-zero means a rebind has been requested and executeBindings has not yet cleared
            // it.
            if (this.mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable objects are tracked, so no field change ever requests a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing to zero completes the pass, since this layout has no expressions to
            // evaluate.
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Passes the default DataBindingComponent on to the four-argument inflate.
     */
    public static ActivityEquipmentDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEquipmentDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityEquipmentDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.activity_equipment_details, root, attachToRoot, bindingComponent);
    }

    public static ActivityEquipmentDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEquipmentDetailsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates the view detached from any parent, then has bind validate and wrap it.
        return bind(inflater.inflate(R.layout.activity_equipment_details, null, false), bindingComponent);
    }

    public static ActivityEquipmentDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEquipmentDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts the view only when its tag equals this layout's marker string. Otherwise it
        // throws, with the actual tag in the message.
        if ("layout/activity_equipment_details_0".equals(view.getTag())) {
            return new ActivityEquipmentDetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
