/*
 * Routes the base fragment's bindViews and bindListeners hooks to findViews and setupListeners,
 * which do nothing by default, so a subclass overrides only what it needs but must supply
 * getScrollView.
 */
package com.lanberia.library_weather.wnl.module.share

import android.view.View
import androidx.core.widget.NestedScrollView
import com.lanberia.library_base.base.mvp.BaseOldFragment

/**
 * 分享页的基类：加载 getLayoutId 的布局，依次调用 initViews、findViews、setListeners、setupListeners；
 * 分享时截取 getScrollView 给出的滚动内容
 */
abstract class BaseShareFragment : BaseOldFragment() {

    /**
     * 查找控件
     */
    open fun findViews(view: View?) {}

    /**
     * 设置监听
     */
    open fun setupListeners() {}

    /**
     * 要截图分享的滚动视图
     */
    abstract fun getScrollView(): NestedScrollView?

    override fun bindViews(view: View) {
        findViews(view)
    }

    override fun bindListeners() {
        setupListeners()
    }
}
