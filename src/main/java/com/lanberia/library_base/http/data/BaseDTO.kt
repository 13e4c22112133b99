package com.lanberia.library_base.http.data

import com.lanberia.library_base.INoProguard
import java.io.Serializable

/**
 * 接口数据的基类，可放进 Intent 和 Bundle 传递
 */
open class BaseDTO : INoProguard, Serializable
