package app.ad.operation

/**
 * [OperationAdBinder.bind] 的默认空操作。
 */
internal val NoOpAction: () -> Unit = {}
