// Stand-in for com.drake.brv.BindingAdapter (BRV RecyclerView library): a RecyclerView adapter over
// a list of models, each shown with the layout registered for its class (addType). Item layouts
// that are data-binding layouts get a binding, and each model is bound to it under BRV.modelId.
// onClick puts a click handler on the views with the given ids in every item.
package com.drake.brv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.BRV

class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Model class to the layout of its items. */
    @PublishedApi
    internal val typePool = LinkedHashMap<Class<*>, Int>()

    private val clickListeners = LinkedHashMap<Int, BindingViewHolder.(viewId: Int) -> Unit>()

    /** The models shown; setting them redraws the list. */
    var models: List<Any?>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    inline fun <reified M> addType(@LayoutRes layout: Int) {
        typePool[M::class.java] = layout
    }

    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        for (viewId in id) {
            clickListeners[viewId] = block
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <M> getModel(position: Int): M = models!![position] as M

    override fun getItemCount(): Int = models?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        val modelClass = models!![position]?.javaClass
        if (modelClass != null) {
            typePool[modelClass]?.let { return it }
            for ((type, layout) in typePool) {
                if (type.isAssignableFrom(modelClass)) return layout
            }
        }
        throw NoSuchElementException("No layout registered with addType for ${modelClass?.name} (position $position)")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val tag = itemView.tag
        val binding: ViewDataBinding? =
            if (tag is String && tag.startsWith("layout/")) DataBindingUtil.bind(itemView) else null
        val holder = BindingViewHolder(itemView, binding)
        for ((viewId, block) in clickListeners) {
            itemView.findViewById<View>(viewId)?.setOnClickListener { block(holder, viewId) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.bind(models!![position])
    }

    inner class BindingViewHolder(itemView: View, val binding: ViewDataBinding?) :
        RecyclerView.ViewHolder(itemView) {

        /** Position of this item's model in models. */
        val modelPosition: Int
            get() = layoutPosition

        internal fun bind(model: Any?) {
            binding?.let {
                it.setVariable(BRV.modelId, model)
                it.executePendingBindings()
            }
        }
    }
}
