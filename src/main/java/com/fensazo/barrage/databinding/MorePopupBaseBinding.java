package com.fensazo.barrage.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.widget.BoardMorePopupWindow;

/**
 * Base that holds the "more" popup listener (variable "listener").
 */
public abstract class MorePopupBaseBinding extends ViewDataBinding {
    /**
     * Read by the subclass click stubs when clicked; null means clicks do nothing.
     */
    protected BoardMorePopupWindow.MyEventListener listener;

    protected MorePopupBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setListener(BoardMorePopupWindow.MyEventListener listener);

    public BoardMorePopupWindow.MyEventListener getListener() {
        return listener;
    }
}
