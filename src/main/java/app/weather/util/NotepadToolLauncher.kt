package app.weather.util

import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.notepad.db.entity.FestivalEntity

/**
 * Opens the notepad tools that the calendar's tool dialog offers.
 */
object NotepadToolLauncher {

    /** A new note. */
    @JvmStatic
    fun startDefaultTool() {
        ARouter.getInstance().build("/notepad/notepadCreate").navigation()
    }

    /**
     * The festival editor: pageType and festivalType as its extras take them (festival type 0
     * birthday, 1 anniversary, 2 countdown); a null entity creates a new one.
     */
    @JvmStatic
    fun startTool(pageType: Int, festivalType: Int, entity: FestivalEntity?) {
        ARouter.getInstance().build("/notepad/festivalCreate")
            .withInt("arg_page_type", pageType)
            .withInt("arg_festival_type", festivalType)
            .withSerializable("arg_festival_entity", entity)
            .navigation()
    }
}
