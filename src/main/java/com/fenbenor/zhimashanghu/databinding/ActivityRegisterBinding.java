/*
 * Binds the views of the activity_register layout to typed fields: two buttons, five text inputs
 * and two text views, under a linear-layout root. The inflate and bind factories check the root's
 * layout tag and build the binding. The constructor fills the fields from slots 1 to 9 and
 * schedules a rebind. No variables are declared, so the dirty-flag methods only track whether
 * executeBindings has run since the last invalidateAll.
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
import android.widget.TextView;

import com.fenbenor.zhimashanghu.R;

public class ActivityRegisterBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    public final Button butRegCode;
    public final Button butRegQueding;
    public final EditText etRegAccount;
    public final EditText etRegCode;
    public final EditText etRegJihuoma;
    public final EditText etRegPassword;
    public final EditText etRegPassword2;
    private long mDirtyFlags = -1;
    private final LinearLayout mboundView0;
    public final TextView tvRegChakan;
    public final TextView tvRegiXieyi;
    /**
     * Static initializers run in textual order, so this declaration must stay above the static
     * block that fills it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_reg_account, 1);
        sViewsWithIds.put(R.id.et_reg_code, 2);
        sViewsWithIds.put(R.id.but_reg_code, 3);
        sViewsWithIds.put(R.id.et_reg_password, 4);
        sViewsWithIds.put(R.id.et_reg_password2, 5);
        sViewsWithIds.put(R.id.et_reg_jihuoma, 6);
        sViewsWithIds.put(R.id.tv_reg_chakan, 7);
        sViewsWithIds.put(R.id.but_reg_queding, 8);
        sViewsWithIds.put(R.id.tv_regi_xieyi, 9);
    }

    public ActivityRegisterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 10 is the nine mapped ids in slots 1 to 9 plus the root in slot 0.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.butRegCode = (Button) bindings[3];
        this.butRegQueding = (Button) bindings[8];
        this.etRegAccount = (EditText) bindings[1];
        this.etRegCode = (EditText) bindings[2];
        this.etRegJihuoma = (EditText) bindings[6];
        this.etRegPassword = (EditText) bindings[4];
        this.etRegPassword2 = (EditText) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag on the root, so the same view cannot pass the tag check in bind
        // again.
        this.mboundView0.setTag(null);
        this.tvRegChakan = (TextView) bindings[7];
        this.tvRegiXieyi = (TextView) bindings[9];
        setRootTag(root);
        // Attaches the binding to the root and queues the first executeBindings.
        invalidateAll();
    }

    /**
     * A value of 1 is enough, because any nonzero flag means a rebind is pending.
     */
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
     * Rejects every variable id with false, since the layout declares none.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock so hasPendingBindings becomes false. No view is updated.
     */
    protected void executeBindings() {
        synchronized (this) {
            long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates into root through DataBindingUtil, attaching only when attachToRoot is true.
        return (ActivityRegisterBinding) DataBindingUtil.inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_register, null, false), bindingComponent);
    }

    public static ActivityRegisterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's marker tag is accepted. Any other tag, including null
        // after an earlier bind, raises the RuntimeException.
        if ("layout/activity_register_0".equals(view.getTag())) {
            return new ActivityRegisterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
