/*
 * Checks whether the WeChat app is installed, using a lazily created shared instance.
 */
package d.w.e.wx;

import android.app.Activity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxAppChecker {

    public static WxAppChecker instance;

    public static WxAppChecker getInstance() {
        if (instance == null) {
            synchronized (WxAppChecker.class) {
                if (instance == null) {
                    instance = new WxAppChecker();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new IWXAPI with a null app id on every call and returns false if the factory
     * returns null or the app is missing.
     */
    public boolean isWxAppInstalled(Activity activity) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, null);
        return iwxapi != null && iwxapi.isWXAppInstalled();
    }
}
