package com.lanberia.library.ad.adsdk.baidu.textadview

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.mobads.sdk.api.NativeResponse

/**
 * 百度文字广告条：每条广告一行标题（点击交给百度处理），末尾一个关闭按钮。
 */
class TextAdView(context: Context) : LinearLayout(context) {
    var listener: OnCloseListener? = null

    interface OnCloseListener {
        fun onClose()
    }

    init {
        orientation = VERTICAL
    }

    fun bindData(responses: List<NativeResponse>) {
        removeAllViews()
        for (response in responses) {
            val titleView = TextView(context)
            titleView.text = response.title ?: response.desc
            titleView.setOnClickListener { response.handleClick(it) }
            addView(titleView)
        }
        val closeView = TextView(context)
        closeView.text = "关闭"
        closeView.setOnClickListener { listener?.onClose() }
        addView(closeView)
    }
}
