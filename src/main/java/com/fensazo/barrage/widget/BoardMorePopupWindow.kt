/*
 * Builds a full-width bottom menu popup from a data-bound layout and routes its item clicks either
 * to screens it starts itself or back to the host through EventListener. The constructor inflates
 * the binding, gives it the MyEventListener object, then configures the window in setPopWindow,
 * which wires the remaining views directly and calls updateView to show account controls from the
 * stored login flag. Handlers read mcontext only when clicked, so assigning it last in the
 * constructor still works. Several handlers cast it to Activity or MainActivity, so the popup
 * expects a MainActivity as its context.
 */
package com.fensazo.barrage.widget

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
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
import androidx.databinding.DataBindingUtil
import com.gtdev5.geetolsdk.mylibrary.util.AppDataManager
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper
import com.gtdev5.geetolsdk.mylibrary.util.SdkUtils
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils
import com.fensazo.barrage.MainActivity
import com.fensazo.barrage.databinding.MorePopupBaseBinding
import com.fensazo.barrage.feed.FeedbackListActivity
import com.fensazo.barrage.feed.LogoutDialogUtils
import com.fensazo.barrage.feed.logoutUtils
import com.fensazo.barrage.utils.withArguments
import com.scpmd.app.android.R
import com.telnodor.core.ui.LoginActivity
import com.telnodor.core.ui.WebViewActivity

class BoardMorePopupWindow : PopupWindow {
    /**
     * Assigned at the end of the constructor; a null context throws NullPointerException there.
     */
    var mcontext: Context
    var bind: MorePopupBaseBinding? = null
    /**
     * Host callbacks for dismissal and the share-video row; unlike mylistener, this one is
     * supplied by the caller.
     */
    var listener: EventListener

