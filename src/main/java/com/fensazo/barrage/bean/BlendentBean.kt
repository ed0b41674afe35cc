/*
 * Mutable holder of one color pair, whose property names become the JSON keys when Gson serializes
 * it.
 */
package com.fensazo.barrage.bean

/**
 * 配色类：文字颜色与背景颜色
 */
class BlendentBean(textcolor:String,backgroundcolor:String) {

    var c_textcolor = textcolor
    var c_backgroundcolor = backgroundcolor

}
