package app.setting.drawing

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Path

/**
 * Mutable drawing state; the bitmap stays null until it is assigned.
 */
class BitmapPaintHolder {
    var bitmap: Bitmap? = null
    var paint: Paint = Paint()
    var path: Path = Path()
}
