/*
 * Registration screen: once all three fields are filled, it checks that the trimmed username is an
 * email, that the password has at least 6 characters and that both entries match. It then calls
 * register and finishes on a code of "0", or otherwise shows the server message. The back image
 * only finishes the screen, and the status bar handling is the same as in LoginActivity.
 */
package com.telnodor.core.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.androworld.photoeditor.net.register
import com.game.video.ext.toast
import com.telnodor.core.R
import java.util.regex.Pattern

class RegisterActivity:AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        setStatusBarTransparent()
        findViewById<ImageView>(R.id.img_bk).setOnClickListener{
            finish()
        }
        val username = findViewById<EditText>(R.id.et_name)
        val passworld1 = findViewById<EditText>(R.id.et_passworld)
        val passworld2 = findViewById<EditText>(R.id.et_passworld2)
        findViewById<TextView>(R.id.tv_ok).setOnClickListener{
            if (username.text.toString().isNotEmpty() && passworld1.text.toString().isNotEmpty() && passworld2.text.toString().isNotEmpty()){
                // Each failed check shows a toast and returns early, so register runs only when
                // every check passes.
                if (!checkEmaile(username.text.toString().trim())){
                    toast("用户名必须为合法的电子邮件地址！")
                    return@setOnClickListener
                }
                // Length is counted after trim, so "12345 " counts as 5 and is rejected.
                if (passworld1.text.toString().trim().length<6){
                    toast("密码最小为6位！")
                    return@setOnClickListener
                }
                // Both entries are trimmed before the comparison, so a trailing space in one of
                // them does not count as a mismatch.
                if (passworld1.text.toString().trim()!=passworld2.text.toString().trim()){
                    toast("两次密码输入不一致！")
                    return@setOnClickListener
                }
                register(this,username.text.toString().trim(),passworld1.text.toString().trim()){
                    if (it.code=="0"){
                        toast("注册成功!")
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

    /**
     * The pattern must match the whole string: word characters joined by - or ., then @, then
     * domain labels joined by . or -, ending in a final dot label. For example,
     * a.b-c@mail-x.example.com matches, while user@localhost fails because the domain needs at
     * least one dot.
     */
    fun checkEmaile(email: String): Boolean {
        val check = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$"
        val regex = Pattern.compile(check)
        val matcher = regex.matcher(email)
        return matcher.matches()
    }

    /**
     * As in LoginActivity, the top inset is forced to 0 and the status bar is made transparent, so
     * the layout draws behind it.
     */
    fun setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = this.window.decorView
            decorView
                .setOnApplyWindowInsetsListener(object : View.OnApplyWindowInsetsListener {
                    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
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
            window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent))
        }
    }

}
