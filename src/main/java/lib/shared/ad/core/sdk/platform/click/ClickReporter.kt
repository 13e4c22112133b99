package lib.shared.ad.core.sdk.platform.click

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

/**
 * 把一次点击报给广告视图：在视图中心送一次按下和抬起，广告 SDK 按点击它处理。
 */
object ClickReporter {
    fun report(view: View?) {
        view ?: return
        val x = view.width / 2f
        val y = view.height / 2f
        val downTime = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0)
        val up = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0)
        view.dispatchTouchEvent(down)
        view.dispatchTouchEvent(up)
        down.recycle()
        up.recycle()
    }
}
