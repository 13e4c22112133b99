/*
 * Turns the Baidu SDK's channel responses into DTOChannel items for the caller. It substitutes
 * AdConfigManager.getDefaultChannels(placeId) on an error or when the SDK returns nothing usable.
 * With a null callback the results are dropped.
 */
package app.ad.config

import com.baidu.mobads.sdk.api.CpuChannelListManager
import com.baidu.mobads.sdk.api.CpuChannelResponse
import com.lanberia.library.ad.config.dto.DTOAdConfig

/**
 * [AdConfigManager.loadChannelList] 使用的百度频道列表回调。
 * 根据 [placeId] 填充或补齐默认频道，并回传可选的 [callback]。
 */
internal class ChannelListCallback(
    private val placeId: String,
    private val callback: ((List<DTOAdConfig.DTOChannel>) -> Unit)?
) : CpuChannelListManager.CpuChannelListListener {

    override fun onChannelListError(message: String?, code: Int) {
        // The default list is empty unless the place is configured as a Baidu news place, so the
        // caller may receive an empty list.
        callback?.invoke(AdConfigManager.getDefaultChannels(placeId))
    }

    override fun onChannelListLoaded(list: List<CpuChannelResponse>?) {
        val channelList = mutableListOf<DTOAdConfig.DTOChannel>()
        list?.let {
            for (response in it) {
                val channel = DTOAdConfig.DTOChannel().apply {
                    channelId = response.channelId.toString()
                    title = response.channelName
                }
                channelList.add(channel)
            }
        }
        // Both a null and an empty SDK list reach this point, and the defaults are then passed on
        // unchanged.
        if (channelList.isEmpty()) {
            val defaultChannels = AdConfigManager.getDefaultChannels(placeId)
            if (defaultChannels.isNotEmpty()) {
                channelList.addAll(defaultChannels)
            }
        }
        callback?.invoke(channelList)
    }
}