    /**
     * Property initializers such as mylistener run after super(context) and before this body, so
     * mylistener is already set when it is handed to the binding below.
     */
    constructor(
        context: Context?,
        listener: EventListener
    ) : super(context) {
        this.listener = listener
        bind = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ppw_more_info,
            null,
            false
        )
        bind?.listener = mylistener
        setPopWindow()
        mcontext = context!!
    }

    /**
     * Bound into the layout as its listener variable, so the layout's click bindings call these
     * methods; each runs only on a user click, after the constructor has set mcontext.
     */
    var mylistener: MyEventListener = object : MyEventListener {

        // Requires the context to be a MainActivity; with any other host the cast throws
        // ClassCastException.
        override fun onUpdate() {
            (mcontext as MainActivity).checkNews()
        }

        override fun onFeedBack() {
            mcontext.startActivity(Intent(mcontext, FeedbackListActivity::class.java))
        }

        // The address and title reach WebViewActivity as intent extras named url and title.
        override fun onPrivacyPolicy() {
            val url =
                "http://cdn.docs.example/app/privacy_policy.html"
            val title: String = "隐私政策"
            val intent = Intent(mcontext, WebViewActivity::class.java)
            intent.withArguments("url" to url, "title" to title)
            mcontext.startActivity(intent)
        }

        override fun onAgreement() {
            val url =
                "http://cdn.docs.example/app/user_agreement.html"
            val title: String = "用户协议"
            val intent = Intent(mcontext, WebViewActivity::class.java)
            intent.withArguments("url" to url, "title" to title)
            mcontext.startActivity(intent)
        }

        override fun onCancel() {
            dismiss()
        }

        // A stored true flag only shows a toast. Otherwise the login screen starts for a result,
        // which goes to the host activity's onActivityResult with request code 1003, not to this
        // popup.
        override fun onLogin() {
            if (PrefsHelper.getInstance().getBooleanWithDefault("islogin",false)){
                ToastUtils.showLongToast("已登录")
            }else{
                val activity = mcontext as Activity
                activity.startActivityForResult(Intent(activity, LoginActivity::class.java), 1003)
            }
        }
    }

    fun setPopWindow() {
        contentView = bind?.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // A focusable popup receives key events, so Back reaches it instead of the activity
        // underneath.
        isFocusable = true
        animationStyle = R.style.boardpopwindow_anim_style
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // An ACTION_UP above pop_layout's top dismisses the popup. For example, with the top at
        // 400 a tap at y = 150 closes it and a tap at y = 500 does not. Returning true consumes
        // every touch on the root.
        bind?.root?.setOnTouchListener { v, event ->
            val popLayoutTop: Int? = bind?.root?.findViewById<LinearLayout>(R.id.pop_layout)?.top
            val y: Int? = event?.getY()?.toInt()
            if (event != null) {
                if (event.action == MotionEvent.ACTION_UP) {
                    if (y!! < popLayoutTop!!) {
                        dismiss()
                    }
                }
            }
            true
        }

        var tv_kfnum = bind?.root?.findViewById<TextView>(R.id.tv_qqname)
        // The number comes from the cached update data, and tapping the same text copies it to the
        // clipboard.
        tv_kfnum?.text = "QQ客服:" + AppDataManager.getInstance().getUpdateBean().getContract().getNum()
        bind?.root?.findViewById<TextView>(R.id.tv_qqname)?.setOnClickListener {
            setPrimaryClip(mcontext,AppDataManager.getInstance().getUpdateBean().getContract().getNum(),"已复制")
        }

        // Every dismissal is reported to the host, whether it comes from cancel, an outside tap or
        // Back.
        setOnDismissListener(object : OnDismissListener {
            override fun onDismiss() {
                listener.onDismiss()
            }
        })
        bind?.root?.findViewById<LinearLayout>(R.id.ll_share_video)?.setOnClickListener {
            listener.onRecording()
        }

        ll_cancel_account = bind?.root?.findViewById<LinearLayout>(R.id.ll_cancel_account)
        // The row is only visible when logged in (see updateView), but the click still checks the
        // flag. After a confirmed logout the host refreshes its login state and updateView hides
        // the row again.
        ll_cancel_account?.setOnClickListener{
            //未登录时提示登录
            if (!PrefsHelper.getInstance().getBoolean("islogin")){
                ToastUtils.showLongToast("请登录")
            } else {
                LogoutDialogUtils().showWarningDialog(mcontext as Activity, object : logoutUtils.Callback {
                    override fun onSuccee() {
                        (mcontext as MainActivity).updateLoginStatus()
                        updateView()
                    }

                    override fun onFailure() {}
                })
            }
        }
        // Runs once at setup. Later login changes show only when updateView is called again, as
        // after a successful logout.
        updateView()
    }

    var ll_cancel_account:LinearLayout? = null

    /**
     * Copies content as plain text labelled content. The toast appears only for a non-empty
     * message, so an empty toast argument copies silently.
     */
    fun setPrimaryClip(context: Context, content:String,toast:String){
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText("content", content))
        if (SdkUtils.isNotEmpty(toast)) {
            ToastUtils.showLongToast(toast);
        }
    }

    /**
     * Logged in: shows the account row, puts the stored phone number in parentheses and hides the
     * arrow, with INVISIBLE keeping its space. Logged out: shows the login prompt, removes the row
     * with GONE and shows the arrow.
     */
    fun updateView(){
        if (PrefsHelper.getInstance().getBoolean("islogin")){
                ll_cancel_account?.visibility = View.VISIBLE
                bind?.root?.findViewById<TextView>(R.id.tv_phonenum)?.text = "(" + PrefsHelper.getInstance().getString("phone_number") + ")"
                bind?.root?.findViewById<ImageView>(R.id.iv_arrow)?.visibility = View.INVISIBLE
        }else{
                // 设置登陆
                bind?.root?.findViewById<TextView>(R.id.tv_phonenum)?.text = "注册/登录"
                ll_cancel_account?.visibility = View.GONE
                bind?.root?.findViewById<ImageView>(R.id.iv_arrow)?.visibility = View.VISIBLE
        }
    }

    //回调接口
    abstract class EventListener {
        /**
         * The host implements both. onDismiss fires from the window's dismiss listener and
         * onRecording from the share-video row.
         */
        abstract fun onDismiss();
        abstract fun onRecording()
    }

    /**
     * Methods the layout binding calls through its listener variable; mylistener is the only
     * implementation.
     */
    interface MyEventListener {
        fun onUpdate()

        fun onFeedBack()

        fun onPrivacyPolicy()

        fun onAgreement()

        fun onCancel()

        fun onLogin()
    }
}
