/*
 * Presents a dialog with a title and a prefilled text field, and passes the edited text to
 * MyConfirmListener when confirm is pressed. init wires the cancel and confirm buttons inside the
 * dialog_board layout. Confirm rejects empty text with a toast, hides the keyboard if it appears
 * open, dismisses the dialog, and only then calls back. A touch-down outside the focused EditText
 * also hides the keyboard, through dispatchTouchEvent and isShouldHideKeyboard.
 */
package com.fensazo.barrage.widget

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.gtdev5.geetolsdk.mylibrary.util.SdkUtils
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils
import com.gtdev5.geetolsdk.mylibrary.widget.BaseDialog
import com.scpmd.app.android.R

class BoardEditDialog(context: Activity,title:String,listener:MyConfirmListener,message:String) : BaseDialog(context) {

    var title:String = title
    var content: String = message
    var et:EditText? =null
    var listener:MyConfirmListener = listener;
    var mcontext=context

    override fun getContentViewId(): Int {
        return R.layout.dialog_board
    }

    override fun init() {

        // With cancel disabled, back presses and outside touches do not cancel the dialog, which
        // leaves the closing to the buttons.
        setCancelable(false)
        findViewById<TextView>(R.id.tv_tit).setText(title);
        et=findViewById<EditText>(R.id.et)
        et?.setText(content)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {

                if(SdkUtils.isNullOrEmpty(et?.text.toString())){
                    ToastUtils.showLongToast("内容不能为空")
                    return;
                }
                if(isSoftShowing()){
                    hideKeyboard();
                }
                dismiss()
                // The callback runs after dismiss and receives the text as it stood when confirm
                // was pressed.
                listener.CallBack(et?.text.toString());
            }
        })
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun setWidthScale(): Float {
        return 0.9f
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            val focused = getCurrentFocus();
            if (focused != null && isShouldHideKeyboard(focused, ev)) {
                hideKeyboard(focused.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch with the EditText's bounds in window coordinates, and the strict
     * comparisons count a touch exactly on an edge as outside. For a field at (40, 200) sized 600
     * by 120, a touch at (100, 400) falls below y 320, so the method returns true. Any focused
     * view that is not an EditText returns false.
     */
    fun isShouldHideKeyboard(v: View, event: MotionEvent): Boolean {
        if (v is EditText) {
            val location = intArrayOf(0, 0)
            v.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            val result = (event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
            // 保留点击EditText的事件
            return !result
        } else {
            return false;
        }
    }



    fun hideKeyboard(token: IBinder) {
        //隐藏软键盘
        val manager:InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
        manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    fun hideKeyboard() {
        //隐藏软键盘
        val manager:InputMethodManager = mcontext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
        // The dialog's own window holds the text field that the keyboard serves.
        manager.hideSoftInputFromWindow(window?.decorView?.windowToken, 0);
    }


    /**
     * Measures the decor view of the host Activity, not the dialog's own. With a height of 1920
     * the limit is 1280 in integer math, so a visible bottom of 1100 reads as keyboard shown and a
     * bottom of 1920 as hidden.
     */
    fun isSoftShowing(): Boolean { //获取当前屏幕内容的高度
        val screenHeight: Int = mcontext.getWindow().getDecorView().getHeight()
        //获取View可见区域的bottom
        val rect = Rect()

        mcontext.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect)
        return screenHeight * 2 / 3 > rect.bottom
    }


    interface MyConfirmListener{
        fun CallBack(tex:String);
    }
}
