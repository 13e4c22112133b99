package app.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.nav.LaunchAction
import com.lanberia.jimiweather.home.MainActivity

/**
 * The app's launcher for NavigatorHolder: a push tap of type "app" (or unknown) opens the home screen.
 */
class AppRouter : LaunchAction {

    override fun launch(context: Context?) {
        if (context == null) {
            return
        }
        val intent = Intent(context, MainActivity::class.java)
        // An application context needs a new task to start an activity.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
