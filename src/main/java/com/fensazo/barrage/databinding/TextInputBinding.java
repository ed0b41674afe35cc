/*
 * Abstract data binding whose constructor takes an EditText and three TextViews but forwards only
 * the component, root and field count to ViewDataBinding.
 */
package com.fensazo.barrage.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextInputBinding extends ViewDataBinding {

  protected TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount
      , EditText inputEt
      , TextView cancelBtn
      , TextView sendBtn
      , TextView titleText
  ) {
    // The four view arguments are not kept in any field.
    super(_bindingComponent, _root, _localFieldCount);
  }

}
