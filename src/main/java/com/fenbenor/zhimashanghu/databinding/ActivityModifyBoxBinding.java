/*
 * Ties the activity_modify_box layout to typed fields: two TextViews, seven EditTexts, and
 * LinearLayouts around the rows, including five numbered canshu rows. The constructor reads every
 * view in one pass over the tree, using slots fixed by the static id table, and callers read or
 * set the inputs through the public fields. Static inflate overloads reach the constructor through
 * DataBindingUtil or through a bind that checks the root's layout tag. No layout variables exist,
 * so the dirty flag only records that a rebind was requested, and executeBindings writes nothing.
 */
package com.fenbenor.zhimashanghu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActivityModifyBoxBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen ids take slots 1 to 16, after the root at slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.tv_add_mendian, 1);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.ll_modify_shoun, 2);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.tv_add_shouyin, 3);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.et_add_shebei, 4);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.et_add_miyao, 5);
        // Each canshu row puts its LinearLayout on an even slot and its EditText on the next odd
        // one, from 6 and 7 for canshu1 up to 14 and 15 for canshu5.
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.ll_modify_canshu1, 6);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.et_add_canshu1, 7);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.ll_add_canshu2, 8);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.et_add_canshu2, 9);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.ll_add_canshu3, 10);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.et_add_canshu3, 11);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.ll_add_canshu4, 12);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.et_add_canshu4, 13);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.ll_add_canshu5, 14);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.et_add_canshu5, 15);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.ll_add, 16);
    }
    // views
    @NonNull
    public final android.widget.EditText etAddCanshu1;
    @NonNull
    public final android.widget.EditText etAddCanshu2;
    @NonNull
    public final android.widget.EditText etAddCanshu3;
    @NonNull
    public final android.widget.EditText etAddCanshu4;
    @NonNull
    public final android.widget.EditText etAddCanshu5;
    @NonNull
    public final android.widget.EditText etAddMiyao;
    @NonNull
    public final android.widget.EditText etAddShebei;
    @NonNull
    public final LinearLayout llAdd;
    @NonNull
    public final LinearLayout llAddCanshu2;
    @NonNull
    public final LinearLayout llAddCanshu3;
    @NonNull
    public final LinearLayout llAddCanshu4;
    @NonNull
    public final LinearLayout llAddCanshu5;
    @NonNull
    public final LinearLayout llModifyCanshu1;
    @NonNull
    public final LinearLayout llModifyShoun;
    /**
     * The root layout is kept private because it has no id of its own.
     */
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvAddMendian;
    @NonNull
    public final TextView tvAddShouyin;

    /**
     * Expects a root still tagged layout/activity_modify_box_0, which bind checks before
     * constructing.
     */
    public ActivityModifyBoxBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 17 is the root plus sixteen mapped ids, so llAdd at slot 16 is the last entry.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        // Each cast must match the view type in the layout; for example slot 7 has to be an
        // EditText or the cast fails.
        this.etAddCanshu1 = (android.widget.EditText) bindings[7];
        this.etAddCanshu2 = (android.widget.EditText) bindings[9];
        this.etAddCanshu3 = (android.widget.EditText) bindings[11];
        this.etAddCanshu4 = (android.widget.EditText) bindings[13];
        this.etAddCanshu5 = (android.widget.EditText) bindings[15];
        this.etAddMiyao = (android.widget.EditText) bindings[5];
        this.etAddShebei = (android.widget.EditText) bindings[4];
        this.llAdd = (LinearLayout) bindings[16];
        this.llAddCanshu2 = (LinearLayout) bindings[8];
        this.llAddCanshu3 = (LinearLayout) bindings[10];
        this.llAddCanshu4 = (LinearLayout) bindings[12];
        this.llAddCanshu5 = (LinearLayout) bindings[14];
        this.llModifyCanshu1 = (LinearLayout) bindings[6];
        this.llModifyShoun = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root tag after mapping means a second bind on this same view sees null and
        // throws.
        this.mboundView0.setTag(null);
        this.tvAddMendian = (TextView) bindings[1];
        this.tvAddShouyin = (TextView) bindings[3];
        // Attaches the binding to the root so the library can retrieve it from the view.
        setRootTag(root);
        // Runs after all seventeen slots are read; it sets the flags to 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps flag updates here consistent with executeBindings clearing them.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any flag bit is set, as it is from construction until the first
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so every id, whatever the value, is refused.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    /**
     * Nothing observable is bound, so no change can request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and zeroes the flags under the lock; with no bound expressions, the EditTexts keep
     * whatever text they hold.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ActivityModifyBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout and builds this class, attaching only when attachToRoot
     * is true.
     */
    @NonNull
    public static ActivityModifyBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityModifyBoxBinding>inflate(inflater, com.fenbenor.zhimashanghu.R.layout.activity_modify_box, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityModifyBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and no attach, then runs through bind for the tag check.
     */
    @NonNull
    public static ActivityModifyBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.fenbenor.zhimashanghu.R.layout.activity_modify_box, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityModifyBoxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityModifyBoxBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this layout's marker exactly; a view from another layout or one
        // already bound fails with a RuntimeException.
        if (!"layout/activity_modify_box_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityModifyBoxBinding(bindingComponent, view);
    }
}
