/*
 * Declares the pay popup binding's public layout fields and its listener slot. Installing the
 * click handlers is left to the subclass that implements setEventListener.
 */
package com.fensazo.barrage.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.widget.BoardPayPopupWindow;

public abstract class PpwPayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout alipayLayout;

  @NonNull
  public final LinearLayout cancelLayout;

  @NonNull
  public final LinearLayout wxpayLayout;

  /**
   * The listener the subclass's click callbacks read when a click happens. While it is null,
   * clicks are ignored.
   */
  protected BoardPayPopupWindow.EventListener eventListener;

  /**
   * Only the three layouts are kept as fields. _localFieldCount is passed straight to
   * ViewDataBinding.
   */
  protected PpwPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout alipayLayout, LinearLayout cancelLayout, LinearLayout wxpayLayout,
      LinearLayout popLayout, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alipayLayout = alipayLayout;
    this.cancelLayout = cancelLayout;
    this.wxpayLayout = wxpayLayout;
  }

  public abstract void setEventListener(@Nullable BoardPayPopupWindow.EventListener eventListener);
}
