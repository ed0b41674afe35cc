/*
 * Shows a bottom payment-method popup for one goods id and closes itself when a payment result
 * arrives over EventBus. The constructor stores the id, registers the instance with the default
 * EventBus, inflates the layout and configures it in setPopWindow, which installs an EventListener
 * on the binding for the method buttons. mcontext is assigned last, so it is read only in handlers
 * and payment calls made after construction. The context must be an Activity because the payment
 * calls cast it to one.
 */
package com.fensazo.barrage.widget

import android.app.Activity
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
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils
import com.fensazo.barrage.bean.MessageZF
import com.fensazo.barrage.databinding.PpwPayBinding
import com.fensazo.barrage.utils.GetData
import com.scpmd.app.android.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BoardPayPopupWindow: PopupWindow {

    var bind:PpwPayBinding? = null
    var mcontext: Context
    /**
     * Goods id passed to the Alipay verification call; it stays 0 until the constructor sets it.
     */
    var c_gid: Int = 0

    constructor(context: Context?,gid: Int) : super(context) {
        this.c_gid = gid
        // Registration lets onGetMessage receive MessageZF posts.
        EventBus.getDefault().register(this)
        bind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ppw_pay_type,null,false)
        setPopWindow()
        mcontext = context!!
    }

    /**
     * 微信订单
     */
    fun PayWx(gid: Int) {
        GetData.getInstance(mcontext).payWithWechat(gid, mcontext as Activity)
    }

    /**
     * Delivered on the main thread whichever thread posts it, so dismiss runs on the UI thread.
     * Every MessageZF closes the popup, whatever its result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: MessageZF) {
        val i = message.result
        dismiss()
    }

    fun setPopWindow(){
        // The binding calls these from the layout's buttons. alipay passes the stored id to
        // GetData, while wxpay only shows a toast.
        bind?.setEventListener(object : EventListener(){
            override fun alipay() {
                GetData.getInstance(mcontext).verifyAliyPay(c_gid,mcontext as Activity)
            }

            override fun wxpay() {
                ToastUtils.showLongToast("待开通")
            }

            override fun cancel() {
                dismiss()
            }

        })
        contentView = bind?.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        animationStyle = R.style.boardpopwindow_anim_style
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Same outside-tap rule as the menu popup: an ACTION_UP above pop_layout's top dismisses
        // the popup, and every touch on the root is consumed.
        bind?.root?.setOnTouchListener(View.OnTouchListener { v, event ->
            val popLayoutTop: Int? = bind?.root?.findViewById<LinearLayout>(R.id.pop_layout)?.top
            val y : Int? = event?.getY()?.toInt()
            if (event != null) {
                if (event.action == MotionEvent.ACTION_UP){
                    if (y!! < popLayoutTop!!){
                        dismiss()
                    }
                }
            }
            true
        })

        setOnDismissListener { }

    }

    //回调接口
    abstract class EventListener {
        abstract fun alipay();
        abstract fun wxpay();
        abstract fun cancel();
    }

    interface MyOnDismissListener{
        fun onDismiss(tex:String)
    }
}
