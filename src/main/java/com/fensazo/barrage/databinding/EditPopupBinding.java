/*
 * Binds the four-action edit popup (send, edit, delete, cancel) to a
 * BoardEditPopupWindow.EventListener. The constructor maps a 10-slot view array, keeps the root
 * and four text views, builds one click listener per action, and calls invalidateAll so the first
 * executeBindings pass attaches them. Each click returns through _internalCallbackOnClick with its
 * source id, which reads the current listener and calls the matching method. Pending work lives in
 * a synchronized dirty-flag long: 0x2 for a full rebind, 0x1 for a listener change.
 */
package com.fensazo.barrage.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.generated.callback.OnClickListener;
import com.fensazo.barrage.widget.BoardEditPopupWindow;
import com.scpmd.app.android.R;

public class EditPopupBinding extends EditPopupBindingBase implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 5–9 are found by id; slots 0–4 (the root and the four text views) are found by
        // binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pop_layout, 5);
        sViewsWithIds.put(R.id.ll_send, 6);
        sViewsWithIds.put(R.id.ll_edit, 7);
        sViewsWithIds.put(R.id.ll_delete, 8);
        sViewsWithIds.put(R.id.ll_cancel, 9);
    }

    private final RelativeLayout popupLayout;
    private final TextView sendButton;
    private final TextView editButton;
    private final TextView deleteButton;
    private final TextView cancelButton;
    private final View.OnClickListener deleteClickListener;
    private final View.OnClickListener cancelClickListener;
    private final View.OnClickListener editClickListener;
    private final View.OnClickListener sendClickListener;
    private long dirtyFlags;

    public EditPopupBinding(DataBindingComponent bindingComponent, View root) {
        // 10 slots: root at 0, tagged text views at 1–4, id-mapped layouts at 5–9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private EditPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is ll_cancel, ll_delete, ll_edit, ll_send, pop_layout, which is slots 9, 8, 7,
        // 6, 5, matching the parameter order of EditPopupBindingBase.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[5]
        );
        // Replaced by 2 when invalidateAll runs below.
        this.dirtyFlags = -1;
        this.popupLayout = (RelativeLayout) bindings[0];
        this.popupLayout.setTag(null);
        this.sendButton = (TextView) bindings[1];
        this.sendButton.setTag(null);
        this.editButton = (TextView) bindings[2];
        this.editButton.setTag(null);
        this.deleteButton = (TextView) bindings[3];
        this.deleteButton.setTag(null);
        this.cancelButton = (TextView) bindings[4];
        this.cancelButton.setTag(null);
        setRootTag(root);
        // Source ids are 1 send, 2 edit, 3 delete and 4 cancel. They must match the cases in
        // _internalCallbackOnClick, or a click runs the wrong action; the order of creation does
        // not matter.
        this.deleteClickListener = new OnClickListener(this, 3);
        this.cancelClickListener = new OnClickListener(this, 4);
        this.sendClickListener = new OnClickListener(this, 1);
        this.editClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so only the full-rebind bit remains set.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero after invalidateAll or setListener until executeBindings clears it.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the listener. A value of the wrong type throws ClassCastException, and
        // other ids return false.
        if (1 == variableId) {
            setListener((BoardEditPopupWindow.EventListener) variable);
        } else {
            variableSet = false;
            return variableSet;
        }
        return variableSet;
    }

    @Override
    public void setListener(BoardEditPopupWindow.EventListener listener) {
        // The stored field is read at click time, so the new listener applies to the next click
        // even before a rebind runs.
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock; flags set after this point cause another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind (bit 0x2); the 0x1 bit from setListener
        // needs no view work.
        if ((dirtyFlags & 0x2L) != 0) {
            this.sendButton.setOnClickListener(this.sendClickListener);
            this.editButton.setOnClickListener(this.editClickListener);
            this.deleteButton.setOnClickListener(this.deleteClickListener);
            this.cancelButton.setOnClickListener(this.cancelClickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // Copied to a local so the null check and the call see the same listener. A null
                // listener means the click does nothing.
                BoardEditPopupWindow.EventListener listener = this.listener;
                boolean listenerNotNull = listener != null;
                if (listenerNotNull) {
                    listener.clickSend();
                }
                break;
            }
            case 2: {
                BoardEditPopupWindow.EventListener listener = this.listener;
                boolean listenerNotNull = listener != null;
                if (listenerNotNull) {
                    listener.clickEdit();
                }
                break;
            }
            case 3: {
                BoardEditPopupWindow.EventListener listener = this.listener;
                boolean listenerNotNull = listener != null;
                if (listenerNotNull) {
                    listener.clickDelete();
                }
                break;
            }
            // Case 4 calls clickCancel. An unknown source id matches no case and has no effect.
            case 4: {
                BoardEditPopupWindow.EventListener listener = this.listener;
                boolean listenerNotNull = listener != null;
                if (listenerNotNull) {
                    listener.clickCancel();
                }
                break;
            }
        }
    }
}
