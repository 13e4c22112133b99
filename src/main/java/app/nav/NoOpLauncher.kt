/*
 * Provides a LaunchAction whose launch ignores its context and does nothing.
 */
package app.nav

import android.content.Context

class NoOpLauncher : LaunchAction {

    override fun launch(context: Context?) = Unit
}
