/*
 * Turns news list items into RecyclerView rows. Each item reports a numeric item type, that number
 * becomes the row's view type, and the matching layout is inflated together with its holder class.
 * Types 1001 to 1006 get article layouts backed by CommonNewsViewHolder subclasses, 2001 gets the
 * ad-loading holder, and any other value falls back to an empty holder. Binding is left to
 * BaseAdapter and the holders.
 */
package com.lanberia.library.ad.content.news.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library.ad.R
import com.lanberia.library.ad.content.news.adapter.dto.IDTONewsListItem
import com.lanberia.library.ad.content.news.adapter.viewholder.EmptyViewHolder
import com.lanberia.library.ad.content.news.adapter.viewholder.NewsAdViewHolder
import com.lanberia.library.ad.content.news.adapter.viewholder.NewsBigViewHolder
import com.lanberia.library.ad.content.news.adapter.viewholder.NewsBlankViewHolder
import com.lanberia.library.ad.content.news.adapter.viewholder.NewsDoubleViewHolder
import com.lanberia.library.ad.content.news.adapter.viewholder.NewsSingleViewHolder
import com.lanberia.library.ad.content.news.adapter.viewholder.NewsThreeViewHolder
import com.lanberia.library.ad.content.news.adapter.viewholder.NewsVideoViewHolder
import com.lanberia.library.ad.widget.recyclerview.BaseAdapter

class CustomNewsListAdapter: BaseAdapter() {

    /**
     * A null item yields 0, which no branch below matches, so it ends up in the empty layout; a
     * non-null item that is not an IDTONewsListItem makes the cast throw.
     */
    override fun getItemViewType(position: Int): Int {
        return (getItem(position) as IDTONewsListItem?)?.newsItemType ?: 0
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself. For example,
     * a DTOBaiduProxy with three small images reports 1004 and gets the three-image layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // view types are the values returned by IDTONewsListItem.getNewsItemType()
        return when (viewType) {
            1001 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_news_blank, parent, false)
                NewsBlankViewHolder(view)
            }

            1002 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_news_single, parent, false)
                NewsSingleViewHolder(view)
            }

            1003 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_news_double, parent, false)
                NewsDoubleViewHolder(view)
            }

            1004 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_news_three, parent, false)
                NewsThreeViewHolder(view)
            }

            1005 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_news_big, parent, false)
                NewsBigViewHolder(view)
            }

            1006 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_news_video, parent, false)
                NewsVideoViewHolder(view)
            }

            // 2001 is the type DTONewsAd always reports, so ad entries land here.
            2001 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_news_ad_sdk, parent, false)
                NewsAdViewHolder(view)
            }

            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_news_empty, parent, false)
                EmptyViewHolder(view)
            }
        }
    }
}
