/*
 * Article holder for the three-image layout, bound entirely by CommonNewsViewHolder.
 */
package com.lanberia.library.ad.content.news.adapter.viewholder

import android.view.View

class NewsThreeViewHolder(view: View) : CommonNewsViewHolder(view)
