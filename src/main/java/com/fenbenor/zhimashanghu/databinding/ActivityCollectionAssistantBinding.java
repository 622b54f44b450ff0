/*
 * Provides the binding for activity_collection_assistant, whose single tracked view is its root
 * LinearLayout. Each static entry point ends in the constructor, which maps that root, attaches
 * the binding to it and marks everything dirty. No variables or observed fields exist, so
 * executeBindings just clears the flag.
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

import com.fenbenor.zhimashanghu.R;

/**
 * Binding for activity_collection_assistant, holding just its LinearLayout root. It has no ids or variables.
 */
public class ActivityCollectionAssistantBinding extends ViewDataBinding {

    /**
     * Both are null since the layout includes no other layouts and names no child views by id, so
     * mapping stops at the root.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Begins at -1, a nonzero value, so the binding counts as pending until executeBindings zeroes
     * it.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActivityCollectionAssistantBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 1 gives a one-element array holding the root.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag from the root once it has been checked.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be fetched from that view.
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
        // Pending exactly while mDirtyFlags is nonzero, e.g. 1 after invalidateAll gives true.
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
        // Returns false for every id because this layout takes no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and resets the flags inside the same lock as invalidateAll; no view needs new
        // values.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityCollectionAssistantBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component in place of an explicit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCollectionAssistantBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityCollectionAssistantBinding) DataBindingUtil.inflate(inflater, R.layout.activity_collection_assistant, root, attachToRoot, bindingComponent);
    }

    public static ActivityCollectionAssistantBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCollectionAssistantBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then checks the result's tag in bind.
        return bind(inflater.inflate(R.layout.activity_collection_assistant, null, false), bindingComponent);
    }

    public static ActivityCollectionAssistantBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCollectionAssistantBinding bind(View view, DataBindingComponent bindingComponent) {
        // Calling equals on the literal keeps a null tag from throwing NullPointerException; any
        // mismatch falls through to the RuntimeException, which shows the tag found.
        if ("layout/activity_collection_assistant_0".equals(view.getTag())) {
            return new ActivityCollectionAssistantBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
