/*
 * Loads a drawable resource through the application context and returns null instead of throwing
 * when no application instance is available yet.
 */
package app.info

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.init.SdkBootstrapApplication

object DrawableUtils {

    fun getDrawable(@DrawableRes resId: Int): Drawable? {
        val context = SdkBootstrapApplication.instance ?: return null
        return ContextCompat.getDrawable(context, resId)
    }
}
