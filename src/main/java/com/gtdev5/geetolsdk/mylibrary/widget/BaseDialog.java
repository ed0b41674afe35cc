/*
 * Base dialog that drives a layout-based subclass through its lifecycle. onCreate removes the
 * title, sets the layout, clears the window background and sizes the width, then calls init.
 * onStart plays the enter animation, and dismiss plays the exit animation and closes only when it
 * ends.
 */
package com.gtdev5.geetolsdk.mylibrary.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog built from a layout: the subclass names the layout, finds its views in init, may give
 * enter and exit animations (null for none) and sets the width as a share of the screen width.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    protected abstract int getContentViewId();

    protected abstract void init();

    protected abstract AnimatorSet setEnterAnim();

    protected abstract AnimatorSet setExitAnim();

    /**
     * e.g. 0.9f gives 90% of the screen width
     */
    protected abstract float setWidthScale();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; the platform rejects a feature request once content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getContentViewId());
        Window window = getWindow();
        if (window != null) {
            // The layout draws its own background; the window only sizes it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // The height stays as the window had it; on a 1080 px wide screen a scale of 0.9 gives
            // 972 px.
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * setWidthScale());
            window.setAttributes(params);
        }
        // Runs after setContentView, so init can find the layout's views.
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Asked on every start, so a new set returned each time plays on each show.
        AnimatorSet enter = setEnterAnim();
        if (enter != null) {
            enter.start();
        }
    }

    /**
     * With an exit animation, the dialog closes when it ends.
     */
    @Override
    public void dismiss() {
        AnimatorSet exit = setExitAnim();
        if (exit == null) {
            super.dismiss();
            return;
        }
        exit.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Calls Dialog.dismiss directly; calling dismiss here would re-enter this override
                // and start the exit animation again.
                BaseDialog.super.dismiss();
            }
        });
        exit.start();
    }
}
