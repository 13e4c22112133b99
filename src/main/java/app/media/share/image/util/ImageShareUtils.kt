package app.media.share.image.util

import android.app.Activity
import android.graphics.Bitmap
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

/**
 * Shares a captured page as an image to one platform through the umeng share SDK.
 */
object ImageShareUtils {

    fun shareImage(activity: Activity, bitmap: Bitmap, platform: SHARE_MEDIA) {
        ShareAction(activity).setPlatform(platform).withMedia(UMImage(activity, bitmap)).share()
    }
}
