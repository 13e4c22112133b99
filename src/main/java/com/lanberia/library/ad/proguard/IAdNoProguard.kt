package com.lanberia.library.ad.proguard

/**
 * 标记接口：实现它的广告库类（接口数据）在混淆时保留字段名
 */
interface IAdNoProguard
