/*
 * Minimal ViewDataBinding parent that only forwards its three constructor arguments; PanelBinding
 * builds on it.
 */
package com.fensazo.barrage.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BindingBase extends ViewDataBinding {

    protected BindingBase(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
