/*
 * Abstract data binding for a drawer menu layout that holds the DrawerLayout and a nested
 * left-menu binding, plus a MenuListenter slot whose setter a subclass supplies. The constructor
 * passes the base arguments to ViewDataBinding, keeps the drawer and the included binding as
 * fields, and registers that included binding with the base class.
 */
package com.fensazo.barrage.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fensazo.barrage.event.MenuListenter;
import com.fensazo.barrage.widget.MyTextView;

public abstract class DrawerMenuBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final DrawerLayout drawerLayout;
  @androidx.annotation.NonNull
  public final LeftMenuBindingBase includedBinding;

  /**
   * Protected so that a subclass's setListener can store the listener and bind views to it.
   */
  protected MenuListenter listener;


  protected DrawerMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
                              , DrawerLayout drawerLayout
                              , EditText etMarqueeText
                              , FrameLayout flAllPanel
                              , ImageView ivBgPic
                              , ImageView ivMenu
                              , ImageView ivSetting
                              , ImageView ivVipPanel
                              , LeftMenuBindingBase includeLayout
                              , LinearLayout llBottomPanel
                              , LinearLayout llMarqueePanel
                              , RelativeLayout rlSetting
                              , RelativeLayout rlVip
                              , RelativeLayout rlVipTextPanel
                              , HorizontalScrollView svMarquee
                              , TextView tvMarqueeLibrary
                              , TextView tvMarqueeMore
                              , MyTextView tvMarqueeText
                              , TextView tvMarqueeUse
                              , TextView tvSend
                              , TextView tvVip
                              , VideoView vvBgVideo
  ) {
    // The view arguments after the field count are accepted by the constructor, but only
    // drawerLayout and includeLayout are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.includedBinding = includeLayout;
    // Registers includeLayout with ViewDataBinding as a binding contained in this one; it is the
    // same object kept in includedBinding.
    setContainedBinding(includeLayout);
  }

  /**
   * A subclass decides how the listener is stored and applied to the views; the parameter may be
   * null.
   */
  public abstract void setListener(@Nullable MenuListenter listener);

}
