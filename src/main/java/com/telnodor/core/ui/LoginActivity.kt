/*
 * Login screen: it checks that both fields are filled and the agreement box is ticked, then sends
 * the trimmed username and password through login. On success it calls the CoreManager callback
 * and finishes with RESULT_OK. Other links open the register screen and two agreement pages in
 * WebViewActivity. setStatusBarTransparent lets the content draw behind a transparent status bar.
 */
package com.telnodor.core.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.androworld.photoeditor.net.login
import com.game.video.ext.toast
import com.telnodor.core.CoreManager
import com.telnodor.core.R

class LoginActivity:AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        setStatusBarTransparent()
        initView()
    }

    fun initView(){
        // The checkbox is read only when login is tapped, not when it changes.
        val checkbox = findViewById<AppCompatCheckBox>(R.id.checkbox)
        findViewById<TextView>(R.id.tv_register).setOnClickListener {
            startActivity(Intent(this,RegisterActivity::class.java))
        }
        findViewById<TextView>(R.id.tv_yhxy).setOnClickListener {
            WebViewActivity.start(this,"用户协议","http://cdn.example/docs/user_agreement.html")
        }
        findViewById<TextView>(R.id.tv_yszc).setOnClickListener {
            WebViewActivity.start(this,"隐私政策","http://cdn.example/docs/privacy_policy.html")
        }
        val username = findViewById<EditText>(R.id.et_name)
        val passworld1 = findViewById<EditText>(R.id.et_passworld)
        findViewById<TextView>(R.id.tv_login).setOnClickListener {
            // Empty fields are checked before the agreement box, so an empty form shows the
            // empty-field message even when the box is unticked.
            if (username.text.toString().isNotEmpty() && passworld1.text.toString().isNotEmpty()){
                if (!checkbox.isChecked){
                    toast("请阅读并同意隐私条款！")
                    return@setOnClickListener
                }
                login(this,username.text.toString().trim(),passworld1.text.toString().trim()){
                    // A code of "0" means success. The username goes to the callback set in
                    // CoreManager.init, which does nothing if init never set it. The screen then
                    // returns RESULT_OK to the caller (request 1003 refreshes its login label).
                    if (it.code=="0"){
                        CoreManager.login?.invoke(this,username.text.toString().trim())
                        setResult(RESULT_OK, Intent())
                        finish()
                    }else{
                        toast(it.msg)
                    }
                }
            }else{
                toast("用户名,密码不能为空！")
            }
        }
    }

    fun setStatusBarTransparent() {
        // Only Lollipop and later get this handling. Earlier versions keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = this.window.decorView
            decorView
                .setOnApplyWindowInsetsListener(object : View.OnApplyWindowInsetsListener {
                    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
                        // The default handling runs first. The left, right and bottom insets are
                        // kept but the top is set to 0, so the layout extends under the status bar
                        // instead of being padded below it.
                        val defaultInsets = v.onApplyWindowInsets(insets)
                        return defaultInsets.replaceSystemWindowInsets(
                            defaultInsets.systemWindowInsetLeft,
                            0,
                            defaultInsets.systemWindowInsetRight,
                            defaultInsets.systemWindowInsetBottom
                        )
                    }
                })
            ViewCompat.requestApplyInsets(decorView)
            // The transparent colour lets the layout drawn under the status bar show through.
            window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent))
        }
    }
}
