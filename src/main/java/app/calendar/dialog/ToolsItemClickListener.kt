/*
 * Routes grid clicks from the tools dialog. Item values 1 to 4 each start a NotepadToolLauncher
 * tool, with item 1 starting the default one. The dialog is then dismissed, even for a null or
 * unknown Int value.
 */
package app.calendar.dialog

import app.weather.util.NotepadToolLauncher
import com.lanberia.library_ui.recyclerview.BaseViewHolder

class ToolsItemClickListener(private val dialog: CalendarToolsDialog) : BaseViewHolder.OnItemClickListener {

    override fun onItemClick(item: Any?, position: Int) {
        when (item as Int?) {
            1 -> {
                NotepadToolLauncher.startDefaultTool()
            }
            2 -> {
                NotepadToolLauncher.startTool(0, 1, null)
            }
            3 -> {
                NotepadToolLauncher.startTool(0, 2, null)
            }
            4 -> {
                NotepadToolLauncher.startTool(0, 0, null)
            }
        }
        dialog.dismiss()
    }
}
