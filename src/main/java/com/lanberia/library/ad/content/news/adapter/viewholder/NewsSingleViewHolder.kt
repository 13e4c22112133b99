/*
 * Article holder for the single-image layout, bound entirely by CommonNewsViewHolder.
 */
package com.lanberia.library.ad.content.news.adapter.viewholder

import android.view.View

class NewsSingleViewHolder(view: View) : CommonNewsViewHolder(view)
