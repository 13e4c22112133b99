package app.info

import android.graphics.Bitmap
import d.m.a.m.a_2
import d.m.a.m.q.r
import d.m.a.q.e
import d.m.a.q.i.h_2

class BitmapLoadListener(private val onLoaded: (Bitmap.() -> Unit)?) : e<Bitmap> {

    override fun i(
        resource: Bitmap,
        model: Any?,
        target: h_2<Bitmap?>?,
        dataSource: a_2,
        isFirstResource: Boolean
    ): Boolean {
        // Runs the callback with the loaded bitmap as its receiver.
        onLoaded?.invoke(resource)
        // Returning false on both paths leaves the result for the rest of the load to handle.
        return false
    }

    override fun g(
        e: r?,
        model: Any?,
        target: h_2<Bitmap?>?,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
