/*
 * Shows a full-width popup whose content is inflated through data binding from ppw_album_select,
 * and hands the caller's EventListener to that binding. The constructor inflates first and then
 * configures the window, because setPopWindow reads bind both to set the content view and to
 * attach its handlers. The popup closes when a touch is released above the pop_layout container or
 * when tv_cancel is clicked.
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
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.fensazo.barrage.databinding.AlbumSelectPopupBindingBase
import com.scpmd.app.android.R

class BoardAlbumSelectPopupWindow(context: Context?,listener:EventListener) : PopupWindow(context) {

    var bind: AlbumSelectPopupBindingBase?
    var mcontext: Context

    init {
        bind =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ppw_album_select, null, false);
        bind?.listener = listener
        setPopWindow()
        mcontext = context!!
    }

    fun setPopWindow() {
        contentView = bind?.root

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height=ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        animationStyle = R.style.boardpopwindow_anim_style
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Returning true on every event claims the gesture from ACTION_DOWN onward, so the later
        // ACTION_UP is delivered to this listener.
        bind?.root?.setOnTouchListener(object :View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                val popLayoutTop:Int?= bind?.root?.findViewById<LinearLayout>(R.id.pop_layout)?.top
                val y:Int?= event?.y?.toInt();
                if(event?.action== MotionEvent.ACTION_UP){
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
        bind?.root?.findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }

    abstract class EventListener{
        abstract fun clickImg()
        abstract fun clickVideo()
    }

}
