/*
 * Article holder for the video layout, bound entirely by CommonNewsViewHolder.
 */
package com.lanberia.library.ad.content.news.adapter.viewholder

import android.view.View

class NewsVideoViewHolder(view: View) : CommonNewsViewHolder(view)
