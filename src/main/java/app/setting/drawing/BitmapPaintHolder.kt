package app.setting.drawing

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import app.astronomy.LunarPosition
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Mutable drawing state; the bitmap stays null until it is assigned.
 */
class BitmapPaintHolder {
    var bitmap: Bitmap? = null
    var paint: Paint = Paint()
    var path: Path = Path()

    /**
     * The moon image with its unlit part shaded for the disk's phase, turned so that the lit side
     * faces the bright limb as seen from the place (bright limb less parallactic angle, from the
     * zenith). Keeps the result in bitmap.
     */
    fun render(resources: Resources, imageRes: Int, position: LunarPosition): Bitmap {
        val source = BitmapFactory.decodeResource(resources, imageRes)
            ?: Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).also { Canvas(it).drawColor(Color.LTGRAY) }
        val out = source.copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(out)
        val r = min(out.width, out.height) / 2f
        val cx = out.width / 2f
        val cy = out.height / 2f
        // k runs from 1 at new moon to -1 at full moon; the terminator is a half ellipse of width r·|k|.
        val k = cos(2 * PI * position.phase).toFloat()
        path.reset()
        path.addArc(RectF(cx - r, cy - r, cx + r, cy + r), 90f, 180f)
        val ellipse = RectF(cx - r * abs(k), cy - r, cx + r * abs(k), cy + r)
        path.arcTo(ellipse, 270f, if (k >= 0) 180f else -180f)
        path.close()
        val chi = Math.toRadians(position.brightLimbAngle - position.parallacticAngle)
        canvas.rotate(Math.toDegrees(atan2(-cos(chi), -sin(chi))).toFloat(), cx, cy)
        paint.isAntiAlias = true
        paint.color = Color.argb(200, 0, 0, 0)
        canvas.drawPath(path, paint)
        bitmap = out
        return out
    }
}
