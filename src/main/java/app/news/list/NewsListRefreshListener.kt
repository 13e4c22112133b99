/*
 * Both gestures reload the fragment's current cpuChannelId, read when the gesture happens;
 * loadNews gets true for a refresh and false for a load-more.
 */
package app.news.list

import com.lanberia.library.ad.content.news.CustomNewListFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 资讯列表下拉刷新取第一页，上拉加载下一页。
 */
class NewsListRefreshListener(private val fragment: CustomNewListFragment) : OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.loadNews(fragment.cpuChannelId, true)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.loadNews(fragment.cpuChannelId, false)
    }
}
