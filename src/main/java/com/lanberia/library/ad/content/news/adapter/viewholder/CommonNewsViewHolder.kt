/*
 * Binds article rows for the layouts of types 1001 to 1006. Views are looked up once when the
 * holder is built. Each bind then copies the title, source and time, loads up to three images,
 * toggles the ad badge and lets the item attach its click handling to the row.
 */
package com.lanberia.library.ad.content.news.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ad.image.ImageUtils
import com.lanberia.library.ad.R
import com.lanberia.library.ad.content.news.adapter.dto.IDTONewsListItem

abstract class CommonNewsViewHolder(view: View) : BaseNewsViewHolder(view) {

    /**
     * All views are nullable and set through safe calls, so a layout that lacks one of these ids
     * still binds the rest.
     */
    private var titleView: TextView? = null
    private var sourceView: TextView? = null
    private var timeView: TextView? = null
    private var firstImageView: ImageView? = null
    private var secondImageView: ImageView? = null
    private var thirdImageView: ImageView? = null
    private var adSourceParent: LinearLayout? = null


    init {
        itemView?.let {
            titleView = it.findViewById(R.id.tv_news_title)
            sourceView = it.findViewById(R.id.tv_news_source)
            timeView = it.findViewById(R.id.tv_news_time)
            firstImageView = it.findViewById(R.id.img_news_1)
            secondImageView = it.findViewById(R.id.img_news_2)
            thirdImageView = it.findViewById(R.id.img_news_3)
            adSourceParent = it.findViewById(R.id.linear_ad_source_parent)
        }
    }

    override fun bind(param: IDTONewsListItem?, position: Int) {
        bindNews(param)
    }

    override fun onPreClick(param: IDTONewsListItem?, position: Int) {
    }

    /**
     * The click hookup runs after the views are filled and on every bind, so a recycled row is
     * registered again for whatever item it now shows.
     */
    private fun bindNews(param: IDTONewsListItem?) {
        param?.let {
            titleView?.text = it.newsTitle
            sourceView?.text = it.newsSource
            timeView?.text = it.newsPublishTime

            // 图片容错
            val newsImageUrls = it.newsImageUrls
            // A null list loads nothing, and an empty list puts the placeholder in all three
            // slots. One or two URLs fill only that many leading slots, while three or more fill
            // all three and ignore the rest.
            newsImageUrls?.let {
                when {
                    newsImageUrls.size == 1 -> {
                        ImageUtils.loadUrlImage(firstImageView, newsImageUrls[0])
                    }
                    newsImageUrls.size == 2 -> {
                        ImageUtils.loadUrlImage(firstImageView, newsImageUrls[0])
                        ImageUtils.loadUrlImage(secondImageView, newsImageUrls[1])
                    }
                    newsImageUrls.size >= 3 -> {
                        ImageUtils.loadUrlImage(firstImageView, newsImageUrls[0])
                        ImageUtils.loadUrlImage(secondImageView, newsImageUrls[1])
                        ImageUtils.loadUrlImage(thirdImageView, newsImageUrls[2])
                    }
                    else -> {
                        ImageUtils.loadResourceImage(firstImageView, R.mipmap.news_empty)
                        ImageUtils.loadResourceImage(secondImageView, R.mipmap.news_empty)
                        ImageUtils.loadResourceImage(thirdImageView, R.mipmap.news_empty)
                    }
                }
            }

            when {
                // Type 3 is what DTOBaiduProxy reports for SDK ads.
                it.newsContentType == 3 -> {
                    // 显示标志
                    adSourceParent?.visibility = View.VISIBLE
                }
                else -> {
                    adSourceParent?.visibility = View.GONE
                }
            }
        }

        // 总附加点击
        param?.handleClick(itemView)
    }
}
