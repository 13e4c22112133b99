/*
 * Fixes the bound item type to IDTONewsListItem for every holder in the news list.
 */
package com.lanberia.library.ad.content.news.adapter.viewholder

import android.view.View
import com.lanberia.library.ad.content.news.adapter.dto.IDTONewsListItem
import com.lanberia.library.ad.widget.recyclerview.BaseViewHolder

abstract class BaseNewsViewHolder(view: View) : BaseViewHolder<IDTONewsListItem>(view)
