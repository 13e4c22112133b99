package com.lanberia.library.ad.adsdk.operation.templateview

import android.content.Context
import app.ad.operation.OperationAdBinder
import com.lanberia.library.ad.config.dto.DTOAdConfig

/**
 * 文字在上，图片在下的广告样式
 */
class OperationAboveTextBelowPic(context: Context) : BaseOperationView(context) {

    /**
     * Only the first item is shown; a null or empty list leaves the views as last bound.
     */
    override fun bindData(list: List<DTOAdConfig.DTOOperationData>?) {
        if (!list.isNullOrEmpty()) {
            // The root view takes the click; the close image is shown only when the data asks
            // for a close button.
            OperationAdBinder.bind(
                list[0],
                mRootView,
                mImgPic,
                mTvTitle,
                closeImageView = mImgClose
            )
        }
    }

    override fun getLayoutId(): Int = com.lanberia.library.ad.R.layout.ad_view_custom_template_above_text_below_pic
}
