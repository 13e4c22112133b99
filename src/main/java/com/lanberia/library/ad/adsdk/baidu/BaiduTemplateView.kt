package com.lanberia.library.ad.adsdk.baidu

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.mobads.sdk.api.XAdNativeResponse

/**
 * 百度信息流模板广告的视图：广告标题（点击交给百度处理）和一个关闭按钮。
 */
class BaiduTemplateView(context: Context) : LinearLayout(context) {
    private val titleView = TextView(context)
    private val closeView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        closeView.text = "关闭"
        addView(titleView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(closeView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setOnCloseClickListener(listener: (View) -> Unit) {
        closeView.setOnClickListener { listener(it) }
    }

    fun bindData(response: XAdNativeResponse) {
        titleView.text = response.title ?: response.desc
        titleView.setOnClickListener { response.handleClick(it) }
    }
}
