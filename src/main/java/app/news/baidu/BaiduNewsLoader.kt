/*
 * Every page of Baidu content becomes list rows, configured ad rows are added, and the result goes
 * to the listener given through setListener. The manager is built with CpuListener, which sends
 * loaded pages to notifyLoaded and errors to notifyFailed. The caller should call setRefresh
 * before each request so the page is reported as a refresh or a load-more.
 */
package app.news.baidu

import android.app.Activity
import app.ad.config.AdConfigManager
import app.ad.config.AppContext
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.lanberia.library.ad.content.news.adapter.dto.DTOBaiduProxy
import com.lanberia.library.ad.content.news.adapter.dto.DTONewsAd
import com.lanberia.library.ad.content.news.adapter.dto.IDTONewsListItem
import java.util.HashMap
import java.util.UUID

/**
 * 百度内容联盟资讯：每页资讯包成列表行，按广告位 [placeId] 的 news_config 在指定位置插入广告位。
 * 请求由调用方经 [cpuManager] 发出。
 */
class BaiduNewsLoader(activity: Activity, private val placeId: String?, private val sdkPlaceId: String?) : AdLoaderBase() {

    /** 本加载器的用户标识，随请求发给百度 */
    val requestKey: String = UUID.randomUUID().toString().replace("-", "").substring(0, 16)

    /**
     * Created with the loader, so every request made through it reports to this loader's
     * CpuListener.
     */
    val cpuManager: NativeCPUManager? = NativeCPUManager(
        activity,
        AdConfigManager.getBaiduAppIdCache(AppContext.appConfig?.baiduAppId ?: ""),
        CpuListener()
    )

    /**
     * Starts as true, so a page that arrives before any setRefresh call is reported as a refresh.
     */
    private var isRefresh = true

    fun setRefresh(isRefresh: Boolean) {
        this.isRefresh = isRefresh
    }

    fun getPosId(): String = sdkPlaceId ?: ""

    fun notifyFailed() {
        loadCallback?.onFailed()
    }

    private fun notifyLoaded(list: List<IBasicCPUData>?) {
        val items: MutableList<IDTONewsListItem> = mutableListOf()
        list?.forEach { items.add(DTOBaiduProxy(it)) }
        // Counted before any ads go in, so count covers news only: 10 news items and 2 ads give a
        // list of 12 with count 10.
        val count = items.size
        // Ads go in by ascending index; an index past the end of this page is left out.
        AdConfigManager.getAdPlace(placeId)?.newsConfigs?.newsAd
            ?.filter { it.adList != null }
            ?.sortedBy { it.index }
            ?.forEach { newsAd ->
                if (newsAd.index in 0..items.size) {
                    // An index equal to the current size appends. Each insert shifts the rows
                    // after it, so later indexes count the ads already placed: with ads at 3 and 6
                    // on ten items, five news items come before the second ad.
                    items.add(newsAd.index, DTONewsAd(newsAd.adList))
                }
            }
        loadCallback?.onLoaded(items, count, isRefresh)
    }

    private inner class CpuListener : NativeCPUManager.CPUAdListener {
        override fun onAdLoaded(list: List<IBasicCPUData>?) {
            notifyLoaded(list)
        }

        /**
         * Every SDK error becomes one onFailed call; the message and code are not passed on.
         */
        override fun onAdError(message: String?, code: Int) {
            notifyFailed()
        }

        override fun onDisLikeAdClick(reason: Int, message: String?) {}

        override fun onExitLp() {}

        override fun onLpCustomEventCallBack(data: HashMap<String, Any>?) {}

        override fun onVideoDownloadSuccess() {}

        override fun onVideoDownloadFailed() {}
    }
}
