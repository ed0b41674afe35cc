/*
 * Maps the inflated dialog into two slots and hands the button to the base class. It keeps one
 * dirty flag under the binding's own lock. invalidateAll sets the flag and requests a rebind, and
 * executeBindings only clears it, so no view is ever written.
 */
package com.telnodor.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnodor.core.R;

/**
 * Binds dialog_check: slot 0 is the root, slot 1 the img_openvip button. The layout has no
 * variables, so a pass only clears the dirty flag.
 */
public class DialogCheckBindingImpl extends DialogCheckBinding {
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the button gets a slot by id. Index 1 here must match the cast in the private
        // constructor, and the count of 2 given to mapBindings must cover it.
        sViewsWithIds.put(R.id.img_openvip, 1);
    }

    private long dirtyFlags;

    public DialogCheckBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private DialogCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        // The -1 start is replaced by 1 straight away in invalidateAll, so a pass is pending until
        // executeBindings runs.
        this.dirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // There are no variables, so every id is refused with false, telling the caller the
        // binding did not take it.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
