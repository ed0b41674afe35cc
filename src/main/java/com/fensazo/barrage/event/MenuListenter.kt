package com.fensazo.barrage.event

import android.view.View

/**
 * The left drawer menu's rows; LayoutLeftMenuBindingImpl wires each row to one of these.
 */
interface MenuListenter {
    fun onclickVip(v: View)
    fun onclickMuban(v: View)
    fun onclickUpdate(v: View)
    fun onclickSave_Menu(v: View)
    fun onclickHelp(v: View)
    fun onclickUserAgreement(v: View)
    fun onclickPolicy(v: View)
    fun onclickLogin(v: View)
    fun onclickLogout(v: View)
    fun onQqService(v: View)
    fun onShare(v: View)
}
