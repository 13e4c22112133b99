/*
 * Declares a single launch action that takes an optional Android Context.
 */
package app.nav

import android.content.Context

interface LaunchAction {

    fun launch(context: Context?)
}
