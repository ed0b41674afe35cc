/*
 * Abstract binding for the left drawer menu that keeps nine menu rows and two header text views as
 * public fields and holds a MenuListenter for subclasses. The constructor takes 19 views but
 * stores only 11: qqServiceItem, shareView and every text view except titleText and subtitleText
 * are received and discarded. MainActivityBinding passes its listener in through setListener.
 */
package com.fensazo.barrage.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.event.MenuListenter;

public abstract class LeftMenuBindingBase extends ViewDataBinding {

    public final LinearLayout updateItem;

    public final LinearLayout feedbackItem;

    public final LinearLayout templateItem;

    public final LinearLayout recordItem;

    public final LinearLayout shareItem;

    public final LinearLayout vipItem;

    public final LinearLayout policyItem;

    public final LinearLayout agreementItem;

    public final LinearLayout logoutItem;

    public final TextView titleText;

    public final TextView subtitleText;
    /**
     * Protected so an implementing subclass's setListener can store it; this class never reads it.
     */
    protected MenuListenter listener;

    /**
     * Views are matched by position. qqServiceItem sits between templateItem and recordItem, so
     * adding or reordering a parameter shifts every later view onto the wrong field.
     */
    protected LeftMenuBindingBase(Object bindingComponent, View root, int localFieldCount,
                                  LinearLayout updateItem, LinearLayout feedbackItem, LinearLayout templateItem, LinearLayout qqServiceItem,
                                  LinearLayout recordItem, LinearLayout shareItem, LinearLayout vipItem, LinearLayout policyItem,
                                  LinearLayout agreementItem, LinearLayout logoutItem, View shareView, TextView updateText, TextView titleText,
                                  TextView subtitleText, TextView shareText, TextView vipText, TextView policyText,
                                  TextView agreementText, TextView logoutText) {
        // Only the super call uses bindingComponent, root and localFieldCount. The assignments
        // below pair each field with the same-named parameter, so each field gets whatever view
        // the caller put at that position.
        super(bindingComponent, root, localFieldCount);
        this.updateItem = updateItem;
        this.feedbackItem = feedbackItem;
        this.templateItem = templateItem;
        this.recordItem = recordItem;
        this.shareItem = shareItem;
        this.vipItem = vipItem;
        this.policyItem = policyItem;
        this.agreementItem = agreementItem;
        this.logoutItem = logoutItem;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * MainActivityBinding calls this from its executeBindings whenever its listener bit 0x2 or
     * full-rebind bit 0x4 is set.
     */
    public abstract void setListener(MenuListenter listener);
}
