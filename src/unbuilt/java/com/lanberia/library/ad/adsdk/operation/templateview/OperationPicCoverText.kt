package com.lanberia.library.ad.adsdk.operation.templateview

import android.content.Context
import app.ad.core.common.operation.template.binding.OperationViewBinder
import com.lanberia.library.ad.config.dto.DTOAdConfig

/**
 * 图片覆盖文字的广告样式
 */
class OperationPicCoverText(context: Context) : BaseOperationView(context) {

    /**
     * Only the first item is shown; a null or empty list leaves the views as last bound.
     */
    override fun bindData(list: List<DTOAdConfig.DTOOperationData>?) {
        if (!list.isNullOrEmpty()) {
            // The close image is passed as clickView, so the binder receives it as the click
            // target.
            OperationViewBinder.bind(
                list[0],
                mRootView,
                mImgPic,
                mTvTitle,
                clickView = mImgClose
            )
        }
    }

    override fun getLayoutId(): Int = com.lanberia.library.ad.R.layout.ad_view_custom_template_pic_cover_text
}
