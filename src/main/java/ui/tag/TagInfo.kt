/*
 * Mutable tag record holding a tag string, a level and optional content, all copied from the
 * constructor arguments in init.
 */
package ui.tag

open class TagInfo(tag: String, level: Int, content: String?) {

    var tag = ""

    var level = 0

    var content: String? = null

    init {
        this.tag = tag
        this.level = level
        this.content = content
    }
}
