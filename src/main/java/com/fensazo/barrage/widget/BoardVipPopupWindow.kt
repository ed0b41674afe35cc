/*
 * Shows a full-width popup listing VIP plans from AppDataManager, sorted by descending price, and
 * starts a payment for a tapped or chosen plan after an optional login check. The constructor
 * calls setPopWindow, which inflates the layout and wires the list adapter, header, footer, close
 * button and two pay buttons, then fills the list with notifAdapter and the expiry label with
 * setVipStatue. The chosen row is kept in the adapter's position field as the data index plus one,
 * and every pay handler subtracts one before indexing the adapter data. onGetMessage refreshes the
 * expiry label when a MessageZF event is delivered on the main thread, and every dismissal is
 * reported to the EventListener.
 */
package com.fensazo.barrage.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gtdev5.geetolsdk.mylibrary.beans.Gds
import com.gtdev5.geetolsdk.mylibrary.util.AppDataManager
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils
import com.fensazo.barrage.adapter.BoardVipPopupAdapter
import com.fensazo.barrage.bean.MessageZF
import com.fensazo.barrage.utils.GetData
import com.fensazo.barrage.utils.isSwtOpen
import com.scpmd.app.android.R
import com.telnodor.core.ui.LoginActivity

import java.text.SimpleDateFormat
import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * vip充值弹窗
 * @param context 上下文
 * @param listener 监听事件
 * @param view 显示支付弹窗时的父视图
 */
class BoardVipPopupWindow(context: Context?, listener: EventListener, view: View) : PopupWindow(context) {
    var vipAdapter: BoardVipPopupAdapter? = null
    /**
     * Set to the first, highest-priced plan by notifAdapter; the pay buttons only test it for null
     * and take the plan to pay for from the adapter position.
     */
    var selectgod: Gds? = null
    var mcontext: Context
    var tv_uservipend: TextView? = null
    var c_listener: EventListener
    var mview: View
    var tv_Wxpay: TextView? = null

    init {
        // A null context throws here, before any setup runs.
        this.mcontext = context!!
        this.c_listener = listener
        mview = view
        setPopWindow()
    }

    abstract class EventListener {
        abstract fun onDismiss()
    }

    /**
     * vip充值弹窗监听事件
     */
    interface MyOnDismissListener {
        fun onDismiss(tex: String)
    }

    fun Pay() {
        try {
            if (selectgod == null) {
                ToastUtils.showLongToast("请选择会员")
            }
        } catch (e: Exception) {
            ToastUtils.showLongToast("支付失败")
        }
    }

    /**
     * 微信充值
     */
    fun PayWx(gid: Int) {
        // Casts the context to Activity, so a non-Activity context throws; the WeChat button's try
        // block turns that into the failure toast.
        GetData.getInstance(mcontext).payWithWechat(gid, mcontext as Activity)
    }

    /**
     * 是否已登录账号
     */
    fun check_Login(): Boolean {
        // This switch decides whether login is required at all; when it is off, payment always
        // proceeds.
        val login = "S3091394".isSwtOpen()
        if (login) {
            //未登录
            if (!PrefsHelper.getInstance().getBooleanWithDefault("islogin", false)) {
                ToastUtils.showLongToast("您还未登录，请先登录后在充值")
                (mcontext as Activity?)?.startActivityForResult(Intent(mcontext, LoginActivity::class.java), 1003)
                return false
            } else {
                return true
            }
        } else {
            return true
        }
    }

    /**
     * 进入到支付弹窗
     */
    fun choosePay(gds: Gds) {
        // Opens the payment popup at the bottom of the same parent view, then closes this one,
        // which also fires the dismiss listener.
        val pay = BoardPayPopupWindow(mcontext, gds.gid)
        pay.showAtLocation(mview, Gravity.BOTTOM, 0, 0)
        dismiss()
    }

