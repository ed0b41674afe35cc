// Stand-in for com.drake.brv.utils.BRV (BRV RecyclerView library): global settings of the
// adapters; modelId is the data-binding variable id each item's model is bound to.
package com.drake.brv.utils

object BRV {
    /** Variable id of the item model in the item layouts (the app sets it, CoreManager: 3). */
    var modelId: Int = 0
}
