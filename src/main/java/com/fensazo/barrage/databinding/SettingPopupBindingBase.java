/*
 * Abstract parent for the settings popup binding that receives the popup's views in one fixed
 * order and holds a protected EventListener for subclasses. The lists, the close image, the
 * background rows and the scroll layout reach the constructor but are stored nowhere here, so a
 * subclass that needs them must keep its own references. setListener is left to the subclass.
 */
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
 * Base for the settings popup. It exposes the popup's 24 clickable text views.
 */
public abstract class SettingPopupBindingBase extends ViewDataBinding {

    public final TextView tv0;

    public final TextView tvBgTwinkle;

    public final TextView tvStartRecording;

    public final TextView tvScreenOrientationLanscape;

    public final TextView tvScreenOrientationPortrait;

    public final TextView tvSize24;

    public final TextView tvSize36;

    public final TextView tvSize48;

    public final TextView tvSize64;

    public final TextView tvSize72;

    public final TextView tvSpeed05;

    public final TextView tvSpeed1;

    public final TextView tvSpeed15;

    public final TextView tvSpeed2;

    public final TextView tvSpeedAccelerate;

    public final TextView tvSpeedDecelerate;

    public final TextView tvSpeedStop;

    public final TextView tvTextDecrease;

    public final TextView tvTextIncrease;

    public final TextView tvTf1;

    public final TextView tvTf2;

    public final TextView tvTf3;

    public final TextView tvTf4;

    public final TextView tvTf5;
    /**
     * Protected so the subclass's setListener can store it. This class has no getter and never
     * reads it.
     */
    protected BoardSettingPopupWindow.EventListener mListener;

    /**
     * All 39 views are positional: five colour and background lists, the close image, three
     * background rows, the scroll layout, two colour-pair lists, then 27 text views. The caller
     * must pass them in exactly this order.
     */
    protected SettingPopupBindingBase(Object bindingComponent, View root, int localFieldCount,
                                      RecyclerView hlvBgColor, RecyclerView hlvMusicBg, RecyclerView hlvTextColor, RecyclerView hlvVideoBg,
                                      RecyclerView hlvVideoLocal, ImageView ivClose, LinearLayout llMusicBg, LinearLayout llVideoBg,
                                      LinearLayout llVideoLocal, ScrollView popLayout, RecyclerView rlBackgroupTexcolor, RecyclerView rlVideoTexcolor,
                                      TextView tv0, TextView tvBgTwinkle, TextView tvSaveLibary,
                                      TextView tvStartRecording, TextView tvScreenOrientationLanscape,
                                      TextView tvScreenOrientationPortrait, TextView tvSize24, TextView tvSize36,
                                      TextView tvSize48, TextView tvSize64, TextView tvSize72, TextView tvSpeed05,
                                      TextView tvSpeed1, TextView tvSpeed15, TextView tvSpeed2,
                                      TextView tvSpeedAccelerate, TextView tvSpeedDecelerate, TextView tvSpeedNormal,
                                      TextView tvSpeedStop, TextView tvTextDecrease, TextView tvTextIncrease,
                                      TextView tvTextNormal, TextView tvTf1, TextView tvTf2, TextView tvTf3,
                                      TextView tvTf4, TextView tvTf5) {
        // Only the super call sees bindingComponent, root and localFieldCount; the assignments
        // below copy text views into fields of the same name.
        super(bindingComponent, root, localFieldCount);
        // tvSaveLibary, tvSpeedNormal and tvTextNormal are not kept.
        this.tv0 = tv0;
        // Each assignment pairs a parameter with the same-named field. Because all of these are
        // TextView, a swapped argument at the call site compiles and lands silently on the wrong
        // field.
        this.tvBgTwinkle = tvBgTwinkle;
        this.tvStartRecording = tvStartRecording;
        this.tvScreenOrientationLanscape = tvScreenOrientationLanscape;
        this.tvScreenOrientationPortrait = tvScreenOrientationPortrait;
        this.tvSize24 = tvSize24;
        this.tvSize36 = tvSize36;
        this.tvSize48 = tvSize48;
        this.tvSize64 = tvSize64;
        this.tvSize72 = tvSize72;
        this.tvSpeed05 = tvSpeed05;
        this.tvSpeed1 = tvSpeed1;
        this.tvSpeed15 = tvSpeed15;
        this.tvSpeed2 = tvSpeed2;
        this.tvSpeedAccelerate = tvSpeedAccelerate;
        this.tvSpeedDecelerate = tvSpeedDecelerate;
        this.tvSpeedStop = tvSpeedStop;
        this.tvTextDecrease = tvTextDecrease;
        this.tvTextIncrease = tvTextIncrease;
        // tvTf1 to tvTf5 are the last five parameters, so they shift first if a text view is
        // inserted earlier in the list.
        this.tvTf1 = tvTf1;
        this.tvTf2 = tvTf2;
        this.tvTf3 = tvTf3;
        this.tvTf4 = tvTf4;
        this.tvTf5 = tvTf5;
    }

    /**
     * Implementations decide how the listener reaches the views; nothing in this base class uses
     * it.
     */
    public abstract void setListener(BoardSettingPopupWindow.EventListener listener);
}
