/*
 * Holds a names string list, used to store both label lists and color lists.
 */
package com.fensazo.barrage.bean

class boardType {
    var names:MutableList<String> = mutableListOf<String>()
    //生成方法重写
    override fun toString(): String {
        return "boardType(names=$names)"
    }

}
