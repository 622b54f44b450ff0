/*
 * Ties the activity_invitation_code layout to typed view fields: three rows, each made of a
 * LinearLayout, a TextView and an ImageView, plus a SmartRefreshLayout wrapping a
 * SwipeMenuListView and a prompt layout. The constructor fills the fields in one pass over the
 * tree, using slots fixed by the static id table. The static factories either inflate through
 * DataBindingUtil or inflate directly and pass the root to bind, which checks the root's layout
 * tag first. No layout variables exist, so the flag handling only tracks that a rebind was
 * requested, and the rebind itself changes no view.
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

public class ActivityInvitationCodeBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no nested binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds twelve id-to-slot entries; slots run 1 to 12 because mapBindings puts the root in slot
     * 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The rows take consecutive triples: the sheng row uses slots 1 to 3, shi uses 4 to 6 and
        // qu uses 7 to 9, each in layout, text, image order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.ll_code_sheng, 1);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.tv_code_sheng, 2);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.iv_code_sheng, 3);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.ll_code_shi, 4);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.tv_code_shi, 5);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.iv_code_shi, 6);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.ll_code_qu, 7);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.tv_code_qu, 8);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.iv_code_qu, 9);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.refreshLayout, 10);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.listview, 11);
        sViewsWithIds.put(com.fenbenor.zhimashanghu.R.id.ll_profit_prompt, 12);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivCodeQu;
    @NonNull
    public final android.widget.ImageView ivCodeSheng;
    @NonNull
    public final android.widget.ImageView ivCodeShi;
    @NonNull
    public final com.baoyz.swipemenulistview.SwipeMenuListView listview;
    @NonNull
    public final LinearLayout llCodeQu;
    @NonNull
    public final LinearLayout llCodeSheng;
    @NonNull
    public final LinearLayout llCodeShi;
    @NonNull
    public final LinearLayout llProfitPrompt;
    private final LinearLayout mboundView0;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvCodeQu;
    @NonNull
    public final TextView tvCodeSheng;
    @NonNull
    public final TextView tvCodeShi;

    /**
     * Meant to receive a root still tagged layout/activity_invitation_code_0; the two-argument
     * bind checks that before it constructs.
     */
    public ActivityInvitationCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 13 is the root plus twelve ids; for example ivCodeQu reads slot 9 and the refresh
        // layout reads slot 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.ivCodeQu = (android.widget.ImageView) bindings[9];
        this.ivCodeSheng = (android.widget.ImageView) bindings[3];
        this.ivCodeShi = (android.widget.ImageView) bindings[6];
        // The list is cast to the swipe-menu list type, so the layout's view with this id must be
        // of that type or the cast fails here.
        this.listview = (com.baoyz.swipemenulistview.SwipeMenuListView) bindings[11];
        this.llCodeQu = (LinearLayout) bindings[7];
        this.llCodeSheng = (LinearLayout) bindings[1];
        this.llCodeShi = (LinearLayout) bindings[4];
        this.llProfitPrompt = (LinearLayout) bindings[12];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root tag after mapping means a repeated bind on this view fails the tag
        // check with a null tag.
        this.mboundView0.setTag(null);
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[10];
        this.tvCodeQu = (TextView) bindings[8];
        this.tvCodeSheng = (TextView) bindings[2];
        this.tvCodeShi = (TextView) bindings[5];
        // Links the binding to its root view so the library can look it up from the view later.
        setRootTag(root);
        // Runs after every field is assigned; it replaces the initial all-ones mask with 1 and
        // asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronised on this binding because requestRebind and executeBindings can meet on the
        // same flags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any bit of mDirtyFlags is set, such as right after construction.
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
     * No variables are declared for this layout, so every id is rejected.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    /**
     * Nothing observable is bound, so a change report never leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and clears the flags inside the lock, which makes hasPendingBindings return false
     * until the next invalidateAll.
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
    public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout and builds this class over it, with or without a parent.
     */
    @NonNull
    public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityInvitationCodeBinding>inflate(inflater, com.fenbenor.zhimashanghu.R.layout.activity_invitation_code, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses a null parent and no attach, then routes through bind so the tag check still runs.
     */
    @NonNull
    public static ActivityInvitationCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.fenbenor.zhimashanghu.R.layout.activity_invitation_code, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityInvitationCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInvitationCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one already bound here, fails this check and raises a
        // RuntimeException with the tag in its message.
        if (!"layout/activity_invitation_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInvitationCodeBinding(bindingComponent, view);
    }
}
