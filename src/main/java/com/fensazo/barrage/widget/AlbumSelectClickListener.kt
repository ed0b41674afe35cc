package com.fensazo.barrage.widget

import android.view.Gravity
import android.view.View

class AlbumSelectClickListener(
    private val window: BoardSettingPopupWindow
) : View.OnClickListener {
    private var popAlbumSelect: BoardAlbumSelectPopupWindow? = null

    override fun onClick(v: View) {
        // A new popup is built on every click and kept in popAlbumSelect, so the dismiss calls
        // below reach the one just shown.
        popAlbumSelect = BoardAlbumSelectPopupWindow(window.mcontext, object : BoardAlbumSelectPopupWindow.EventListener() {
            override fun clickImg() {
                window.getReadAndWritePermission(BoardSettingPopupWindow.REQUEST_CODE_IMG, 0)
                // Permission is requested before this popup is dismissed.
                if (popAlbumSelect != null) {
                    popAlbumSelect!!.dismiss()
                }
            }

            override fun clickVideo() {
                window.getReadAndWritePermission(BoardSettingPopupWindow.REQUEST_CODE_VIDEO, 1)
                if (popAlbumSelect != null) {
                    popAlbumSelect!!.dismiss()
                }
            }
        })
        popAlbumSelect!!.showAtLocation(window.mview, Gravity.BOTTOM, 0, 0)
    }
}
