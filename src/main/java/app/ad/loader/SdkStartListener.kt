/*
 * Receives SDK start results; both handlers are empty, so results are dropped.
 */
package app.ad.loader

import com.qq.e.comm.managers.GDTAdSdk

class SdkStartListener : GDTAdSdk.OnStartListener {

    override fun onStartFailed(statusCode: Exception?) {

    }

    override fun onStartSuccess() {

    }
}
