/*
 * Initializes the login core and the SDK at process start, then seeds preference defaults: on
 * every launch, each of five keys whose stored string is empty gets a default written, and keys
 * that already hold a value are left alone. List defaults are stored as Gson JSON, either a
 * boardType holding a names list or a ListBean of BlendentBean pairs, and the background path is
 * stored as a raw resource URI.
 */
package com.fensazo.barrage.base

import android.app.Application
import com.google.gson.Gson
import com.gtdev5.geetolsdk.core.init.GeetolSdk
import com.gtdev5.geetolsdk.mylibrary.util.PrefsHelper
import com.gtdev5.geetolsdk.mylibrary.util.SdkUtils
import com.fensazo.barrage.R
import com.fensazo.barrage.bean.BlendentBean
import com.fensazo.barrage.bean.ListBean
import com.fensazo.barrage.bean.boardType
import com.fensazo.barrage.utils.AppConfig
import com.telnodor.core.CoreManager

class Myapplication:Application(){


    override fun onCreate() {
        super.onCreate()

        // On a successful login, the flag and the phone number are saved.
        CoreManager.init(this,{ _, phoneNumber ->
            PrefsHelper.getInstance().putBoolean("islogin",true)
            PrefsHelper.getInstance().putString("phone_number", phoneNumber)
        }
            )

        // The system property barrage.server, when set, replaces the server URL (e.g. a local
        // stand-in server for runs and tests).
        GeetolSdk.initWithCommonUrl(this, System.getProperty("barrage.server", "http://barrage.example/app/"))





        // Gson writes boardType as an object with one names array, e.g.
        // {"names":["手机跑马灯","奥利给",...]}.
        if(SdkUtils.isNullOrEmpty(PrefsHelper.getInstance().getString("board_typelis"))){
            var blendentList = mutableListOf("手机跑马灯","奥利给","春风十里，不如你","飞机飞过天空")
            var list = boardType()
            list.names = blendentList
            var json = Gson().toJson(list)
            PrefsHelper.getInstance().putString("board_typelis",json)
        }

        if(SdkUtils.isNullOrEmpty(PrefsHelper.getInstance().getString("blendent_lis"))){
            var textlist = mutableListOf("#FFFFFF", "#000000", "#F88934", "#EBEB4B", "#F50776")
            var backgorundlist = mutableListOf("#F60FC0", "#E6E60D", "#16EF48", "#A208EE", "#14F1F9")
            var p_lis = mutableListOf<BlendentBean>()
            var index = 0


            // Pairs each text color with the background at the same index, giving five pairs such
            // as (#FFFFFF, #F60FC0); backgorundlist must be at least as long as textlist, or the
            // lookup throws IndexOutOfBoundsException.
            for (text in textlist){
                p_lis.add(
                    BlendentBean(
                        text,
                        backgorundlist[index]
                    )
                )
                index++

            }
            // Wrapping the pairs in ListBean makes the JSON
            // {"datas":[{"c_textcolor":...,"c_backgroundcolor":...}]}, keyed by the property names
            // of BlendentBean.
            val endBean = ListBean<BlendentBean>()
            endBean.datas = p_lis
            val datas = Gson().toJson(endBean)

            PrefsHelper.getInstance().putString("blendent_lis", datas)
        }

        // The text color and background color defaults use the same seven-entry list, which mixes
        // six-digit #RRGGBB and eight-digit #AARRGGBB forms.
        if(SdkUtils.isNullOrEmpty(PrefsHelper.getInstance().getString(AppConfig.BOARD_TEXTCOLOR))){
            var blendentList = mutableListOf(
                "#03DAC5",
                "#ffffffff",
                "#ff000000",
                "#ffff5722",
                "#ff6632ff",
                "#ff46abef",
                "#ff037aff"
            )
            var list = boardType()
            list.names = blendentList
            var json = Gson().toJson(list)
            PrefsHelper.getInstance().putString(AppConfig.BOARD_TEXTCOLOR,json)
        }

        if(SdkUtils.isNullOrEmpty(PrefsHelper.getInstance().getString(AppConfig.BOARD_BACKGROUNDCOLOR))){

            var blendentList = mutableListOf(
                "#03DAC5",
                "#ffffffff",
                "#ff000000",
                "#ffff5722",
                "#ff6632ff",
                "#ff46abef",
                "#ff037aff"
            )
            var list = boardType()
            list.names = blendentList
            var json = Gson().toJson(list)
            PrefsHelper.getInstance().putString(AppConfig.BOARD_BACKGROUNDCOLOR,json)
        }


        if(SdkUtils.isNullOrEmpty(PrefsHelper.getInstance().getString(AppConfig.BACKGROUND_PATH))){

            // Stores an android.resource URI built from a fixed package name and the integer id of
            // the banner_bg raw resource.
            PrefsHelper.getInstance().putString(AppConfig.BACKGROUND_PATH,"android.resource://com.example.danmuxianshiping/" + R.raw.banner_bg)
        }







    }
}
