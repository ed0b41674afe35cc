package com.fensazo.barrage.feed;

import android.app.AlertDialog;
import android.view.View;

class logoutUtils$4 implements View.OnClickListener {
    final logoutUtils owner;
    final AlertDialog vipDialog_guadan;

    logoutUtils$4(logoutUtils owner, AlertDialog vipDialog_guadan) {
        this.owner = owner;
        this.vipDialog_guadan = vipDialog_guadan;
    }

    @Override
    public void onClick(View view) {

        vipDialog_guadan.dismiss();

    }
}
