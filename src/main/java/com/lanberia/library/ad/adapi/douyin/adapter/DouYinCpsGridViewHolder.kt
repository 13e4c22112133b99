/*
 * Shows one grid entry's title and icon, and on click opens either a web page or a deeplink,
 * chosen by the entry's jump type. A null item returns early. A non-null item of another type
 * makes the cast throw.
 */
package com.lanberia.library.ad.adapi.douyin.adapter

import android.content.Intent
import android.net.Uri
import app.ad.image.ImageUtils
import app.ad.config.AppContext
import com.lanberia.library.ad.adapi.douyin.dto.DTODouYinCpsGrid
import com.lanberia.library.ad.databinding.AdViewHolderDouyinGirdBinding
import com.lanberia.library.ad.webview.AdWebViewActivity
import com.lanberia.library.ad.widget.recyclerview.BaseViewHolder

class DouYinCpsGridViewHolder(viewBinding: AdViewHolderDouyinGirdBinding) :
    BaseViewHolder<Any>(viewBinding.root) {
  var binding: AdViewHolderDouyinGirdBinding = viewBinding

  override fun bind(data: Any?, position: Int) {
    val gridItem = (data as DTODouYinCpsGrid.DTODouYinCpsGridItem?) ?: return

    binding.tvName.text = gridItem.title
    ImageUtils.loadUrlImage(binding.imgIcon, gridItem.icon)
  }

  override fun onPreClick(data: Any?, position: Int) {
    val gridItem = (data as DTODouYinCpsGrid.DTODouYinCpsGridItem?) ?: return

    // Jump type 1 opens the h5 link in AdWebViewActivity. Type 2 sends an ACTION_VIEW intent for
    // the deeplink. Any other value, including the default 0, does nothing.
    when (gridItem.jumpType) {
      1 -> AdWebViewActivity.start(AppContext.application, gridItem.stations?.h5, gridItem.title)
      2 -> {
        // Errors from parsing or starting the intent, such as no app handling the link, are caught
        // and printed, so the click is ignored.
        try {
          val deeplink = gridItem.stations?.deeplink ?: return
          val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
          // The intent is started from the application context rather than an activity, which
          // requires NEW_TASK.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          AppContext.application?.startActivity(intent)
        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
      else -> {}
    }
  }
}
