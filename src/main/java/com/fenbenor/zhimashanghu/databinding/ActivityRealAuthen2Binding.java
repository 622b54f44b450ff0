/*
 * Binds the views of the activity_real_authen2 layout to typed fields under a ScrollView root:
 * fourteen text views, eight image views and two linear layouts. A layout is turned into a binding
 * by inflate or bind. The constructor walks the view tree once through mapBindings, stores each
 * view in its field by slot number, and requests a rebind. The layout has no variables or observed
 * fields, so executeBindings updates no views. The fields are the only way this class exposes the
 * screen to callers.
 */
package com.fenbenor.zhimashanghu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;

public class ActivityRealAuthen2Binding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 1 to 24. Image views and linear layouts are interleaved in the order listed
     * here, so slot 19 is ll_real_userxuke, between iv_real_zhengshu at 18 and iv_real_xuke at 20.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView ivRealDiannei1;
    public final ImageView ivRealDiannei2;
    public final ImageView ivRealFan;
    public final ImageView ivRealMentou;
    public final ImageView ivRealQita;
    public final ImageView ivRealXuke;
    public final ImageView ivRealZheng;
    public final ImageView ivRealZhengshu;
    public final LinearLayout llRealDiannei;
    public final LinearLayout llRealUserxuke;
    /**
     * Set to -1 so that hasPendingBindings reports true until the first executeBindings runs.
     */
    private long mDirtyFlags = -1;
    /**
     * Typed as ScrollView, so the cast in the constructor fails if the layout's root is a
     * different view class.
     */
    private final ScrollView mboundView0;
    public final TextView tvRealAli;
    public final TextView tvRealAliname;
    public final TextView tvRealDianming;
    public final TextView tvRealDizhi;
    public final TextView tvRealFaren;
    public final TextView tvRealLianxiren;
    public final TextView tvRealMailbox;
    public final TextView tvRealPhone;
    public final TextView tvRealShenfen;
    public final TextView tvRealType;
    public final TextView tvRealWeixin;
    public final TextView tvRealXiangxi;
    public final TextView tvRealXingzhi;
    public final TextView tvRealXinyong;

    static {
        sViewsWithIds.put(R.id.tv_real_dianming, 1);
        sViewsWithIds.put(R.id.tv_real_faren, 2);
        sViewsWithIds.put(R.id.tv_real_shenfen, 3);
        sViewsWithIds.put(R.id.tv_real_weixin, 4);
        sViewsWithIds.put(R.id.tv_real_dizhi, 5);
        sViewsWithIds.put(R.id.tv_real_xiangxi, 6);
        sViewsWithIds.put(R.id.tv_real_lianxiren, 7);
        sViewsWithIds.put(R.id.tv_real_phone, 8);
        sViewsWithIds.put(R.id.tv_real_mailbox, 9);
        sViewsWithIds.put(R.id.tv_real_type, 10);
        sViewsWithIds.put(R.id.tv_real_xingzhi, 11);
        sViewsWithIds.put(R.id.tv_real_aliname, 12);
        sViewsWithIds.put(R.id.tv_real_ali, 13);
        sViewsWithIds.put(R.id.tv_real_xinyong, 14);
        sViewsWithIds.put(R.id.iv_real_zheng, 15);
        sViewsWithIds.put(R.id.iv_real_fan, 16);
        sViewsWithIds.put(R.id.iv_real_mentou, 17);
        sViewsWithIds.put(R.id.iv_real_zhengshu, 18);
        sViewsWithIds.put(R.id.ll_real_userxuke, 19);
        sViewsWithIds.put(R.id.iv_real_xuke, 20);
        sViewsWithIds.put(R.id.iv_real_qita, 21);
        sViewsWithIds.put(R.id.ll_real_diannei, 22);
        sViewsWithIds.put(R.id.iv_real_diannei1, 23);
        sViewsWithIds.put(R.id.iv_real_diannei2, 24);
    }

    public ActivityRealAuthen2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Uses 25 slots: the twenty-four mapped ids in slots 1 to 24 plus the root at 0. Each cast
        // below reads the slot given to its id in the static table. Moving an id in the table
        // without changing its cast gives the field the wrong view, or throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.ivRealDiannei1 = (ImageView) bindings[23];
        this.ivRealDiannei2 = (ImageView) bindings[24];
        this.ivRealFan = (ImageView) bindings[16];
        this.ivRealMentou = (ImageView) bindings[17];
        this.ivRealQita = (ImageView) bindings[21];
        this.ivRealXuke = (ImageView) bindings[20];
        this.ivRealZheng = (ImageView) bindings[15];
        this.ivRealZhengshu = (ImageView) bindings[18];
        // Slot 22 is the linear layout listed just before the two image views in slots 23 and 24.
        this.llRealDiannei = (LinearLayout) bindings[22];
        this.llRealUserxuke = (LinearLayout) bindings[19];
        this.mboundView0 = (ScrollView) bindings[0];
        // Drops the marker tag from the ScrollView, so a second bind on it throws instead of
        // building another binding.
        this.mboundView0.setTag(null);
        this.tvRealAli = (TextView) bindings[13];
        this.tvRealAliname = (TextView) bindings[12];
        this.tvRealDianming = (TextView) bindings[1];
        this.tvRealDizhi = (TextView) bindings[5];
        this.tvRealFaren = (TextView) bindings[2];
        this.tvRealLianxiren = (TextView) bindings[7];
        this.tvRealMailbox = (TextView) bindings[9];
        this.tvRealPhone = (TextView) bindings[8];
        this.tvRealShenfen = (TextView) bindings[3];
        this.tvRealType = (TextView) bindings[10];
        this.tvRealWeixin = (TextView) bindings[4];
        this.tvRealXiangxi = (TextView) bindings[6];
        this.tvRealXingzhi = (TextView) bindings[11];
        this.tvRealXinyong = (TextView) bindings[14];
        // Registers this binding on the root before invalidateAll flags it dirty and asks for the
        // first rebind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets the flags to one bit, since no variable needs its own bit. requestRebind runs after
     * the lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock that executeBindings and invalidateAll use, so it sees
     * their latest value.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns false for every id because the layout defines no variables to set.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields are tracked, so no change is reported and no rebind follows.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty bits. With nothing bound, running it has no effect on any view.
     */
    protected void executeBindings() {
        synchronized (this) {
            long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityRealAuthen2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRealAuthen2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityRealAuthen2Binding) DataBindingUtil.inflate(inflater, R.layout.activity_real_authen2, root, attachToRoot, bindingComponent);
    }

    public static ActivityRealAuthen2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRealAuthen2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and hands the detached root to bind, which checks the tag and
        // builds the binding.
        return bind(inflater.inflate(R.layout.activity_real_authen2, null, false), bindingComponent);
    }

    public static ActivityRealAuthen2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRealAuthen2Binding bind(View view, DataBindingComponent bindingComponent) {
        // Compares the view's tag with this layout's marker string. A mismatch, such as a view
        // from another layout or one already bound, throws below.
        if ("layout/activity_real_authen2_0".equals(view.getTag())) {
            return new ActivityRealAuthen2Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
