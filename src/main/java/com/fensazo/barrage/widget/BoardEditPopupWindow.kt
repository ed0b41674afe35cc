/*
 * Shows a full-width popup inflated through data binding from ppw_board_edit, and hands the
 * caller's EventListener to that binding. Implementers of EventListener supply the edit, delete,
 * send and cancel callbacks. bind must be set before setPopWindow runs, since that method reads it
 * for the content view and the touch handler. Releasing a touch above the pop_layout container
 * dismisses the popup.
 */
package com.fensazo.barrage.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.databinding.DataBindingUtil

import com.fensazo.barrage.databinding.EditPopupBindingBase
import com.scpmd.app.android.R

class BoardEditPopupWindow(context: Context?,listener:EventListener) : PopupWindow(context) {

    var bind: EditPopupBindingBase?
    var mcontext: Context


    init {
        bind =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ppw_board_edit, null, false);
        bind?.listener = listener
        setPopWindow()
        mcontext = context!!
    }

    fun setPopWindow() {
        contentView = bind?.root

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height=ViewGroup.LayoutParams.WRAP_CONTENT
        // Being focusable lets the popup take key events and input focus from the window beneath
        // it.
        isFocusable = true
        animationStyle = R.style.boardpopwindow_anim_style
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Returning true from ACTION_DOWN onward keeps the gesture on the root. With pop_layout's
        // top at 600, releasing at y 450 dismisses the popup and releasing at y 700 keeps it open.
        bind?.root?.setOnTouchListener(object :View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                val popLayoutTop:Int?= bind?.root?.findViewById<LinearLayout>(R.id.pop_layout)?.top
                val y:Int?= event?.y?.toInt();
                if(event?.action==MotionEvent.ACTION_UP){
                    // a release above the popup's layout closes it
                    if (y!!<popLayoutTop!!){
                        dismiss()
                    }
                }
                return true
            }
        })
        setOnDismissListener(object : OnDismissListener {
            override fun onDismiss() {
            }
        })
    }

    abstract class EventListener{
        abstract fun clickEdit()
        abstract fun clickDelete()
        abstract fun clickSend()
        abstract fun clickCancel()
    }

    interface MyOnDismissListener{
        fun onDismiss(tex:String);
    }
}
