/*
 * Gson model for the grid response: an optional top banner and a list of grid items. Each item has
 * a jump type, a title, an icon URL and a stations object holding the h5 link and the deeplink
 * read by DouYinCpsGridViewHolder. Absent JSON keys leave fields null or at 0.
 */
package com.lanberia.library.ad.adapi.douyin.dto

import com.lanberia.library.ad.net.data.BaseAdDTO
import com.google.gson.annotations.SerializedName

class DTODouYinCpsGrid : BaseAdDTO() {
  /**
   * 顶部入口背景
   */
  @SerializedName("background_arr")
  var topBanner: DTODouYinCpsTopBanner? = null

  @SerializedName("list")
  var list: List<DTODouYinCpsGridItem>? = null

  /**
   * 网格
   */
  class DTODouYinCpsGridItem : BaseAdDTO() {
    /**
     * Stays 0 when absent, which the grid view holder treats as no action.
     */
    @SerializedName("jump_type")
    var jumpType: Int = 0
    @SerializedName("title")
    var title: String? = null
    @SerializedName("icon_url")
    var icon: String? = null
    @SerializedName("famous_stations")
    var stations: DTOFamousStations? = null
  }

  class DTOFamousStations : BaseAdDTO() {
    @SerializedName("h5_page_link")
    var h5: String? = null
    @SerializedName("deeplink")
    var deeplink: String? = null
  }

  /**
   * 顶部banner
   */
  class DTODouYinCpsTopBanner : BaseAdDTO() {
    @SerializedName("jump_type")
    var jumpType: Int = 0
    @SerializedName("title")
    var title: String? = null
    @SerializedName("background_img")
    var imgUrl: String? = null
    @SerializedName("famous_stations")
    var stations: DTOFamousStations? = null
  }
}
