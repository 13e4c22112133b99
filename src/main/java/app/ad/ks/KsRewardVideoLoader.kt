/*
 * Loads one reward video from the KsAdSDK for the place id held by the AdSourceLoader base and
 * shows it at once on the given activity, reporting to a ChainAdCallback. A request error, an
 * empty result, or a first ad that is not enabled is reported as onFail. Reward verification is
 * reported as onLoadSuccess, and a closed video page as onAdDismiss. The load listener holds the
 * callback and activity and builds the interaction listener only after a usable ad arrives, so
 * nothing is shown before loading finishes.
 */
package app.ad.ks

import app.ad.listener.ChainAdCallback
import ad.loader.AdSourceLoader
import androidx.fragment.app.FragmentActivity
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsRewardVideoAd
import com.kwad.sdk.api.KsScene

class KsRewardVideoLoader : AdSourceLoader() {

    override fun loadAd(activity: FragmentActivity, listener: ChainAdCallback?) {
        var placeId: Long = 0
        try {
            // A null sdkPlaceId gives 0. A value that toLong cannot parse, such as "12a", throws,
            // is printed, and also leaves 0.
            placeId = sdkPlaceId?.toLong() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val scene = KsScene.Builder(placeId) //广告位id
            .build()
        // If getLoadManager returns null, the request at the end is skipped and the listener is
        // never called, so the chain gets neither onFail nor success.
        val loadManager: KsLoadManager? = KsAdSDK.getLoadManager()

        //激励广告监听
        class KsRewardLoadListener(
            private val listener: ChainAdCallback?,
            private val activity: FragmentActivity
        ) : KsLoadManager.RewardVideoAdListener {
            // A load failure is passed on as onFail, so the chain moves on to the next source.
            override fun onError(code: Int, msg: String?) {
                //广告拉取失败回调
                //推进责任链
                listener?.onFail()
            }

            // Left empty, so only onRewardVideoAdLoad decides the outcome.
            override fun onRewardVideoResult(list: List<KsRewardVideoAd?>) {
            }

            override fun onRewardVideoAdLoad(list: List<KsRewardVideoAd>?) {
                // An empty list or a disabled ad is passed on as onFail, so the chain moves on
                // to the next source.
                if (!list.isNullOrEmpty()) {
                    // Only the first ad in the list is used, and any others are ignored.
                    val ad = list[0]
                    if (ad.isAdEnable) {
                        //广告交互监听
                        class KsRewardInteractionListener(
                            private val listener: ChainAdCallback?
                        ) : KsRewardVideoAd.RewardAdInteractionListener {
                            /**
                             * Clicks, play events and skips are not passed to the chain; only
                             * reward verification and page dismiss reach the callback.
                             */
                            override fun onAdClicked() {
                            }

                            override fun onPageDismiss() {
                                //激励视频页面关闭回调
                                //推进责任链
                                listener?.onAdDismiss()
                            }

                            override fun onVideoPlayEnd() {
                                //视频播放结束回调
                            }

                            override fun onVideoPlayError(code: Int, extra: Int) {
                                //视频播放错误回调
                            }

                            override fun onVideoPlayStart() {
                                //视频播放开始回调
                            }

                            override fun onVideoSkipToEnd(playDuration: Long) {
                            }

                            /**
                             * Both onRewardVerify overloads report onLoadSuccess, so if both are
                             * invoked the callback runs twice.
                             */
                            override fun onRewardVerify() {
                                //广告任务完成回调
                                //激励验证成功
                                //推进责任链
                                listener?.onLoadSuccess()
                            }

                            /**
                             * The map argument is ignored, so this overload behaves the same as
                             * the one without arguments.
                             */
                            override fun onRewardVerify(map: Map<String, Any>?) {
                                //广告任务完成回调
                                //激励验证成功
                                //推进责任链
                                listener?.onLoadSuccess()
                            }

                            override fun onExtraRewardVerify(extraRewardType: Int) {
                                //额外的奖励验证回调
                            }

                            override fun onRewardStepVerify(
                                taskType: Int,
                                currentTaskStatus: Int
                            ) {
                                //阶梯模式任务通知回调
                            }
                        }
                        //广告交互监听
                        ad.setRewardAdInteractionListener(KsRewardInteractionListener(listener))
                        //广告展示
                        ad.showRewardVideoAd(activity, null)
                    } else {
                        listener?.onFail()
                    }
                } else {
                    listener?.onFail()
                }
            }
        }

        //请求广告
        loadManager?.loadRewardVideoAd(scene, KsRewardLoadListener(listener, activity))
    }

}
