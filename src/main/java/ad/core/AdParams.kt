/*
 * Holds a placement id, host container, enabled flag and x/y point that loaders read.
 */
package ad.core

import android.view.ViewGroup

class AdParams {
    /**
     * 广告代码位
     */
    var placeId: String? = null

    /**
     * 广告容器
     */
    var container: ViewGroup? = null

    var enabled: Boolean = false

    var pointX: Float = 0F
    var pointY: Float = 0F
}
