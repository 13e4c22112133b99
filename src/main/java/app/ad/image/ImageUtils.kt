package app.ad.image

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * 图片加载工具类
 *
 * 封装图片加载操作，自动检测 Activity 存活状态，
 * 避免在 Activity 已销毁或销毁中时调用 Glide 导致崩溃。
 * 适用于广告类场景中需要确保宿主 Activity 生命周期安全的图片加载。
 */
object ImageUtils {

    /**
     * 检查 Activity 是否存活（未销毁且未正在销毁）
     *
     * @param context 上下文对象，可能为 null
     * @return `true` 表示可以继续使用 Glide 加载图片
     */
    fun isActivityAlive(context: Context?): Boolean {
        // Without a context there is nothing to load into, so loading is skipped.
        if (context == null) {
            return false
        }
        // Only an Activity is checked for being destroyed or finishing; any other context, such as
        // the application context, counts as alive.
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) {
                return false
            }
        }
        return true
    }

    /**
     * 通过资源 ID 加载图片到 [imageView]
     *
     * @param imageView 目标 ImageView
     * @param resId 图片资源 ID
     */
    fun loadResourceImage(imageView: ImageView?, resId: Int) {
        // A null imageView gives a null context, so the method returns early here.
        if (!isActivityAlive(imageView?.context)) {
            return
        }
        if (imageView != null) {
            Glide.with(imageView.context).load(resId).dontAnimate().into(imageView)
        }
    }

    /**
     * 通过 URL 加载图片到 [imageView]
     *
     * @param imageView 目标 ImageView
     * @param url 图片 URL 地址
     */
    fun loadUrlImage(imageView: ImageView?, url: String?) {
        if (!isActivityAlive(imageView?.context)) {
            return
        }
        // A null url is skipped without clearing the image already shown.
        if (imageView != null && url != null) {
            Glide.with(imageView.context).load(url).dontAnimate().into(imageView)
        }
    }
}
