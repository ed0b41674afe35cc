/*
 * Shows a popup listing saved board text templates, lets the user add, edit, delete and select
 * one, and hands the chosen text back through MyOnDismissListener when the popup closes. The list
 * is read from the "board_typelis" preference as JSON into a boardType, and its names list becomes
 * the data of BoardPopupAdapter. Every add, edit or delete writes the whole bean back as JSON
 * under the same key. The current selection lives in the adapter's position and position_str.
 * Sending may first spend a free use or route to openVip, then stores the selection in tex, which
 * the dismiss listener reports whatever closed the popup.
 */
package com.fensazo.barrage.widget

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.gtdev5.geetolsdk.mylibrary.util.AppDataManager
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils
import com.fensazo.barrage.adapter.BoardPopupAdapter
import com.fensazo.barrage.bean.boardType
import com.fensazo.barrage.utils.AppConfig
import com.fensazo.barrage.utils.checkVipOutOffTime
import com.scpmd.app.android.R

/**
 * Construction inflates ppw_board and wires every control through setPopWindow; the view argument
 * is only kept in mView.
 */
class BoardPopupWindow(context: Activity?, listener: MyOnDismissListener, view: View?) : PopupWindow(context) {
    var pop_edite: BoardEditPopupWindow? = null
    var mView: View? = null
    var mPopView: View? = null
    lateinit var mylistener: MyOnDismissListener
    /**
     * Text handed to onDismiss. It stays "" until a send stores a selection, so closing by the
     * icon or by touching above the panel passes "" if nothing was sent yet, or the last sent text
     * if this instance sent before.
     */
    var tex: String = ""
    var mcontext: Activity

    init {
        mView = view
        mPopView = LayoutInflater.from(context).inflate(R.layout.ppw_board, null)
        setPopWindow()
        mcontext = context!!
        this.mylistener = listener
    }

