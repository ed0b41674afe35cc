package com.fensazo.barrage.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.generated.callback.OnClickListener;
import com.fensazo.barrage.widget.BoardMorePopupWindow;

/**
 * Binds the "more" popup (ppw_more_info). Slot 0 is the root; slots 1 to 6 are the login, update,
 * feedback, privacy-policy, agreement and cancel rows, whose clicks go through numbered stubs to
 * the current MyEventListener.
 */
public class MorePopupBinding extends MorePopupBaseBinding implements OnClickListener.Listener {

    private final View[] rows = new View[6];
    private final View.OnClickListener[] rowClickListeners = new View.OnClickListener[6];
    // bit 0: listener changed, bit 1: full rebind
    private long dirtyFlags;

    public MorePopupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private MorePopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        for (int i = 0; i < rows.length; i++) {
            rows[i] = (View) bindings[i + 1];
            rows[i].setTag(null);
            rowClickListeners[i] = new OnClickListener(this, i + 1);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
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
        // Variable id 2 is the listener; other ids return false.
        if (2 == variableId) {
            setListener((BoardMorePopupWindow.MyEventListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setListener(BoardMorePopupWindow.MyEventListener listener) {
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The stubs read the listener when clicked, so they are attached once, on the full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            for (int i = 0; i < rows.length; i++) {
                rows[i].setOnClickListener(rowClickListeners[i]);
            }
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        BoardMorePopupWindow.MyEventListener listener = this.listener;
        if (listener == null) {
            return;
        }
        switch (sourceId) {
            case 1:
                listener.onLogin();
                break;
            case 2:
                listener.onUpdate();
                break;
            case 3:
                listener.onFeedBack();
                break;
            case 4:
                listener.onPrivacyPolicy();
                break;
            case 5:
                listener.onAgreement();
                break;
            case 6:
                listener.onCancel();
                break;
        }
    }
}
