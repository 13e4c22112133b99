/*
 * Acts as a route-handling function. It claims only the "lingqian" route and opens the
 * corresponding screen, passing the optional argument along.
 */
package app.bridge

import android.app.Activity
import android.content.Intent
import app.init.SdkBootstrapApplication
import com.lanberia.library.ad.config.dto.DTOAdConfig
import com.lanberia.library_weather.wnl.module.qian.LingQianActivity

/**
 * 处理 "lingqian" 路由：打开灵签页，参数以 "arg_code" 传入。
 */
object LingQianRouteHandler : (String?, String?, DTOAdConfig.DTOOperationData?) -> Boolean {
    override fun invoke(route: String?, arg: String?, extra: DTOAdConfig.DTOOperationData?): Boolean {
        // Any other route is declined with false and nothing happens.
        if (route != "lingqian") return false
        // Once the route matches, true is returned even when no application instance exists and
        // nothing is started.
        val ctx = SdkBootstrapApplication.instance ?: return true
        val intent = Intent(ctx, LingQianActivity::class.java)
        if (arg != null) {
            intent.putExtra("arg_code", arg)
        }
        // A non-Activity context such as the application needs NEW_TASK to start an activity.
        if (ctx !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        ctx.startActivity(intent)
        return true
    }
}
