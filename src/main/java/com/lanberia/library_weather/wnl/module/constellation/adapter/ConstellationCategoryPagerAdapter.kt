/*
 * Shows one constellation name per banner page in the fortune category layout, binding the name
 * text and an icon looked up from ConstellationRepository.
 */
package com.lanberia.library_weather.wnl.module.constellation.adapter

import app.constellation.ui.ConstellationRepository
import com.lanberia.library_weather.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * 星座类别轮播：每页是一个星座的图标与名称
 */
class ConstellationCategoryPagerAdapter : BaseBannerAdapter<String>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.fortune_view_holder_constellation_category

    override fun bindData(holder: BaseViewHolder<String>, data: String?, position: Int, pageSize: Int) {
        // The same string keys the icon lookup and is shown as the name, so both follow the page's
        // item.
        holder.setImageResource(R.id.img_icon, ConstellationRepository.getIconRes(data))
        holder.setText(R.id.tv_name, data)
    }
}
