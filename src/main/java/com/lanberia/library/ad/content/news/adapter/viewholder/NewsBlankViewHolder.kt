/*
 * Article holder for the blank layout, bound entirely by CommonNewsViewHolder.
 */
package com.lanberia.library.ad.content.news.adapter.viewholder

import android.view.View

class NewsBlankViewHolder(view: View) : CommonNewsViewHolder(view)
