package com.fensazo.barrage.widget

import android.view.Gravity
import android.view.View
import kotlin.jvm.internal.Ref

class AlbumSelectClickListener(
    private val popAlbumSelect: Ref.ObjectRef<BoardAlbumSelectPopupWindow>,
    private val window: BoardSettingPopupWindow
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A new popup is built on every click and stored in the Ref, so the dismiss calls below
        // reach the one just shown.
        popAlbumSelect.element = BoardAlbumSelectPopupWindow(window.mcontext, object : BoardAlbumSelectPopupWindow.EventListener() {
            override fun clickImg() {
                window.getReadAndWritePermission(BoardSettingPopupWindow.REQUEST_CODE_IMG, 0)
                // Permission is requested before this popup is dismissed.
                if (popAlbumSelect.element != null) {
                    popAlbumSelect.element!!.dismiss()
                }
            }

            override fun clickVideo() {
                window.getReadAndWritePermission(BoardSettingPopupWindow.REQUEST_CODE_VIDEO, 1)
                if (popAlbumSelect.element != null) {
                    popAlbumSelect.element!!.dismiss()
                }
            }
        })
        popAlbumSelect.element!!.showAtLocation(window.mview, Gravity.BOTTOM, 0, 0)
    }
}
