/*
 * Maps channel settings onto user data: the uuid as the id, the token as the name, and VIP status
 * as the enabled flag. Null strings become empty ones.
 */
package app.bridge

import ad.core.ChannelSettings
import app.user.UserManager

class WeatherInfoProvider : ChannelSettings {
    override fun getChannelId(): String = UserManager.getUuid().orEmpty()

    override fun getChannelName(): String = UserManager.getToken().orEmpty()

    override fun isEnabled(): Boolean = UserManager.isVip()
}
