/*
 * Builds a right-aligned vertical stack of weather warning rows, one row for each warning whose
 * type is not null. updateWarnings clears the rows and rebuilds them, pair styles each row and
 * sets its label, and tapping a row opens a WeatherDialog through showWarningDialog. Each row gets
 * a background that is rounded on the left and coloured by getWarningColor from the warning level.
 * Both dpToPx and getWarningColor read resources from SdkBootstrapApplication.instance instead of
 * the view's own context.
 */
package com.lanberia.library_weather.weather.widget

import com.blankj.utilcode.util.ObjectUtils
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanberia.library_weather.R
import com.lanberia.library_weather.weather.tab.dto.DTOWeather
import app.init.SdkBootstrapApplication
import app.weather.dialog.WeatherDialog

class WarningView : LinearLayout {
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        initView()
    }

    fun initView() {
        this.orientation = VERTICAL
        setGravity(Gravity.RIGHT)
    }

    /**
     * This can be called repeatedly because the old rows are removed first. A null or empty list
     * leaves the view empty, and null entries or entries with a null type are skipped.
     */
    fun updateWarnings(warningList: List<DTOWeather.DTOWarning?>?) {
        // 清除已经存在的view
        this.removeAllViews()
        if (ObjectUtils.isEmpty(warningList) || warningList == null) return

        for (warning in warningList) {
            if (warning == null || warning.type == null) {
                continue
            }

            // The row is inflated with this view as the parent for its layout params but is not
            // attached, so the addView below adds it exactly once.
            val view = LayoutInflater.from(context).inflate(
                R.layout.view_warning_item,
                this, false
            )
            val warningIv = view.findViewById<ImageView>(R.id.img_warning)
            val warningDetail = view.findViewById<TextView>(R.id.tv_warning)

            pair(warning, warningIv, warningDetail, view)

            view.setOnClickListener {
                showWarningDialog(warning)
            }
            this.addView(view)
        }
    }

    /**
     * The title joins the type, the level and the 预警 suffix, skipping any empty part. Because
     * context is cast to Activity, the view must be hosted in an Activity.
     */
    private fun showWarningDialog(warning: DTOWeather.DTOWarning) {
        StringBuilder().apply {
            if (!TextUtils.isEmpty(warning.type)) {
                append(warning.type)
            }
            if (!TextUtils.isEmpty(warning.level)) {
                append(warning.level)
            }
            append("预警")
        }.also {
            val dialog = WeatherDialog(context as Activity)
            dialog.title = it.toString()
            dialog.content = warning.description
            dialog.iconUrl = warning.icon
            dialog.confirmText = "我知道了"
            dialog.show()
        }
    }

    private fun pair(
        warning: DTOWeather.DTOWarning?,
        warningIv: ImageView,
        warningDetail: TextView,
        view: View
    ) {
        if (warning != null) {
            val dp12 = dpToPx(12f)
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.setColor(getWarningColor(warning.level))
            // The radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the two left corners are rounded by 12dp.
            drawable.cornerRadii = floatArrayOf(
                dp12,
                dp12,
                0f,
                0f,
                0f,
                0f,
                dp12,
                dp12
            )
            view.background = drawable
            warningIv.setColorFilter(getWarningColor(warning.level))
            warningIv.setColorFilter(Color.WHITE)
            // The label width is capped at 100dp converted to pixels and truncated to an Int.
            warningDetail.maxWidth = dpToPx(100f).toInt()
            warningDetail.isSelected = true

            warning.type?.let {
                // A type shorter than three characters gets the 预警 suffix appended, and a longer
                // type is shown unchanged.
                if (it.length < 3) {
                    warningDetail.text = "${it}预警"
                } else {
                    warningDetail.text = it
                }
            }
        }
    }

    // 无法取得屏幕密度时按3倍密度换算
    private fun dpToPx(dp: Float): Float {
        if (dp == 0f) return 0f
        val resources = SdkBootstrapApplication.instance?.resources ?: return dp * 3.0f + 0.5f
        val density = resources.displayMetrics.density
        // The extra 0.5 rounds the result when callers truncate it. For example, 12dp at density
        // 2.75 gives 33.5, and with no application or a density of zero, 12dp gives 36.5.
        return (if (density == 0f) dp * 3.0f else density * dp) + 0.5f
    }

    /**
     * Maps the level string to the warning_blue, warning_yellow, warning_orange or warning_red
     * colour. Unmatched or null levels fall back to blue, and 0 (transparent) is returned when no
     * application instance exists.
     */
    fun getWarningColor(level: String?): Int {
        val context =
            SdkBootstrapApplication.instance ?: return 0

        // 默认蓝色
        val defaultColor = ContextCompat.getColor(context, R.color.warning_blue)
        return when (level) {
            "蓝色" -> ContextCompat.getColor(
                context, R.color.warning_blue
            )
            "黄色" -> ContextCompat.getColor(
                context, R.color.warning_yellow
            )
            "橙色" -> ContextCompat.getColor(
                context, R.color.warning_orange
            )
            "红色" -> ContextCompat.getColor(
                context, R.color.warning_red
            )
            else -> defaultColor
        }
    }
}
