package lib.shared.ad.core.sdk.platform.download

import com.kwad.sdk.api.KsAppDownloadListener
import com.kwad.sdk.api.KsNativeAd
import com.lanberia.library.ad.adsdk.ks.custom.KsCustomSplashView

/**
 * 下载类快手广告的下载进度：写在广告的按钮上，结束或失败后恢复广告自己的按钮文字。
 */
class AdDownloadListener(
    private val holder: KsCustomSplashView.AdViewHolder,
    private val item: KsNativeAd
) : KsAppDownloadListener {

    override fun onIdle() {
        holder.downloadButton?.text = item.actionDescription
    }

    override fun onDownloadStarted() {
        holder.downloadButton?.text = "开始下载"
    }

    override fun onProgressUpdate(progress: Int) {
        holder.downloadButton?.text = "下载中 $progress%"
    }

    override fun onDownloadFinished() {
        holder.downloadButton?.text = "立即安装"
    }

    override fun onDownloadFailed() {
        holder.downloadButton?.text = item.actionDescription
    }

    override fun onInstalled() {
        holder.downloadButton?.text = "立即打开"
    }
}
