package com.androworld.photoeditor.bean

/**
 * A VIP plan: name, price value, price note and whether it is the selected one.
 */
class ProductBean(var name: String, var value: String, var desc: String, var slect: Boolean)
