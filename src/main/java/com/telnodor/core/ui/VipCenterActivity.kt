/*
 * Shows three fixed ProductBean plans in a RecyclerView set up through BRV, with a price label
 * that follows the tapped plan. onCreate inflates the layout, makes the status bar transparent,
 * then calls initView, which must come after setContentView because it looks views up by id.
 * selecPosition links the list and the click handler; it starts at 0 to match the first bean, the
 * only one created with its selected flag set to true.
 */
package com.telnodor.core.ui

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.androworld.photoeditor.bean.ProductBean
import com.drake.brv.utils.setup
import com.game.video.ext.toast
import com.telnodor.core.R

class VipCenterActivity : AppCompatActivity() {

    /**
     * Index of the selected plan; it must stay in step with the one model whose slect flag is
     * true.
     */
    var selecPosition = 0

    fun initView() {

        val list = ArrayList<ProductBean>()
        val bean = ProductBean("年度会员", "58", "0.2元/天", true)
        val bean1 = ProductBean("季度会员", "38", "0.76元/天", false)
        val bean2 = ProductBean("月度会员", "18", "1.27元/天", false)
        list.add(bean)
        list.add(bean1)
        list.add(bean2)

        val grid_cashing = findViewById<RecyclerView>(R.id.grid_cashing)
        val tvMoney = findViewById<TextView>(R.id.tv_money)
        val img_bk = findViewById<ImageView>(R.id.img_bk)
        val cl_open = findViewById<View>(R.id.cl_open)
        cl_open.setOnClickListener {
            toast("功能暂未开放！")
        }
        img_bk.setOnClickListener {
            finish()
        }
        // Starts at the first plan's price so the label matches the selection at index 0.
        tvMoney.text = "￥58"
        grid_cashing.setup {
            addType<ProductBean>(R.layout.item_product)
            onClick(R.id.img_bg) {
                // Tapping the plan that is already selected does nothing and causes no redraw.
                if (modelPosition == selecPosition){
                    return@onClick
                }
                // Clears the old selection before moving the index: tapping index 2 while 0 is
                // selected sets bean.slect false, bean2.slect true, selecPosition 2 and the label
                // to ￥18.
                var model =getModel<ProductBean>(selecPosition)
                model.slect = false
                selecPosition = modelPosition
                model = getModel(selecPosition)
                model.slect = true
                // A full refresh rebinds both the old row and the new row so their selection state
                // is redrawn.
                notifyDataSetChanged()
                tvMoney.text = "￥${getModel<ProductBean>(modelPosition).value}"
            }

        }.models = list

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_center)
        setStatusBarTransparent()
        initView()
    }

    fun setStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            // Drop the top inset so the content draws under the status bar
            decorView.setOnApplyWindowInsetsListener { v, windowInsets ->
                val defaultInsets = v.onApplyWindowInsets(windowInsets)
                defaultInsets.replaceSystemWindowInsets(
                    defaultInsets.systemWindowInsetLeft,
                    0,
                    defaultInsets.systemWindowInsetRight,
                    defaultInsets.systemWindowInsetBottom
                )
            }
            // Forces an inset pass so the listener takes effect now, not on the next layout
            // change.
            ViewCompat.requestApplyInsets(decorView)
            window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        }
    }
}
