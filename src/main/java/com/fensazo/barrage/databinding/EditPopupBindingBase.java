/*
 * Abstract parent of EditPopupBinding holding the EventListener exposed by getListener. The five
 * layout views given to its constructor are received and then dropped, so the subclass keeps its
 * own view references.
 */
package com.fensazo.barrage.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.widget.BoardEditPopupWindow;

public abstract class EditPopupBindingBase extends ViewDataBinding {
    protected BoardEditPopupWindow.EventListener listener;

    protected EditPopupBindingBase(Object bindingComponent, View root, int localFieldCount,
                                   LinearLayout llCancel, LinearLayout llDelete, LinearLayout llEdit, LinearLayout llSend, LinearLayout popLayout) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setListener(BoardEditPopupWindow.EventListener listener);

    public BoardEditPopupWindow.EventListener getListener() {
        return listener;
    }
}
