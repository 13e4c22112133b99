/*
 * Article holder for the two-image layout, bound entirely by CommonNewsViewHolder.
 */
package com.lanberia.library.ad.content.news.adapter.viewholder

import android.view.View

class NewsDoubleViewHolder(view: View) : CommonNewsViewHolder(view)
