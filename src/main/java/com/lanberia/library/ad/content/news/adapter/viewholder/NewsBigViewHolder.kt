/*
 * Article holder for the big-image layout, bound entirely by CommonNewsViewHolder.
 */
package com.lanberia.library.ad.content.news.adapter.viewholder

import android.view.View

class NewsBigViewHolder(view: View) : CommonNewsViewHolder(view)
