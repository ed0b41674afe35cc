/*
 * Generic wrapper that puts a list under a single datas field, which starts as an empty list.
 */
package com.fensazo.barrage.bean

class ListBean<T> {
    var datas: MutableList<T> = mutableListOf<T>()
}
