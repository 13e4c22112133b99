/*
 * Shows dream category items as rows, each with an icon loaded from a URL and a name. The adapter
 * inflates one layout per row, and the holder looks up its two views once. bindData then casts
 * each untyped item to a category item and fills those views.
 */
package com.lanberia.library_weather.wnl.module.dream.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.info.loadUrlImage
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamCategory

class DreamCategoryAdapter : BaseRecyclerAdapter<Any, BaseViewHolder<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        return DreamCategoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.wnl_view_holder_dream_category_item, parent, false)
        )
    }

    class DreamCategoryViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
        /**
         * Looked up once per holder and reused on every bind; both are nullable, so a missing view
         * is skipped.
         */
        val iconView: ImageView? = itemView.findViewById(R.id.img_category_icon)
        val nameView: TextView? = itemView.findViewById(R.id.tv_category_name)
        override fun bindData(obj: Any?, position: Int) {
            // The cast throws if the item is of another type, and a null item skips binding
            // entirely.
            val item: DTODreamCategory.DTODreamCategoryItem? = obj as DTODreamCategory.DTODreamCategoryItem?
            item?.let { data ->
                loadUrlImage(iconView, data.icon)
                nameView?.text = data.name
            }
        }
    }

}
