/*
 * Opens WebpageActivity through a static method callable from Kotlin or Java, passing the url
 * under arg_url and the title under arg_title as intent extras.
 */
package app.nav

import android.content.Context
import com.lanberia.library_base.web.WebpageActivity
import base.util.StringUtils

object WebNavigator {

    @JvmStatic
    fun openWebpage(context: Context, title: String?, url: String?) {
        val intent = StringUtils.buildIntent(context, WebpageActivity::class.java, "arg_url", url)
        intent.putExtra("arg_title", title)
        context.startActivity(intent)
    }
}
