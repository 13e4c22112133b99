/*
 * Forwards a tab selection to MainActivity.switchTab with the selected TagInfo's tag; nothing
 * happens when TagInfo or its tag is null.
 */
package app.permission

import com.lanberia.jimiweather.home.MainActivity
import ui.tag.ItemListener
import ui.tag.TagInfo

class MainTabClickListener(private val activity: MainActivity) : ItemListener {
    override fun onItemChanged(index: Int, tagInfo: TagInfo?) {
        tagInfo?.tag?.let { MainActivity.switchTab(activity, it) }
    }
}
