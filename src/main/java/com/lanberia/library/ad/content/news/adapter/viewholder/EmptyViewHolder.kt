/*
 * Handles view types the adapter does not recognise and binds nothing into its layout.
 */
package com.lanberia.library.ad.content.news.adapter.viewholder

import android.view.View
import com.lanberia.library.ad.content.news.adapter.dto.IDTONewsListItem

class EmptyViewHolder(view: View) : BaseNewsViewHolder(view) {
    override fun bind(param: IDTONewsListItem?, position: Int) {

    }
}
