/*
 * Binds one product card. It sizes the cover by position, loads the cover image and shows the
 * title. It shows the coupon price if there is one, otherwise the list price, plus a sales line. A
 * click opens the product's detail URL in AdWebViewActivity. Prices arrive as integer fen and are
 * shown in yuan, with any fractional digits in a smaller size.
 */
package com.lanberia.library.ad.adapi.douyin.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView
import app.ad.config.AppContext
import app.ad.image.ImageUtils
import com.lanberia.library.ad.adapi.douyin.dto.DTODouYinCpsList
import com.lanberia.library.ad.databinding.AdViewHolderDouyinListBinding
import com.lanberia.library.ad.webview.AdWebViewActivity
import com.lanberia.library.ad.widget.recyclerview.BaseViewHolder

class DouYinCpsListViewHolder(viewBinding: AdViewHolderDouyinListBinding) :
    BaseViewHolder<Any>(viewBinding.root) {
  var binding: AdViewHolderDouyinListBinding = viewBinding

  override fun bind(data: Any?, position: Int) {
    val product = (data as DTODouYinCpsList.DTOProduct?) ?: return

    // 根据卡片大小修改图片的高度
    when (position) {
      // Position 1 gets a 160dp cover and every other position 200dp. The height is written into
      // the view's existing layout params.
      1 -> {
        val layoutParams = binding.imgCover.layoutParams
        layoutParams.height = dp2px(160f)
      }
      else -> {
        val layoutParams = binding.imgCover.layoutParams
        layoutParams.height = dp2px(200f)
      }
    }

    ImageUtils.loadUrlImage(binding.imgCover, product.cover)
    binding.tvTitle.text = product.title
    // Any positive coupon price replaces the list price and shows the coupon label. Zero or a
    // negative value shows price and hides the label.
    if (product.couponPrice > 0) {
      setPriceText(binding.tvPrice, product.couponPrice)
      binding.tvCouponPrice.visibility = View.VISIBLE
    } else {
      setPriceText(binding.tvPrice, product.price)
      binding.tvCouponPrice.visibility = View.GONE
    }

    // 销量
    binding.tvSales.text = if (product.sales > 10000L) {
      "${product.sales / 10000}万+人付款"
    } else {
      "${product.sales}人已付款"
    }
  }

  override fun onPreClick(data: Any?, position: Int) {
    val product = data as DTODouYinCpsList.DTOProduct?

    AdWebViewActivity.start(AppContext.application, product?.detailUrl, product?.title)
  }

  /**
   * 设置价格的TextView
   * @param tv 需要设置的textview
   * @param priceFen 需要设置的数值（单位 分）
   */
  fun setPriceText(tv: TextView, priceFen: Int) {
    try {
      // Only amounts with a positive fen remainder get split sizes. For example, 1990 fen becomes
      // "19.9", with "19." at 20 and "9" at 16. Whole amounts such as 2000 fall through to the
      // plain "20.0", as do negative values.
      if (priceFen % 100 > 0) {
        val text = (priceFen / 100.0f).toString()
        val endIndex = text.indexOf(".")
        if (endIndex > 0) {
          val span = SpannableStringBuilder(text)
          // 整数部分和小数点用20sp，小数部分用16sp

          val absoluteSizeSpan1 = AbsoluteSizeSpan(20, true)

          // Passing true means the sizes are in device-independent units.
          span.setSpan(
              absoluteSizeSpan1, 0, endIndex + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
          )

          val ab = AbsoluteSizeSpan(16, true)
          span.setSpan(ab, endIndex + 1, text.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

          tv.text = span
          return
        }
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }

    // 正常展示
    tv.text = (priceFen / 100.0f).toString()
  }

  // dp转px，取不到屏幕密度时按3倍计算
  private fun dp2px(dp: Float): Int {
    // Adding 0.5 before truncating rounds to the nearest pixel. For example, 160dp at density 3
    // gives 480.5, which becomes 480.
    if (dp == 0f) return 0
    val px = AppContext.application?.resources?.let {
      val density = it.displayMetrics.density
      (if (density == 0f) dp * 3f else density * dp) + 0.5f
    } ?: (dp * 3f + 0.5f)
    return px.toInt()
  }
}
