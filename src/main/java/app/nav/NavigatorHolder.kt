/*
 * Holds one process-wide LaunchAction slot, which stays null until some code assigns it.
 */
package app.nav

object NavigatorHolder {

    @JvmField
    var launcher: LaunchAction? = null
}
