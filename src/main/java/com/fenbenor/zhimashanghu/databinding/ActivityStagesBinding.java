/*
 * Binds the activity_stages layout to typed view fields. A static table gives each of nineteen
 * view ids a slot from 1 to 19. The constructor asks the data-binding runtime to walk the inflated
 * tree and fill a 20-slot array, with slot 0 holding the root ScrollView, then casts each slot
 * into a field. Every static inflate and bind factory ends in that constructor, and bind first
 * checks the root's tag so a view from another layout is refused. One dirty-flag word, guarded by
 * the instance lock, records whether a rebind is pending, and executeBindings only clears it.
 */
package com.fenbenor.zhimashanghu.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.fenbenor.zhimashanghu.R;

public class ActivityStagesBinding extends ViewDataBinding {
    
    /**
     * Null tells mapBindings there are no included layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    /**
     * Maps each R.id to its slot in the array that mapBindings returns. The constructor's casts
     * read these same slot numbers, so changing one side without the other assigns the wrong view
     * or throws ClassCastException.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_stages_name, 1);
        sViewsWithIds.put(R.id.et_stages_phone, 2);
        sViewsWithIds.put(R.id.et_stages_pinpai, 3);
        sViewsWithIds.put(R.id.et_stages_xinghao, 4);
        sViewsWithIds.put(R.id.et_stages_bianma, 5);
        sViewsWithIds.put(R.id.iv_stages_saomiao, 6);
        sViewsWithIds.put(R.id.et_stages_shangjine, 7);
        sViewsWithIds.put(R.id.ll_stages_fangshi, 8);
        sViewsWithIds.put(R.id.tv_stages_fangshi, 9);
        sViewsWithIds.put(R.id.ll_stages_qishu, 10);
        sViewsWithIds.put(R.id.tv_stages_fenqi, 11);
        sViewsWithIds.put(R.id.ll_stages_shouxufei, 12);
        sViewsWithIds.put(R.id.tv_stages_shouxufei, 13);
        sViewsWithIds.put(R.id.et_stages_zhijine, 14);
        sViewsWithIds.put(R.id.tv_stages_meiqi, 15);
        sViewsWithIds.put(R.id.tv_stages_qishu, 16);
        sViewsWithIds.put(R.id.tv_stages_zongjia, 17);
        sViewsWithIds.put(R.id.but_stages_shoukuan, 18);
        sViewsWithIds.put(R.id.but_stages_code, 19);
    }
    // views
    public final android.widget.Button butStagesCode;
    public final android.widget.Button butStagesShoukuan;
    public final android.widget.EditText etStagesBianma;
    public final android.widget.EditText etStagesName;
    public final android.widget.EditText etStagesPhone;
    public final android.widget.EditText etStagesPinpai;
    public final android.widget.EditText etStagesShangjine;
    public final android.widget.EditText etStagesXinghao;
    public final android.widget.EditText etStagesZhijine;
    public final android.widget.ImageView ivStagesSaomiao;
    public final android.widget.LinearLayout llStagesFangshi;
    public final android.widget.LinearLayout llStagesQishu;
    public final android.widget.LinearLayout llStagesShouxufei;
    /**
     * Slot 0, the root; it is kept private and only used to clear its tag.
     */
    private final android.widget.ScrollView mboundView0;
    public final android.widget.TextView tvStagesFangshi;
    public final android.widget.TextView tvStagesFenqi;
    public final android.widget.TextView tvStagesMeiqi;
    public final android.widget.TextView tvStagesQishu;
    public final android.widget.TextView tvStagesShouxufei;
    public final android.widget.TextView tvStagesZongjia;

    /**
     * Starts at -1 (all bits set), so the binding counts as pending even before invalidateAll
     * narrows it to 0x1; 0 means nothing is left to rebind.
     */
    private long mDirtyFlags = -1L;
    public ActivityStagesBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 20 slots: index 0 for the root plus ids 1 through 19 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.butStagesCode = (android.widget.Button) bindings[19];
        this.butStagesShoukuan = (android.widget.Button) bindings[18];
        this.etStagesBianma = (android.widget.EditText) bindings[5];
        this.etStagesName = (android.widget.EditText) bindings[1];
        this.etStagesPhone = (android.widget.EditText) bindings[2];
        this.etStagesPinpai = (android.widget.EditText) bindings[3];
        this.etStagesShangjine = (android.widget.EditText) bindings[7];
        this.etStagesXinghao = (android.widget.EditText) bindings[4];
        this.etStagesZhijine = (android.widget.EditText) bindings[14];
        this.ivStagesSaomiao = (android.widget.ImageView) bindings[6];
        this.llStagesFangshi = (android.widget.LinearLayout) bindings[8];
        this.llStagesQishu = (android.widget.LinearLayout) bindings[10];
        this.llStagesShouxufei = (android.widget.LinearLayout) bindings[12];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's layout tag once mapBindings has used it; setRootTag below then records
        // this binding on the root view.
        this.mboundView0.setTag(null);
        this.tvStagesFangshi = (android.widget.TextView) bindings[9];
        this.tvStagesFenqi = (android.widget.TextView) bindings[11];
        this.tvStagesMeiqi = (android.widget.TextView) bindings[15];
        this.tvStagesQishu = (android.widget.TextView) bindings[16];
        this.tvStagesShouxufei = (android.widget.TextView) bindings[13];
        this.tvStagesZongjia = (android.widget.TextView) bindings[17];
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock makes this write visible to hasPendingBindings and executeBindings, which read
        // the flag under the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the runtime to run executeBindings later instead of binding inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1 before the constructor
            // finishes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The switch has no case labels, so every variableId falls through and false tells the
        // caller the variable was not taken.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered here, so every change notice falls through and false
        // means no rebind is requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags in one locked step so an invalidateAll from another thread is
        // not lost between the read and the reset; afterwards hasPendingBindings returns false
        // until the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityStagesBinding inflate(android.view.LayoutInflater inflater, final android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Goes through DataBindingUtil with the parent, so the inflated root gets layout params from
     * root and is attached only when attachToRoot is true.
     */
    public static ActivityStagesBinding inflate(android.view.LayoutInflater inflater, final android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityStagesBinding)DataBindingUtil.<ActivityStagesBinding>inflate(inflater, com.fenbenor.zhimashanghu.R.layout.activity_stages, root, attachToRoot, bindingComponent);
    }
    public static ActivityStagesBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityStagesBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then passes the view to bind, so the tag
        // check still applies.
        return bind(inflater.inflate(com.fenbenor.zhimashanghu.R.layout.activity_stages, null, false), bindingComponent);
    }
    public static ActivityStagesBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityStagesBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view not inflated from activity_stages is refused; for example, one with no tag throws
        // with the message "view tag isn't correct on view:null".
        if (!"layout/activity_stages_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStagesBinding(bindingComponent, view);
    }
}
