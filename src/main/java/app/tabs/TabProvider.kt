package app.tabs

import ui.tag.TagInfo

/**
 * Provides the order and set of tabs for the main navigation.
 */
interface TabProvider {
    /**
     * Whether the tab bar should be hidden.
     */
    fun isTabBarHidden(): Boolean

    /**
     * The list of tabs to be displayed.
     */
    fun getTabs(): List<TagInfo>
}
