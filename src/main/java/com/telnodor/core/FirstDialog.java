/*
 * Shows a centred consent dialog that cannot be cancelled, whose description text links to two web
 * pages. onCreate inflates dialog_open and sizes the window, then initViews wires the buttons. The
 * cancel button finishes the host activity. The OK button only calls the registered
 * OnAgressListener, so closing the dialog after consent is up to that listener. Each link is a
 * ClickableSpan that opens WebViewActivity with a title and an address.
 */
package com.telnodor.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnodor.core.ui.WebViewActivity;

public class FirstDialog extends Dialog {

    private Activity activity;
    private OnAgressListener agressListener;

    /**
     * The context must be an Activity, because the cast throws ClassCastException otherwise, and
     * both the cancel button and the link handlers use it.
     */
    public FirstDialog(Context context) {
        super(context);
        activity = (Activity) context;
    }

    private void initViews() {
        // Back presses and outside touches cannot close the dialog, which leaves closing it to the
        // buttons.
        setCancelable(false);

        final TextView tv_description = findViewById(R.id.tv_description);
        // Without LinkMovementMethod the ClickableSpans below would be drawn but would not react
        // to taps.
        tv_description.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener has been set, tapping OK does nothing.
                if (agressListener != null) {
                    agressListener.onAgress();
                }
            }
        });

        String des = "您可阅读《隐私政策》和《用户协议》了解详细信息，如您同意，请点击同意允许我们调用相关权限";
        SpannableString spannableString = new SpannableString(des);


        // The offsets are character indices into des, with the end index excluded. 4 to 10 covers
        // the first bracketed title and 11 to 17 the second. Changing the text means recomputing
        // the ranges in all four setSpan calls.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fff5282e")), 4, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fff5282e")), 11, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Turns off the default link underline, so the links stand out only through the
                // colour span.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                String url = "http://h5.example/app/privacy_policy.html";
                WebViewActivity.start(activity, "隐私政策", url);
            }
        }, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                String url = "http://h5.example/app/user_agreement.html";
                WebViewActivity.start(activity, "用户协议", url);
            }
        }, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_description.setText(spannableString);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Replaces the default window background with a transparent one, so only the inflated
        // layout's own content is drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initViews();
    }

    public void setAgressListener(OnAgressListener agressListener) {
        this.agressListener = agressListener;
    }

    public interface OnAgressListener {
        void onAgress();
    }
}
