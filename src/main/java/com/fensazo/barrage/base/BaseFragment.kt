/*
 * Binds the fragment's inflated view to a data-binding object once the activity is created, then
 * runs initView before initData, logging and swallowing any exception from either.
 */
package com.fensazo.barrage.base

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class BaseFragmentKt<B : ViewDataBinding> : Fragment(), View.OnClickListener {
    lateinit var binding: B


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs outside the try block, so a failure to bind the view is not caught by it.
        binding= DataBindingUtil.bind(requireView())!!

        try {
            initView()
            initData()
        }catch (e: Exception){
            Log.e(
                "日志", "初始化失败"
            )
            e.printStackTrace()
        }
    }

    override fun onClick(v: View) {
    }

    //初始化数据
    protected abstract fun initData()
    //初始化View
    protected abstract fun initView()

}
