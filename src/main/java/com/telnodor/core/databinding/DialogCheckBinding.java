/*
 * Holds the typed reference to the dialog's single image button. The generated subclass maps the
 * inflated views and passes the button in; this base class declares no binding variables.
 */
package com.telnodor.core.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the "open VIP" dialog binding (dialog_check): the button that leads to the VIP centre.
 */
public abstract class DialogCheckBinding extends ViewDataBinding {
    public final ImageView btnOpenVip;

    protected DialogCheckBinding(Object bindingComponent, View root, int localFieldCount, ImageView btnOpenVip) {
        super(bindingComponent, root, localFieldCount);
        this.btnOpenVip = btnOpenVip;
    }
}
