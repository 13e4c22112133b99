package app.news.baidu

import com.lanberia.library.ad.content.news.adapter.dto.IDTONewsListItem

/**
 * 资讯列表一次加载的结果。
 */
interface NewsLoadCallback {
    /**
     * @param newsList 资讯与插入的广告位
     * @param count 本次加载到的资讯条数（不含广告位）
     * @param isRefresh 是否为刷新（否则为加载更多）
     */
    fun onLoaded(newsList: MutableList<out IDTONewsListItem>?, count: Int, isRefresh: Boolean)

    fun onFailed()
}
