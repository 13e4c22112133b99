/*
 * A horizontal row whose child views are the navigation items, paired by index with the entries in
 * items. Selection comes from onItemClick, setSelected or setSelectedWithTag; each marks one child
 * selected, clears the rest and reports the index and TagInfo to the ItemListener.
 */
package com.lanberia.library_ui.bottomnavigation

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import ui.tag.ItemListener
import ui.tag.TagInfo

class BottomNavigationView : LinearLayout {

    var items = mutableListOf<TagInfo>()
    var selectedIndex: Int = 0

    var iBottomNavigationSelectListener: ItemListener? = null

    constructor(context: Context?) : super(context) {
        orientation = HORIZONTAL
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        orientation = HORIZONTAL
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = HORIZONTAL
    }


    /**
     * Clicking the item that is already selected returns early with no callback; only this method
     * writes selectedIndex.
     */
    fun onItemClick(itemView: View, index: Int, item: TagInfo, v: View) {
        if (itemView.isSelected) {
            return
        }
        for (i in 0 until childCount) {
            val itemV = getChildAt(i)
            itemV.isSelected = false
        }
        itemView.isSelected = true
        selectedIndex = index
        iBottomNavigationSelectListener?.onItemChanged(index, item)
    }


    fun setBottomNavigationSelectListener(listener: ItemListener) {
        iBottomNavigationSelectListener = listener
    }


    /**
     * Notifies even when the index is already selected; an index with no child clears every child
     * without a callback, and a child with no matching items entry is selected silently.
     */
    fun setSelected(index: Int) {
        for (i in 0 until childCount) {
            val itemView = getChildAt(i)
            if (i == index) {
                itemView.isSelected = true
                if (i < items.size) {
                    iBottomNavigationSelectListener?.onItemChanged(i, items[i])
                }
            }
            else {
                itemView.isSelected = false
            }
        }
    }


    /**
     * The first item with an equal tag wins, TextUtils.equals treats two nulls as equal, and no
     * match leaves the selection unchanged.
     */
    fun setSelectedWithTag(tag: String) {
        for ((i, item) in items.withIndex()) {
            if (TextUtils.equals(item.tag, tag)) {
                setSelected(i)
                break
            }
        }
    }
}
