/*
 * Deletes the local entry shown at a fixed position when the dialog button is pressed. It reads
 * the stored JSON list, drops that name, tells the window's listener, saves the shorter list back
 * and refreshes the local list.
 */
package com.fensazo.barrage.widget

import android.content.DialogInterface
import com.google.gson.Gson
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils
import com.gtdev5.geetolsdk.mylibrary.util.StringUtils
import com.fensazo.barrage.bean.boardType
import com.fensazo.barrage.utils.AppConfig

class LocalDeleteClickListener(
    private val window: BoardSettingPopupWindow,
    private val position: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {

        // With nothing stored there is nothing to delete, so the click does nothing.
        if (StringUtils.isNullOrEmpty(SpUtils.getInstance().getString(AppConfig.BOARD_LOCALPATH))) return
        val stored: boardType = Gson().fromJson<boardType>(
            SpUtils.getInstance().getString(AppConfig.BOARD_LOCALPATH),
            boardType::class.java
        )
        // If the list holds the name more than once, only the first copy is removed.
        stored.names?.remove(window.localAdapter?.data?.get(position))
        window.c_listener.deleteLocal(window.localAdapter?.data?.get(position).toString())
        val updated: boardType = boardType()
        updated.names = stored.names!!
        val json = Gson().toJson(updated)
        SpUtils.getInstance().putString(AppConfig.BOARD_LOCALPATH, json)

        window.notifyLocalAdapter()
    }
}
