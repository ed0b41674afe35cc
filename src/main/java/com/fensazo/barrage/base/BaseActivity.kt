package com.fensazo.barrage.base

import android.util.Log
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.gtdev5.geetolsdk.mylibrary.base.FixedFontScaleActivity

/**
 * Activity counterpart of BaseFragmentKt: setContentView binds the layout's root to binding, then
 * runs initView and initData. binding can be read right after setContentView returns.
 */
abstract class BaseActivity<B : ViewDataBinding> : FixedFontScaleActivity() {
    lateinit var binding: B

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        binding = DataBindingUtil.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!

        // As in BaseFragmentKt, a failure in initView or initData is logged and swallowed.
        try {
            initView()
            initData()
        } catch (e: Exception) {
            Log.e(
                "日志", "初始化失败"
            )
            e.printStackTrace()
        }
    }

    //初始化View
    abstract fun initView()

    //初始化数据
    abstract fun initData()
}
