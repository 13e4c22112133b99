/*
 * Gives each operation template view a shared skeleton. The subclass names a layout, and the
 * constructor inflates it into this FrameLayout and finds the picture, title and close views by
 * fixed ids. The subclass's bindData then fills those views. Tapping the close image hides the
 * view and then notifies the registered CloseClickListener.
 */
package com.lanberia.library.ad.adsdk.operation.templateview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lanberia.library.ad.R
import com.lanberia.library.ad.config.dto.DTOAdConfig

/**
 * 运营位模板视图的基类
 */
abstract class BaseOperationView : FrameLayout {

    var mImgClose: ImageView? = null
    var mImgPic : ImageView? = null
    var mTvTitle: TextView? = null
    var mRootView: View? = null

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        // getLayoutId is called from the superclass constructor, before any subclass property is
        // initialized. A result of 0 skips inflation and leaves every view field null.
        if (getLayoutId() != 0) {
            // inflate with a non-null root attaches the layout and returns that root, so mRootView
            // is this FrameLayout itself.
            mRootView = LayoutInflater.from(context).inflate(getLayoutId(), this)
            mRootView?.apply {
                mImgPic = this.findViewById(R.id.img_custom_template_ad)
                mImgClose = this.findViewById(R.id.img_close)
                mTvTitle = this.findViewById(R.id.tv_custom_template_ad_title)
            }
            mImgClose?.setOnClickListener {
                onCloseClick(it)
            }
        }
    }

    constructor(context: Context) : super(context) {
        if (getLayoutId() != 0) {
            mRootView = LayoutInflater.from(context).inflate(getLayoutId(), this)
            mRootView?.apply {
                mImgPic = this.findViewById(R.id.img_custom_template_ad)
                mImgClose = this.findViewById(R.id.img_close)
                mTvTitle = this.findViewById(R.id.tv_custom_template_ad_title)
            }
            mImgClose?.setOnClickListener {
                onCloseClick(it)
            }
        }
    }

    /**
     * Set directly or through setOnCloseClickListener; while it is null, closing only hides the
     * view.
     */
    var mCloseClickListener: CloseClickListener? = null

    private fun onCloseClick(view: View) {
        // Because mRootView is this view, the whole template becomes GONE before the listener
        // runs.
        mRootView?.visibility = GONE
        mCloseClickListener?.onClose()
    }

    /**
     * 设置关闭的回调
     */
    open fun setOnCloseClickListener(closeClickListener: CloseClickListener) {
        this.mCloseClickListener = closeClickListener
    }

    /**
     * 获取布局 id
     */
    abstract fun getLayoutId(): Int

    /**
     * 绑定数据
     */
    abstract fun bindData(list: List<DTOAdConfig.DTOOperationData>?)

    interface CloseClickListener {
        fun onClose()
    }
}
