/*
 * Callback for a change at a list position; the content passed may be null.
 */
package ui.tag

interface ItemListener {
    fun onItemChanged(itemPosition: Int, content: TagInfo?)
}
