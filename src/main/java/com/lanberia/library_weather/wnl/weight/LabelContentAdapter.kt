/*
 * Renders list rows that each pair a label with a content text, for items that implement
 * LabelContentItem. Each view holder hides either text view when its string is null or blank.
 */
package com.lanberia.library_weather.wnl.weight

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R

/**
 * [LabelContentAdapter] <br></br>
 * 一个标签控件和内容的控件。
 */
class LabelContentAdapter : BaseRecyclerAdapter<Any, BaseViewHolder<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return LabelContentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.fortune_view_holder_label_content, parent, false))
    }

    /**
     * 一个标签控件和内容的数据。
     */
    interface LabelContentItem{

        fun getViewLabel():String?

        fun getViewContent():String?
    }

    /**
     * 一个标签控件和内容的控件。
     */
    class LabelContentViewHolder(view: View) : BaseViewHolder<Any>(view) {
        private var labelView: TextView? = null
        private var contentView: TextView? = null

        init {
            this.labelView = view.findViewById(R.id.tv_label)
            this.contentView = view.findViewById(R.id.tv_content)
        }

        override fun bindData(dto: Any?, position: Int) {
            // The adapter's item type is Any, so a non-null item that does not implement
            // LabelContentItem makes this cast throw. A null item leaves the holder's views
            // untouched, including text left from a recycled row.
            val item = dto as LabelContentItem?
            item?.let {
                // Label and content are hidden independently, so a row can show only one of them;
                // setting VISIBLE again undoes a GONE left on a recycled holder.
                if (it.getViewLabel().isNullOrBlank()) {
                    this.labelView?.visibility = View.GONE
                } else {
                    this.labelView?.visibility = View.VISIBLE
                    this.labelView?.text = it.getViewLabel()
                }


                if (it.getViewContent().isNullOrBlank()) {
                    this.contentView?.visibility = View.GONE
                } else {
                    this.contentView?.text = it.getViewContent()
                    this.contentView?.visibility = View.VISIBLE
                }
            }
        }


    }

}
