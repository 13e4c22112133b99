/*
 * Contract for a channel's identifier, display name and enabled flag.
 */
package ad.core

interface ChannelSettings {
    fun getChannelId(): String

    fun getChannelName(): String

    fun isEnabled(): Boolean
}
