/*
 * Both outcomes build the channels from the two placement ids, so a failed channel request still
 * gives a page; the loaded list itself is never read.
 */
package app.news.list

import com.baidu.mobads.sdk.api.CpuChannelListManager
import com.baidu.mobads.sdk.api.CpuChannelResponse
import com.lanberia.library.ad.content.news.CustomNewsFragment
import kotlin.jvm.internal.Ref

/**
 * 百度频道列表回来（或失败）后建立资讯频道页；频道取自广告位的本地配置（见 CustomNewsFragment.setupChannels）。
 */
class NewsChannelListener(
    private val fragment: CustomNewsFragment,
    private val placeId: Ref.ObjectRef<String>,
    private val sdkPlaceId: Ref.ObjectRef<String>
) : CpuChannelListManager.CpuChannelListListener {

    override fun onChannelListLoaded(list: List<CpuChannelResponse>?) {
        // The ids are read from the Ref holders when the callback runs, so any value assigned
        // after construction is the one used.
        fragment.setupChannels(placeId.element, sdkPlaceId.element)
    }

    override fun onChannelListError(message: String?, code: Int) {
        fragment.setupChannels(placeId.element, sdkPlaceId.element)
    }
}
