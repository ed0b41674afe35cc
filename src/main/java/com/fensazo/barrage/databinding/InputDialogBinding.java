/*
 * Binding for an input dialog layout with a title, an edit text, and cancel and confirm buttons.
 * It maps a 5-slot view array, hands four of the views to TextInputBinding, and keeps only the
 * root panel. It declares no variables and no observed fields, so executeBindings only clears the
 * dirty flag.
 */
package com.fensazo.barrage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.scpmd.app.android.R;

public class InputDialogBinding extends TextInputBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1–4 are found by id; only slot 0, the root, is found by its tag.
        sViewsWithIds.put(R.id.tv_tit, 1);
        sViewsWithIds.put(R.id.et, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.tv_confirm, 4);
    }

    private final LinearLayout panel;
    private long dirtyFlags;

    public InputDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private InputDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is et, tv_cancel, tv_confirm, tv_tit, which is slots 2, 3, 4, 1.
        super(bindingComponent, root, 0,
                (EditText) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[1]
        );
        this.dirtyFlags = -1;
        this.panel = (LinearLayout) bindings[0];
        this.panel.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag this binding uses; it marks the single initial pass.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind. Clearing the flag is what makes hasPendingBindings report false
        // afterwards.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