    fun setPopWindow() {
        contentView = mPopView

        val rlMarqueeWord = contentView.findViewById<RecyclerView>(R.id.rl_marquee_word)
        rlMarqueeWord.layoutManager = LinearLayoutManager(mcontext)
        // Parses the stored template list. The adapter gets bean.names as its data, and the
        // handlers below write bean back under the same key after each change.
        val bean = Gson().fromJson(PrefsHelper.getInstance().getString("board_typelis"), boardType::class.java)
        val data = bean.names
        var marqueeText = PrefsHelper.getInstance().getStringWithDefault("marquee_text", "")
        val boardAdapter = BoardPopupAdapter(R.layout.item_ppw_board, data, marqueeText)
        rlMarqueeWord.adapter = boardAdapter
        // A tap only marks the item: position and position_str record it and the redraw lets the
        // adapter show the selection. Nothing is sent until tv_send is pressed.
        boardAdapter.setOnItemClickListener { adapter, view, position ->
            boardAdapter.position_str = boardAdapter.data[position]
            boardAdapter.position = position
            boardAdapter.notifyDataSetChanged()
        }

        //添加白板
        contentView.findViewById<TextView>(R.id.tv_marquee_add).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                BoardEditDialog(
                    mcontext, "新增",
                    object : BoardEditDialog.MyConfirmListener {
                        override fun CallBack(tex: String) {
                            // data is the same list as bean.names, so inserting here also changes
                            // what is serialized below. New entries go first, hence the scroll to
                            // 0, and the new entry becomes the selection that send sends.
                            data?.add(0, tex)
                            boardAdapter.position = 0
                            boardAdapter.position_str = tex
                            boardAdapter.notifyDataSetChanged()
                            PrefsHelper.getInstance().putString("board_typelis", Gson().toJson(bean))
                            rlMarqueeWord.scrollToPosition(0);
                        }
                    }, ""
                ).show()

            }

        })

        //删除白板
        contentView.findViewById<TextView>(R.id.tv_marquee_delete).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // These handlers treat 1001 as the no-selection position; delete, edit and send
                // all stop here with a toast when it is set.
                if (boardAdapter.position==1001){ToastUtils.showToast("请选择模板");return}
                boardAdapter.data?.removeAt(boardAdapter.position);
                // Nothing is selected after a delete, so send asks for a template again.
                boardAdapter.position = 1001
                boardAdapter.position_str = ""
                boardAdapter.notifyDataSetChanged()
                // Reassigning names keeps bean in step with the adapter list before the whole bean
                // is serialized back.
                bean.names=boardAdapter.data
                PrefsHelper.getInstance().putString("board_typelis", Gson().toJson(bean))
            }
        })
        //编辑白板
        contentView.findViewById<TextView>(R.id.tv_edit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (boardAdapter.position==1001){ToastUtils.showToast("请选择模板");return}
                // The edit dialog opens with the current entry's text, whereas the add dialog
                // opens with an empty one.
                BoardEditDialog(
                    mcontext, "编辑",
                    object : BoardEditDialog.MyConfirmListener {
                        override fun CallBack(tex: String) {
                            // Edit replaces the entry in place, so position stays valid and the
                            // selection now carries the new text.
                            boardAdapter.data?.set(boardAdapter.position, tex);
                            boardAdapter.position_str = tex
                            boardAdapter.notifyDataSetChanged()
                            bean.names=boardAdapter.data
                            PrefsHelper.getInstance().putString("board_typelis", Gson().toJson(bean))
                            rlMarqueeWord.scrollToPosition(boardAdapter.position)
                        }
                    }, boardAdapter.data?.get(boardAdapter.position).toString()
                ).show()
            }

        })

        contentView.findViewById<ImageView>(R.id.iv_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        contentView.findViewById<TextView>(R.id.tv_send).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (boardAdapter.position==1001){ToastUtils.showToast("请选择模板");return}
                // The free-use check runs only when the isOpen preference is true; otherwise the
                // selection is sent without counting.
                if (PrefsHelper.getInstance().getBoolean("isOpen")) {
                    val bean = AppDataManager.getInstance().getUpdateBean()
                    // When checkVipOutOffTime is true and no uses are left, for example
                    // FREE_NUMBER stored as 0, the popup asks for VIP and closes without setting
                    // tex, so onDismiss gets the previous tex.
                    if (bean.checkVipOutOffTime()
                        && PrefsHelper.getInstance().getIntOrZero(AppConfig.FREE_NUMBER) <= 0
                    ) {
                        ToastUtils.showToast("免费次数已用完，开通会员畅享所有功能")
                        mylistener.openVip()
                        dismiss()
                        return
                    }
                    val bean1 = AppDataManager.getInstance().getUpdateBean()
                    if (bean1.checkVipOutOffTime()) {
                        // Each send spends one free use when checkVipOutOffTime is true, e.g. 3
                        // stored becomes 2 and shows 2 left, while 1 becomes 0 and opens the VIP
                        // offer; that last send is still shown, as in MainActivity.
                        PrefsHelper.getInstance().putInt(AppConfig.FREE_NUMBER, PrefsHelper.getInstance().getIntOrZero(AppConfig.FREE_NUMBER) - 1)
                        if (PrefsHelper.getInstance().getIntOrZero(AppConfig.FREE_NUMBER) <= 0) {
                            ToastUtils.showToast("免费次数已用完")
                            mylistener.openVip()
                        } else ToastUtils.showToast("剩余免费次数:" + PrefsHelper.getInstance().getIntOrZero(AppConfig.FREE_NUMBER))

                    }
                }
                // Setting tex before dismiss matters, because the dismiss listener reads it to
                // deliver the chosen template.
                tex = boardAdapter.position_str
                dismiss()
            }

        })

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        // Focusable lets the popup take input focus while shown, so it receives key events.
        setFocusable(true)
        setAnimationStyle(R.style.boardpopwindow_anim_style)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // On finger lift, a touch on the root view above pop_layout's top closes the popup. For
        // example, with that top at 300 px, a lift at y 120 dismisses and one at y 450 does not.
        // Returning true consumes every touch the root view gets.
        mPopView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                val popLayoutTop: Int? = mPopView?.findViewById<LinearLayout>(R.id.pop_layout)?.getTop()
                if (event != null) {
                    val touchY: Int = event.getY().toInt()
                    if (event.action == MotionEvent.ACTION_UP) {
                        if (touchY < popLayoutTop!!) {
                            dismiss()
                        }
                    }
                }
                return true
            }
        })
        // Every dismissal, whether from send, the close icon, the touch check or the VIP path,
        // reports tex with flag true.
        setOnDismissListener(object :OnDismissListener {
            override fun onDismiss() {
                mylistener.onDismiss(tex,true)
            }
        })
    }


    /**
     * Callbacks the host supplies: onDismiss receives the text to use, and openVip is called when
     * free uses run out during send.
     */
    interface MyOnDismissListener {
        fun onDismiss(tex: String, flag: Boolean)
        fun openVip()
    }
}
