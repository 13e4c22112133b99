/*
 * Each ad event only sets the visibility of the holder's adParent; GONE takes the slot's space out
 * of the row, and a null adParent is left alone.
 */
package app.news.ad.holder

import android.view.View
import app.ad.listener.AdEventListener
import com.lanberia.library.ad.content.news.adapter.viewholder.NewsAdViewHolder

/**
 * 资讯列表中的广告位：广告展示时显示，没有广告或被关闭时收起。
 */
class NewsAdListener(private val holder: NewsAdViewHolder) : AdEventListener {
    override fun onAdError(code: Int, message: String?) {
        holder.adParent?.visibility = View.GONE
    }

    override fun onAdDismiss() {
        holder.adParent?.visibility = View.GONE
    }

    override fun onAdShow() {
        holder.adParent?.visibility = View.VISIBLE
    }
}
