// Stand-in for com.drake.brv.utils (BRV RecyclerView library): RecyclerView.setup {}, which makes
// a BindingAdapter, lets the block configure it and sets it as the RecyclerView's adapter.
package com.drake.brv.utils

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter {
    val adapter = BindingAdapter()
    adapter.block(this)
    this.adapter = adapter
    return adapter
}
