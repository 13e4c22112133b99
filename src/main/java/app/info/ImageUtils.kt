/*
 * Glide helpers that load a drawable resource or a URL into an ImageView, with or without center
 * crop, and with animation turned off. Each helper first checks the view's context with
 * isContextAlive. A null view, a null context, or a finishing or destroyed Activity skips the
 * request.
 */
package app.info

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

// 安全上下文检测
fun Context?.isContextAlive(): Boolean {
    if (this == null) return false
    // Only an Activity can be checked for finishing or destroyed. Any other non-null context, such
    // as the Application, counts as alive.
    if (this is Activity) {
        if (this.isDestroyed || this.isFinishing) return false
    }
    return true;
}

/**
 * 1. 加载资源图片
 */
fun loadResImage(view: ImageView?, resId: Int) {
    // A null view gives a null context here, so the check fails and the function returns before
    // Glide is touched.
    if (!view?.context.isContextAlive()) return
    view?.let {
        Glide.with(it.context).load(resId).dontAnimate().into(it)
    }
}

/**
 * 2. 加载 URL 图片
 */
fun loadUrlImage(view: ImageView?, url: String?) {
    if (!view?.context.isContextAlive()) return
    view?.let {
        // A null URL is skipped here and never reaches Glide.
        if (url != null) {
            Glide.with(it.context).load(url).dontAnimate().into(it)
        }
    }
}

/**
 * 3. 加载资源图片 - 【居中裁剪】
 */
fun loadResImageCenterCrop(view: ImageView?, resId: Int) {
    if (!view?.context.isContextAlive()) return
    view?.let {
        // CenterCrop is applied as a bitmap transform, so the image fills the view and the
        // overflow is cropped.
        Glide.with(it.context)
            .load(resId)
            .dontAnimate()
            .apply(RequestOptions.bitmapTransform(CenterCrop()))
            .into(it)
    }
}

/**
 * 4. 加载 URL 图片 - 【居中裁剪】
 */
fun loadUrlImageCenterCrop(view: ImageView?, url: String?) {
    if (!view?.context.isContextAlive()) return
    view?.let {
        Glide.with(it.context)
            .load(url)
            .dontAnimate()
            .apply(RequestOptions.bitmapTransform(CenterCrop()))
            .into(it)
    }
}
