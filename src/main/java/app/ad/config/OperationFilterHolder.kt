package app.ad.config

import com.lanberia.library.ad.config.dto.DTOAdConfig

/**
 * 运营卡片过滤存取。
 */
object OperationFilterHolder {
    /**
     * Null means no filter is set. The predicate receives the app name, flavor name and card data;
     * each may be null, as a card's module key and value are for an ordinary h5 or deeplink card.
     */
    var operationFilter: ((appName: String?, flavorName: String?, data: DTOAdConfig.DTOOperationData?) -> Boolean)? = null
}
