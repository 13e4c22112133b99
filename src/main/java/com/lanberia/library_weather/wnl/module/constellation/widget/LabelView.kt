/*
 * A plain AppCompatTextView with one setter that writes its text; @JvmOverloads gives Java and XML
 * inflation the one-, two- and three-argument constructors.
 */
package com.lanberia.library_weather.wnl.module.constellation.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 星座运势内容的标签（如“综合运势”），显示在内容描述旁
 */
class LabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * 设置标签文字；null 时清空
     */
    fun setLabel(label: String?) {
        text = label
    }
}
