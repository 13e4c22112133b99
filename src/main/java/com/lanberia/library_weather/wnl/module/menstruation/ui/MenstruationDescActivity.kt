package com.lanberia.library_weather.wnl.module.menstruation.ui

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import com.lanberia.library_base.base.BaseActivity
import menstruation.calc.MenstruationResult
import menstruation.calc.MenstruationStatus

/**
 * 经期说明：日历上各状态的含义
 */
class MenstruationDescActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "经期说明"
        val padding = (16 * resources.displayMetrics.density).toInt()
        val descView = TextView(this).apply {
            setPadding(padding, padding, padding, padding)
            textSize = 15f
            text = buildString {
                // 每个状态一行，文字与日历标签一致（OTHER 无标签，不列出）
                MenstruationStatus.values().forEach { status ->
                    val label = MenstruationResult().apply { type = status }.description
                    if (label.isNotEmpty() && !contains(label)) {
                        append(label).append('\n')
                    }
                }
            }
        }
        setContentView(ScrollView(this).apply { addView(descView) })
    }
}
