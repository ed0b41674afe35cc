/*
 * A text view that saves its measured width after each layout pass in a public field that other
 * code can read.
 */
package com.fensazo.barrage.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class MyTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs){
    /**
     * Stays 0 until the first layout pass.
     */
    var measuredWidth : Int? = 0

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        measuredWidth = getMeasuredWidth()

    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
