/*
 * Base screen for setting a home-screen widget's background colour and opacity, with a live
 * preview supplied by a subclass. onCreate inflates the layout, adds the subclass preview, reads
 * the widget id from the launching intent and restores that widget's stored colour and alpha from
 * MMKV. It then calls applyPreview and bindPreviewData, in that order. The colour swatches repaint
 * the preview with the current slider value. Confirm writes both values under keys suffixed with
 * the widget id and returns RESULT_OK, while cancel and back return RESULT_CANCELED with the same
 * id.
 */
package com.lanberia.library_weather.appwidget.configure

import com.blankj.utilcode.util.PermissionUtils
import android.Manifest
import android.app.Activity
import android.app.WallpaperManager
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.ActivityAppWidgetConfigureBinding
import com.tencent.mmkv.MMKV
import weather.widget.configure.ConfigureOpacityListener
import weather.widget.configure.ConfigureTitleListener

abstract class BaseConfigureActivity : BaseActivity() {
    
    /**
     * Nullable binding, set in onCreate before any listener or subclass hook can run.
     */
    var binding: ActivityAppWidgetConfigureBinding? = null
    /**
     * Hex string passed to Color.parseColor, so it must stay in a form that parseColor accepts.
     */
    var selectedColor: String = "#000000"
    /**
     * Suffix for both MMKV keys, so each placed widget keeps its own colour and alpha.
     */
    var appWidgetId: Int = 0
    
    /**
     * Back is treated like the cancel button, so the host still gets a RESULT_CANCELED result that
     * carries the widget id.
     */
    override fun onBackPressed() {
        cancelAndFinish()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 初始化 ViewBinding
        binding = ActivityAppWidgetConfigureBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        
        // 添加预览布局到容器
        val previewView = inflatePreview()
        // A null preview adds nothing to the container.
        previewView?.let { binding?.relWidgetContainer?.addView(it) }
        
        // A missing extra yields INVALID_APPWIDGET_ID; the ?: 0 applies only when there is no
        // intent.
        appWidgetId = intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) ?: 0
        
        ImmersionBar
            .with(this)
            .statusBarView(findViewById(R.id.status_bar_view))
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()
        // The wallpaper is used as backdrop only with storage read permission; any failure leaves
        // the default background.
        try {
            if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                val wallpaperManager = WallpaperManager.getInstance(this)
                val wallpaperDrawable = wallpaperManager.drawable
                binding?.relAppBg?.background = wallpaperDrawable
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding?.titleBarAppWidgetEdit?.let { titleBar ->
            titleBar.setLeftButtonClickListener(ConfigureTitleListener(this))
        }
        binding?.tvCancel?.setOnClickListener {
            onCancelClick(this, it)
        }
        binding?.tvConfirm?.setOnClickListener {
            onConfirmClick(this, it)
        }
        binding?.viewColor1?.setOnClickListener {
            onBlackColorClick(this, it)
        }
        binding?.viewColor2?.setOnClickListener {
            onOrangeColorClick(this, it)
        }
        binding?.viewColor3?.setOnClickListener {
            onGreenColorClick(this, it)
        }
        binding?.viewColor4?.setOnClickListener {
            onBlueColorClick(this, it)
        }
        binding?.seekAlpha?.setOnSeekBarChangeListener(ConfigureOpacityListener(this))

        // Must match the key written in onConfirmClick, or a saved colour is never restored.
        val colorCacheKey = "cache_key_weather_app_widget_color$appWidgetId"
        selectedColor = try {
            MMKV.defaultMMKV().decodeString(colorCacheKey, "#000000") ?: "#000000"
        } catch (e: Exception) {
            e.printStackTrace()
            "#000000"
        }
        val colorAlphaKey = "cache_key_weather_app_widget_alpha$appWidgetId"
        // 60 is used when nothing is stored yet, but a read failure falls back to 0 instead.
        val defaultAlpha = 60f
        val alpha = try {
            MMKV.defaultMMKV().decodeFloat(colorAlphaKey, defaultAlpha)
        } catch (e: Exception) {
            e.printStackTrace()
            0f
        }
        
        // The label and slider use the truncated value, e.g. a stored 60.7 shows "60%" and
        // progress 60.
        binding?.tvAlpha?.let { alphaText ->
            alphaText.text = "${alpha.toInt()}%"
        }
        
        binding?.seekAlpha?.progress = alpha.toInt()
        // A stored string that parseColor rejects throws here, so the preview starts without an
        // applied background.
        try {
            val rgbInt = Color.parseColor(selectedColor)
            applyPreview(rgbInt, alpha)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        bindPreviewData()
    }

    /**
     * 绑定预览数据
     */
    abstract fun bindPreviewData()

    /**
     * 应用预览背景
     */
    abstract fun applyPreview(color: Int, alpha: Float)

    /**
     * 加载预览布局
     */
    abstract fun inflatePreview(): View?

    fun cancelAndFinish() {
        // The id is returned even on cancel so the host knows which widget the result refers to.
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        setResult(RESULT_CANCELED, resultValue)
        finish()
    }

    companion object {
        /**
         * Each swatch handler replaces selectedColor and repaints with the slider's current
         * progress, falling back to 50 only when the binding is null.
         */
        private fun onBlackColorClick(activity: BaseConfigureActivity, view: View) {
            activity.selectedColor = "#000000"
            activity.applyPreview(Color.parseColor(activity.selectedColor), activity.binding?.seekAlpha?.progress?.toFloat() ?: 50f)
        }

        private fun onOrangeColorClick(activity: BaseConfigureActivity, view: View) {
            activity.selectedColor = "#ffa631"
            activity.applyPreview(Color.parseColor(activity.selectedColor), activity.binding?.seekAlpha?.progress?.toFloat() ?: 50f)
        }

        private fun onGreenColorClick(activity: BaseConfigureActivity, view: View) {
            activity.selectedColor = "#40de5a"
            activity.applyPreview(Color.parseColor(activity.selectedColor), activity.binding?.seekAlpha?.progress?.toFloat() ?: 50f)
        }

        private fun onBlueColorClick(activity: BaseConfigureActivity, view: View) {
            activity.selectedColor = "#4b5cc4"
            activity.applyPreview(Color.parseColor(activity.selectedColor), activity.binding?.seekAlpha?.progress?.toFloat() ?: 50f)
        }

        private fun onCancelClick(activity: BaseConfigureActivity, view: View) {
            activity.cancelAndFinish()
        }

        /**
         * Persists alpha and then colour under the same widget-id keys that onCreate reads, before
         * finishing with RESULT_OK.
         */
        private fun onConfirmClick(activity: BaseConfigureActivity, view: View) {
            // Stored as the slider's integer progress converted to a float, e.g. progress 45 is
            // saved as 45.0.
            val alpha = activity.binding?.seekAlpha?.progress?.toFloat() ?: 50f
            val colorAlphaKey = "cache_key_weather_app_widget_alpha${activity.appWidgetId}"
            colorAlphaKey?.let { MMKV.defaultMMKV().encode(it, alpha) }
            val colorCacheKey = "cache_key_weather_app_widget_color${activity.appWidgetId}"
            val selectedColor = activity.selectedColor
            colorCacheKey?.let { key ->
                selectedColor?.let {
                    MMKV.defaultMMKV().encode(key, selectedColor)
                } ?: MMKV.defaultMMKV().remove(key)
            }
            val resultValue = Intent()
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId)
            activity.setResult(Activity.RESULT_OK, resultValue)
            activity.finish()
        }
    }

}
