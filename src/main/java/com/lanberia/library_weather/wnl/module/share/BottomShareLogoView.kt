/*
 * Builds the footer strip put on share images: the launcher icon, the app name and a QR code that
 * encodes the share URL from the app config. Each constructor runs the init block, which inflates
 * the layout into this view, keeps references to its three children, then calls refreshShareInfo.
 * refreshShareInfo reads FeatureToggle.appConfig and, when it is unset, fills it from the MMKV
 * cache. That makes the cached config shared state for every later reader.
 */
package com.lanberia.library_weather.wnl.module.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.init.SdkBootstrapApplication
import app.info.JsonUtils
import app.weather.setting.config.FeatureToggle
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.lanberia.library_weather.R
import com.lanberia.library_weather.config.dto.DTOAppConfig
import com.tencent.mmkv.MMKV

/**
 * @description 分享图片底部logo
 */
class BottomShareLogoView : FrameLayout {

    var logoView: ImageView? = null
    var appNameView: TextView? = null
    var qrCodeView: ImageView? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        // With attachToRoot set to true, inflate returns this view itself, so the lookups below
        // search the freshly inflated children.
        val view =
            LayoutInflater.from(context).inflate(R.layout.wnl_view_bottom_share_view, this, true)
        view?.apply {
            logoView = findViewById(R.id.img_logo)
            appNameView = findViewById(R.id.tv_app_name)
            qrCodeView = findViewById(R.id.img_qr_code)
        }
        refreshShareInfo()
    }

    fun refreshShareInfo() {
        // The logo is set only when the application instance exists.
        SdkBootstrapApplication.instance?.apply {
            logoView?.setImageResource(com.dongchu.purerl.R.mipmap.ic_launcher)
        }
        appNameView?.apply {
            // If looking up the name string fails, the name shows as empty and the rest of the
            // refresh still runs.
            val appName = try {
                SdkBootstrapApplication.instance?.resources?.getString(com.qq.e.R.string.app_name)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            text = appName
        }

        // The cache is read only while no config is loaded. Once a parsed config is stored, later
        // refreshes and other readers use it without reading MMKV.
        if (FeatureToggle.appConfig == null) {
            var appConfigStr: String? = null
            try {
                appConfigStr = MMKV.defaultMMKV().decodeString("cache_key_app_config", null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!appConfigStr.isNullOrEmpty()) {
                FeatureToggle.appConfig = JsonUtils.fromJsonClass(appConfigStr, DTOAppConfig::class.java)
            }
        }

        val shareUrl = FeatureToggle.appConfig?.shareUrl

        // With no share URL, the QR view keeps whatever image it already had.
        if (shareUrl != null) {
            try {
                // A 400×400 QR code is requested; the loop below reads the size back from the
                // matrix instead of assuming it.
                val matrix = MultiFormatWriter().encode(
                    shareUrl,
                    BarcodeFormat.QR_CODE,
                    400,
                    400,
                    null
                )
                val width = matrix.width
                val height = matrix.height
                val pixels = IntArray(width * height)
                for (y in 0 until height) {
                    val offset = y * width
                    for (x in 0 until width) {
                        // Row-major index y*width+x: at width 400, module (3, 2) lands at 803. Set
                        // modules become black and the rest white.
                        pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                    }
                }
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
                qrCodeView?.setImageBitmap(bitmap)
            } catch (e: Exception) {
                // An encoding or bitmap failure is swallowed, so the QR image stays unchanged.
                e.printStackTrace()
            }
        }
    }
}
