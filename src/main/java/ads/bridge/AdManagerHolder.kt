package ads.bridge

import ad.core.AdManager

/**
 * Holds a mutable, nullable AdManager reference that starts as null, so readers must handle the
 * unset case.
 */
object AdManagerHolder {
    var adManager: AdManager? = null
}
