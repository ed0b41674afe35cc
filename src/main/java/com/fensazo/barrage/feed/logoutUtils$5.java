package com.fensazo.barrage.feed;

import android.view.View;

class logoutUtils$5 implements View.OnClickListener {
    final logoutUtils owner;

    logoutUtils$5(logoutUtils owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onSendCodeClicked();

    }
}
