/*
 * Base for dialogs that use data binding: subclasses supply the layout, gravity and optional size
 * and animation, and the base builds a transparent window, inflates and binds the layout, then
 * passes the view to initView. A coroutine scope on the Main dispatcher is tied to the fragment
 * and cancelled in onDestroy. The show overload adds the fragment only if it is not already there.
 */
package com.telnodor.core.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class BaseDialogFragment<T : ViewDataBinding> : DialogFragment(), LifecycleObserver, CoroutineScope {
    /**
     * There is one job per instance, so after onDestroy cancels it, any coroutine launched later
     * in this scope is cancelled at once instead of running.
     */
    val job= Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    lateinit var binding: T
    /**
     * This value is read only in onCreateDialog, so setDimAmount takes effect only when called
     * before the dialog is built.
     */
    private var dimAmount = 0.3f
    var delayShowFlag = true

    fun setDimAmount(dimAmount: Float) {
        this.dimAmount = dimAmount
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    open fun init() {

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())

        val dialogWindow = dialog.window!!

        dialogWindow.setWindowAnimations(getTransAnimationStyle())

        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)

        dialogWindow.decorView.setPadding(0, 0, 0, 0)

        val lp = dialogWindow.attributes

        lp.gravity = gravity()

        // A size of 0 from getWidth or getHeight means the default, which is full width and
        // wrapped height.
        lp.width = if (getWidth() != 0) getWidth() else ViewGroup.LayoutParams.MATCH_PARENT

        lp.height = if (getHeight() != 0) getHeight() else ViewGroup.LayoutParams.WRAP_CONTENT

        lp.dimAmount = dimAmount

        dialogWindow.attributes = lp
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(getLayoutId(),container,false)
        // bind returns null for a layout without data binding, so getLayoutId must name a
        // data-binding layout or this line throws.
        binding = DataBindingUtil.bind<T>(v)!!
        return v
    }


    abstract fun initView(v: View)


    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    override fun onStart() {
        super.onStart()

    }

    // Shows the dialog only when it is not already added to the manager
    open fun show(fragmentManager: FragmentManager) {
        // Pending commits run first, so isAdded and the fragment list reflect an earlier show that
        // is still queued. The simple class name is used as the tag.
        fragmentManager.executePendingTransactions()
        if (!isAdded) {
            val isDialogFragmentShowing = fragmentManager.fragments.find { it == this } != null
            if (!isDialogFragmentShowing) {
                show(fragmentManager, javaClass.simpleName)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView has set binding, so initView can use it.
        initView(view)
    }

    open fun getTransAnimationStyle(): Int {
        return android.R.style.Animation_Dialog
    }

    abstract fun gravity(): Int

    open fun getWidth(): Int {
        return 0
    }

    open fun getHeight(): Int {
        return 0
    }

    abstract fun getLayoutId(): Int
}
