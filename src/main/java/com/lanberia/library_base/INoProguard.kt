package com.lanberia.library_base

/**
 * 标记接口：实现它的类（接口数据、数据库实体）在混淆时保留字段名
 */
interface INoProguard
