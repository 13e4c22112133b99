/*
 * Gson model for one page of products plus a next_data string. DouYinCpsListViewHolder reads each
 * product's cover, title, detail URL, sales and both prices.
 */
package com.lanberia.library.ad.adapi.douyin.dto

import com.lanberia.library.ad.net.data.BaseAdDTO
import com.google.gson.annotations.SerializedName

class DTODouYinCpsList : BaseAdDTO() {
  @SerializedName("next_data")
  var nextData: String? = null

  @SerializedName("list")
  var products: List<DTOProduct>? = null

  class DTOProduct : BaseAdDTO() {
    @SerializedName("product_id")
    var productId: Long = 0

    @SerializedName("title")
    var title: String? = null

    @SerializedName("cover")
    var cover: String? = null

    @SerializedName("detail_url")
    var detailUrl: String? = null

    @SerializedName("sales")
    var sales: Long = 0

    /**
     * Both prices are integer fen. couponPrice stays 0 when absent, so the list price is shown.
     */
    @SerializedName("price")
    var price: Int = 0

    @SerializedName("coupon_price")
    var couponPrice: Int = 0

    @SerializedName("shop_name")
    var shopName: String? = null
  }
}
