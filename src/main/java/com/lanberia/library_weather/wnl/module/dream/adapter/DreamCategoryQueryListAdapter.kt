/*
 * Lists category entries by title and shows a right-hand divider only on even positions. The
 * holder caches the title and divider views. bindData sets the title from the cast list item and
 * chooses the divider's visibility from the position alone.
 */
package com.lanberia.library_weather.wnl.module.dream.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamCategory

class DreamCategoryQueryListAdapter : BaseRecyclerAdapter<Any, BaseViewHolder<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return DreamCategoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.wnl_view_holder_dream_category_query_list, parent, false)
        )
    }

    class DreamCategoryViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
        val titleView: TextView? = itemView.findViewById(R.id.tv_name)
        val dividerView: View? = itemView.findViewById(R.id.view_right_line)
        override fun bindData(obj: Any?, position: Int) {
            // A null item leaves the title unchanged, but the divider is still set because it
            // depends only on position; an item of another type fails the cast.
            val item: DTODreamCategory.DTODreamCategoryListItem? = obj as DTODreamCategory.DTODreamCategoryListItem?
            item?.let { data ->
                titleView?.text = data.title
            }
            // Only the left item of each row shows the right divider
            if (position%2==0){
                // For example, positions 0, 2 and 4 show the divider while 1, 3 and 5 hide it.
                // Both branches set visibility, so a recycled holder never keeps the state from
                // its previous position.
                dividerView?.visibility = View.VISIBLE
            }else{
                dividerView?.visibility = View.GONE
            }
        }
    }

}
