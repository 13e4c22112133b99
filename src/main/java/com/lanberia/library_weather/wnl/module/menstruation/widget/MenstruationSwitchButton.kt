/*
 * A two-option switch view that inflates widget_menstruation_switch_button into itself and keeps
 * two text views, mTvY and mTvN, styled from the checked flag. When checked is true, mTvY gets
 * white text and the drawable background while mTvN gets grey text and no background; when it is
 * false, the styles are reversed. setSwitchChecked goes through toggle, so the flag and the
 * styling change together.
 */
package com.lanberia.library_weather.wnl.module.menstruation.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.lanberia.library_weather.R

class MenstruationSwitchButton : FrameLayout {
    var mTvY: TextView? = null
    var mTvN: TextView? = null

    /**
     * Tells which side is highlighted: true means mTvY and false means mTvN. Only toggle writes
     * it, which keeps it matched to the colours shown.
     */
    var checked = false

    /**
     * Constructor for a MenstruationSwitchButton
     *
     * @param context The context
     */
    constructor(context: Context) : super(context) {
        val root = LayoutInflater.from(getContext())
            .inflate(R.layout.widget_menstruation_switch_button, this, true)
        // Because attachToRoot is true, inflate returns this layout itself, so the findViewById
        // calls search the children that were just inflated.
        if (root != null) {
            mTvY = root.findViewById(R.id.tv_y)
            mTvN = root.findViewById(R.id.tv_n)
        }
    }

    /**
     * Constructor for a MenstruationSwitchButton
     *
     * @param context The context
     * @param attr    The attributes of the XML tag
     */
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        val root = LayoutInflater.from(getContext())
            .inflate(R.layout.widget_menstruation_switch_button, this, true)
        if (root != null) {
            mTvY = root.findViewById(R.id.tv_y)
            mTvN = root.findViewById(R.id.tv_n)
        }
    }

    fun toggle() {
        if (!checked) {
            checked = true
            mTvY?.setTextColor(Color.parseColor("#ffffffff"));
            mTvN?.setTextColor(Color.parseColor("#FF999999"));
            mTvY?.setBackgroundResource(R.drawable.bg_switch_item_bg_menstruation)
            mTvN?.setBackground(null)
        } else {
            checked = false
            mTvY?.setTextColor(Color.parseColor("#FF999999"));
            mTvN?.setTextColor(Color.parseColor("#ffffffff"));
            mTvY?.setBackground(null)
            mTvN?.setBackgroundResource(R.drawable.bg_switch_item_bg_menstruation)
        }
    }

    /**
     * Calls toggle only when the requested state differs, so passing the current value leaves both
     * the flag and the styles unchanged.
     */
    fun setSwitchChecked(isSwitchChecked: Boolean) {
        if (checked != isSwitchChecked) {
            toggle()
        }
    }
}
