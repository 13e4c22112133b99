package com.lanberia.library.ad.content.news.adapter.dto

import com.baidu.mobads.sdk.api.IBasicCPUData

/**
 * 百度资讯条目的交互状态回调；百度自己处理点击，这里不需要做什么。
 */
class BaiduInteractionListener : IBasicCPUData.CpuNativeStatusCB
