/*
 * Kotlin extension helpers that hook the keyboard search action on an EditText, decide whether an
 * UpdateBean's VIP record has run out, check for a configured wxid, and look up a server switch by
 * its code. The functions share no state, but checkVipOutOffTime writes its verdict into the
 * bean's vip flag, so later reads of isIsout see it.
 */
package com.fensazo.barrage.utils

import android.app.Activity
import android.content.Context.INPUT_METHOD_SERVICE
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean
import com.gtdev5.geetolsdk.mylibrary.util.ServerSwitches
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/*将自己设置过的EditText请进这里，节约工作量，非必须使用*/

fun EditText.addOnSearchListener(activity: Activity, block: () -> Unit) {
    // Only the search action is consumed; other actions return false so normal handling continues.
    setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            var imm:InputMethodManager = v.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.currentFocus?.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS)


            block()


            return@OnEditorActionListener true
        }
        false

    })
}

fun UpdateBean.checkVipOutOffTime():Boolean{
   vip?.let {
       try {
           //过期时间
           if (!it.isIsout){
               //当前时间
               val curDate = Date(System.currentTimeMillis())
               // The parsed date is midnight of that day, so a VIP counts as expired from the
               // start of its listed day.
               val outDate = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(it.time)
               if (outDate.before(curDate)) {
                   //过期
                  it.isIsout = true
               }
           }

       } catch (e: ParseException) {
           // An unparseable time marks the record expired unless it equals this literal.
           if (vip?.time != "永久")
               it.isIsout = true
         e.printStackTrace();
       }
   }

    // A missing vip record is treated as expired.
    if (vip!=null)return vip!!.isIsout
    return true
}

fun UpdateBean.checkWx():Boolean{
    if (config==null) return false
    // True only when config exists and its wxid is non-empty.
    return !TextUtils.isEmpty(config?.wxid)
}

/*检查开关*/
fun String.isSwtOpen():Boolean{
    try {
        val list = ServerSwitches.getInstance().swt
        list?.let {
            for (i in it) {
                // The first switch with a matching code decides; it is open only when val1 equals
                // 1.
                if (i.code == this) {
                    return i.val1 == 1
                }
            }
        }
    }catch (e:Exception){
        // Any failure reading the switches is printed and falls through to false.
        e.printStackTrace()
    }

    // An unknown code also reads as closed.
    return false
}
