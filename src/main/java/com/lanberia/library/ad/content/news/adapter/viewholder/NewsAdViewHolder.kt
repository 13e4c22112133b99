/*
 * Loads a template ad into the row's container each time the row is bound, using the item's ad
 * sources and a width derived from the screen. The loader is created once per holder and reused
 * across binds. Loading happens only when the item carries sources and the row's context is an
 * Activity.
 */
package com.lanberia.library.ad.content.news.adapter.viewholder

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import ad.core.AdParams
import app.ad.config.AppContext
import ad.loader.TemplateAdLoader
import app.news.ad.holder.NewsAdListener
import com.lanberia.library.ad.R
import com.lanberia.library.ad.content.news.adapter.dto.IDTONewsListItem

class NewsAdViewHolder(view: View) : BaseNewsViewHolder(view) {

    var adParent: RelativeLayout? = null
    private var adContainer: FrameLayout? = null
    private var adLoader: TemplateAdLoader? = null

    init {
        itemView?.let {
            adContainer = it.findViewById(R.id.frame_ad_container)
            adParent = it.findViewById(R.id.rel_ad_parent)
        }
    }

    override fun bind(param: IDTONewsListItem?, position: Int) {
        if (adLoader == null) {
            adLoader = TemplateAdLoader()
        }
        val newsAdItem = param ?: return
        val adSources = newsAdItem.adSources ?: return
        if (itemView?.context is Activity) {
            val adParams = AdParams()
            val screenWidth = calculateScreenWidth(itemView?.context)
            val margin = calculateTemplateViewAdMargin()
            // pointX is the screen width minus a 32dp margin; a 1080-pixel screen at density 3
            // gives 1080 - 96.5 = 983.5.
            adParams.pointX = screenWidth - margin
            adParams.container = adContainer
            adLoader?.load(itemView?.context as Activity, adParams, adSources, NewsAdListener(this))
        }
    }

    // screen width in pixels, 0 when it cannot be read
    private fun calculateScreenWidth(context: Context?): Float {
        if (context == null) {
            return 0F
        }
        return try {
            val metrics = DisplayMetrics()
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(metrics)
            metrics.widthPixels.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            0F
        }
    }

    // 32dp in pixels, 96.5 when the density is unknown
    private fun calculateTemplateViewAdMargin(): Float {
        val resources = AppContext.application?.resources ?: return 96.5F
        val density = resources.displayMetrics.density
        // The 0.5 rounds the pixel value; 96.5 is the value density 3 would produce.
        return if (density == 0F) 96.5F else density * 32F + 0.5F
    }
}
