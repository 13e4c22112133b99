package com.lanberia.library.ad.net.data

import com.lanberia.library.ad.proguard.IAdNoProguard
import java.io.Serializable

/**
 * 广告库接口数据的基类，可放进 Intent 和 Bundle 传递
 */
open class BaseAdDTO : IAdNoProguard, Serializable
