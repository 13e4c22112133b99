package app.info

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import d.m.a.m.s.c.k_2

// 安全上下文检测
fun Context?.isContextAlive(): Boolean {
    // A null context counts as dead, and an Activity counts as dead once it is finishing or
    // destroyed.
    if (this == null) return false
    if (this is Activity) {
        if (this.isDestroyed || this.isFinishing) return false
    }
    return true;
}

/**
 * 1. 加载资源图片
 */
fun loadResImage(view: ImageView?, resId: Int) {
    // Skips loading when the view is null or its context is no longer usable.
    if (!view?.context.isContextAlive()) return
    view?.let {
        d.m.a.b.d(it.context).k(resId).f().x(it)
    }
}

/**
 * 2. 加载 URL 图片
 */
fun loadUrlImage(view: ImageView?, url: String?) {
    if (!view?.context.isContextAlive()) return
    view?.let {
        // With a null URL, nothing is loaded and the view is left unchanged.
        if (url != null) {
            d.m.a.b.d(it.context).l(url).f().x(it)
        }
    }
}

/**
 * 3. 加载资源图片 - 【居中裁剪】
 */
fun loadResImageCenterCrop(view: ImageView?, resId: Int) {
    if (!view?.context.isContextAlive()) return
    view?.let {
        d.m.a.b.d(it.context)
            .k(resId)
            .f()
            .b(d.m.a.q.f_2.u(k_2()))
            .x(it)
    }
}

/**
 * 4. 加载 URL 图片 - 【居中裁剪】
 */
fun loadUrlImageCenterCrop(view: ImageView?, url: String?) {
    // Unlike loadUrlImage, a null URL is passed through here without a check.
    if (!view?.context.isContextAlive()) return
    view?.let {
        d.m.a.b.d(it.context)
            .l(url)
            .f()
            .b(d.m.a.q.f_2.u(k_2()))
            .x(it)
    }
}
