package com.fensazo.barrage.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fensazo.barrage.event.MenuListenter;

/**
 * Base for the left menu binding. It exposes nine menu rows plus title and subtitle, and holds the
 * listener that subclasses bind.
 */
public abstract class LeftMenuBindingBase extends ViewDataBinding {

    public final LinearLayout itemFirst;

    public final LinearLayout itemSecond;

    public final LinearLayout itemThird;

    public final LinearLayout itemFourth;

    public final LinearLayout itemFifth;

    public final LinearLayout itemSixth;

    public final LinearLayout itemSeventh;

    public final LinearLayout itemEighth;

    public final LinearLayout itemNinth;

    public final TextView titleText;

    public final TextView subtitleText;
    /**
     * Written by setListener in subclasses; may be null.
     */
    protected MenuListenter listener;

    /**
     * Views are matched by position. extraItem sits between itemThird and itemFourth, so adding or
     * reordering a parameter shifts every later view onto the wrong field.
     */
    protected LeftMenuBindingBase(Object bindingComponent, View root, int localFieldCount,
                                  LinearLayout itemFirst, LinearLayout itemSecond, LinearLayout itemThird, LinearLayout extraItem,
                                  LinearLayout itemFourth, LinearLayout itemFifth, LinearLayout itemSixth, LinearLayout itemSeventh,
                                  LinearLayout itemEighth, LinearLayout itemNinth, View topView, TextView tipsText, TextView titleText,
                                  TextView subtitleText, TextView timingCloseText, TextView youngText, TextView moreText,
                                  TextView userText, TextView levelText) {
        super(bindingComponent, root, localFieldCount);
        this.itemFirst = itemFirst;
        this.itemSecond = itemSecond;
        this.itemThird = itemThird;
        this.itemFourth = itemFourth;
        this.itemFifth = itemFifth;
        this.itemSixth = itemSixth;
        this.itemSeventh = itemSeventh;
        this.itemEighth = itemEighth;
        this.itemNinth = itemNinth;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * MainActivityBinding calls this from its executeBindings whenever its listener or full-rebind
     * bit is set.
     */
    public abstract void setListener(MenuListenter listener);
}