    /**
     * 给适配器设置Vip信息
     */
    fun notifAdapter() {
        // Clears old rows first, so repeated calls do not duplicate plans.
        vipAdapter?.data?.clear()
        var gdslist = AppDataManager.getInstance().getUpdateBean().getGds()
        //遍历找出哪些没有微信支付
        for (vip in gdslist.orEmpty()) {
            // A single plan whose payway lacks "1" hides the WeChat button for all plans, and
            // nothing here shows it again.
            if (!vip.payway.contains("1")) {
                tv_Wxpay?.visibility = View.GONE
            }
        }
        if (gdslist != null && gdslist.size > 1) {
            // Sorts the list held by AppDataManager in place: prices 30, 98, 12 become 98, 30, 12,
            // so index 0 is the most expensive.
            gdslist.sortByDescending {
                it.price
            }
        }
        if (gdslist != null && gdslist.size > 0) {
            vipAdapter?.setNewInstance(gdslist)
            selectgod = gdslist.get(0)
            vipAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * EventBus接收消息后刷新VIP状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(message: MessageZF) {
        // The result is read but unused; the label is rebuilt from AppDataManager.
        message.getResult()
        setVipStatue()
    }

    fun setPopWindow() {
        val popView: View = View.inflate(mcontext, R.layout.ppw_board_vip, null);
        contentView = popView;
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        animationStyle = R.style.boardpopwindow_anim_style
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Consumes every touch on the root view and dismisses only when a release lands above the
        // top of pop_layout, that is, in the transparent area above the panel.
        popView.setOnTouchListener { v, event ->
            val pop_layout = popView.findViewById<LinearLayout>(R.id.pop_layout)
            val popLayoutTop = pop_layout?.getTop()
            val y = event?.getY()?.toInt()
            if (event?.getAction() == MotionEvent.ACTION_UP) {
                if (y!! < popLayoutTop!!) {
                    dismiss()
                }
            }
            true
        }
        //监听事件
        setOnDismissListener {
            c_listener.onDismiss()
        }
        //recyview
        val rlVip = popView.findViewById<RecyclerView>(R.id.rl_vip)
        rlVip.layoutManager = LinearLayoutManager(mcontext)
        // Starts empty; notifAdapter fills it at the end of setup.
        vipAdapter = BoardVipPopupAdapter(R.layout.listitem_vip_center, mutableListOf())
        rlVip.adapter = vipAdapter
        val header = View.inflate(mcontext, R.layout.view_vip_header, null)
        val footer = View.inflate(mcontext, R.layout.view_vip_footer, null)
        vipAdapter?.addHeaderView(header)
        vipAdapter?.addFooterView(footer)

        vipAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Stores the position plus one, e.g. tapping the second plan stores 2, and the pay
                // code reads data[2 - 1].
                vipAdapter?.position = position+1
                vipAdapter?.notifyDataSetChanged()
                // A tap both highlights the plan and immediately starts verifyAliyPay for its gid
                // once the login check passes.
                if (check_Login()) {
                    GetData.getInstance(mcontext).verifyAliyPay(vipAdapter?.data?.get(vipAdapter?.position!! - 1)!!.gid, mcontext as Activity)
                }
            }
        })
        //关闭按钮
        val iv_close = popView.findViewById<ImageView>(R.id.iv_close)
        iv_close.setOnClickListener {
            dismiss()
        }
        tv_uservipend = popView.findViewById(R.id.tv_uservipend)
        val tv_pay = footer.findViewById<TextView>(R.id.tv_pay)
        tv_pay.setOnClickListener {
            // Catches exceptions from the !! lookups, list indexing or the Activity cast, and
            // shows the failure toast instead.
            try {
                if (selectgod == null) {
                    ToastUtils.showLongToast("请选择会员")
                } else {
                    if (check_Login()) {
                        // Pays for the plan at the adapter position, not for selectgod.
                        GetData.getInstance(mcontext).verifyAliyPay(vipAdapter?.data?.get(vipAdapter?.position!! - 1)!!.gid, mcontext as Activity)
                    }
                }
            } catch (e: Exception) {
                ToastUtils.showLongToast("支付失败")
            }
        }
        tv_Wxpay = footer.findViewById<TextView>(R.id.tv_pay_wx)
        tv_Wxpay?.setOnClickListener {
            try {
                if (selectgod == null) {
                    ToastUtils.showLongToast("请选择会员")
                } else {
                    if (check_Login()) {
                        PayWx(vipAdapter?.data?.get(vipAdapter?.position!! - 1)!!.gid)
                    }
                }
            } catch (e: Exception) {
                ToastUtils.showLongToast("支付失败")
            }
        }
        // Runs after tv_Wxpay and tv_uservipend are assigned, because notifAdapter may hide the
        // first and setVipStatue writes the second.
        notifAdapter()
        setVipStatue()
    }


    /**
     * 设置VIP状态
     */
    fun setVipStatue() {
        var vip = AppDataManager.getInstance().getVip()
        if (vip != null) {
            // An empty time means no VIP, and the literal checked next marks a permanent
            // membership.
            if (AppDataManager.getInstance().getVip().time.equals("")) {
                tv_uservipend?.text = "未开通VIP"
            } else if (AppDataManager.getInstance().getVip().time.equals("永久")) {
                tv_uservipend?.text = "永久VIP"
            } else {
                try {
                    // Reformats a yyyy-MM-dd time into the spelled-out year, month and day form;
                    // if parsing fails, the label keeps its previous text.
                    val simpleDateFormater = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                    val parse = simpleDateFormater.parse(AppDataManager.getInstance().getVip().time)
                    val simpleDateFormater2 = SimpleDateFormat("yyyy 年 MM 月 dd 日", Locale.getDefault())
                    val time = simpleDateFormater2.format(parse)
                    tv_uservipend?.text = "VIP到期时间:  ${time}"
                } catch (e: Exception) {
                }
            }
        } else {
            // A missing VIP record shows the same label as an empty time.
            tv_uservipend?.text = "未开通VIP"
        }
    }
}
