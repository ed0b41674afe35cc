package com.fensazo.barrage.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fensazo.barrage.widget.BoardSettingPopupWindow;

/**
 * Base for the settings popup. It exposes 24 option text views taken from the text1 to text27
 * parameters.
 */
public abstract class SettingPopupBindingBase extends ViewDataBinding {

    public final TextView optionOne;

    public final TextView optionTwo;

    public final TextView optionThree;

    public final TextView optionFour;

    public final TextView optionFive;

    public final TextView optionSix;

    public final TextView optionSeven;

    public final TextView optionEight;

    public final TextView optionNine;

    public final TextView optionTen;

    public final TextView optionEleven;

    public final TextView optionTwelve;

    public final TextView optionThirteen;

    public final TextView optionFourteen;

    public final TextView optionFifteen;

    public final TextView optionSixteen;

    public final TextView optionSeventeen;

    public final TextView optionEighteen;

    public final TextView optionNineteen;

    public final TextView optionTwenty;

    public final TextView optionTwentyOne;

    public final TextView optionTwentyTwo;

    public final TextView optionTwentyThree;

    public final TextView optionTwentyFour;
    /**
     * Set by subclasses through setListener; may be null.
     */
    protected BoardSettingPopupWindow.EventListener mListener;

    /**
     * All 39 views are positional: five dialogs, the giveaway image, three content rows, the
     * scroll layout, two font lists, then text1 to text27. The caller must pass them in exactly
     * this order.
     */
    protected SettingPopupBindingBase(Object bindingComponent, View root, int localFieldCount,
                                      RecyclerView dialog1, RecyclerView dialog2, RecyclerView dialog3, RecyclerView dialog4,
                                      RecyclerView dialog5, ImageView ivGiveaway, LinearLayout llContent1, LinearLayout llContent2,
                                      LinearLayout llContent3, ScrollView popLayout, RecyclerView rvFontSort, RecyclerView rvFontStyle,
                                      TextView text1, TextView text2, TextView text3, TextView text4, TextView text5, TextView text6,
                                      TextView text7, TextView text8, TextView text9, TextView text10, TextView text11, TextView text12,
                                      TextView text13, TextView text14, TextView text15, TextView text16, TextView text17, TextView text18,
                                      TextView text19, TextView text20, TextView text21, TextView text22, TextView text23, TextView text24,
                                      TextView text25, TextView text26, TextView text27) {
        super(bindingComponent, root, localFieldCount);
        // Option numbers do not follow text numbers because text3, text18 and text22 are skipped.
        // For example, optionThree is text4, optionSeventeen is text19 and optionTwenty is text23.
        this.optionOne = text1;
        this.optionTwo = text2;
        this.optionThree = text4;
        this.optionFour = text5;
        this.optionFive = text6;
        this.optionSix = text7;
        this.optionSeven = text8;
        this.optionEight = text9;
        this.optionNine = text10;
        this.optionTen = text11;
        this.optionEleven = text12;
        this.optionTwelve = text13;
        this.optionThirteen = text14;
        this.optionFourteen = text15;
        this.optionFifteen = text16;
        this.optionSixteen = text17;
        this.optionSeventeen = text19;
        this.optionEighteen = text20;
        this.optionNineteen = text21;
        this.optionTwenty = text23;
        this.optionTwentyOne = text24;
        this.optionTwentyTwo = text25;
        this.optionTwentyThree = text26;
        this.optionTwentyFour = text27;
    }

    /**
     * Implementations store the listener for the settings popup.
     */
    public abstract void setListener(BoardSettingPopupWindow.EventListener listener);
}
