/*
 * Holds one listener at a time: setListener replaces the previous one, and null clears it.
 */
package app.news.baidu

/**
 * 资讯列表加载器的基类：持有加载结果的回调。
 */
abstract class AdLoaderBase {
    protected var loadCallback: NewsLoadCallback? = null

    fun setListener(listener: NewsLoadCallback?) {
        loadCallback = listener
    }
}
