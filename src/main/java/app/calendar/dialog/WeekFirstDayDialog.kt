/*
 * Lets the user pick the first day of the week and stores the choice in the default MMKV under
 * cache_week_first_day, with 1 for Monday and 0 for Sunday. onCreate binds the required views,
 * reads the stored value to decide which of the two check icons is filled, and then wires the rows
 * and the close icon. Each selection writes its value and dismisses at once. The icons are only
 * set at creation, so they do not change before the dialog closes.
 */
package app.calendar.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.DialogWeekFirstDayBinding
import com.tencent.mmkv.MMKV

class WeekFirstDayDialog(context: Context) : Dialog(context, R.style.full_screen_dialog) {

    private var binding: DialogWeekFirstDayBinding? = null

    private fun onBackgroundClick(v: View) {
        dismiss()
    }

    private fun selectMondayFirst(v: View) {
        MMKV.defaultMMKV().encode("cache_week_first_day", 1)
        dismiss()
    }

    private fun selectSundayFirst(v: View) {
        MMKV.defaultMMKV().encode("cache_week_first_day", 0)
        dismiss()
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_week_first_day, null, false)

        // 缺少必需的子视图时抛出异常
        fun missingViewError(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A missing child stops onCreate with an exception that names the resource.
        val imgCheckMon = view.findViewById<ImageView>(R.id.img_check_mon)
            ?: throw missingViewError(R.id.img_check_mon)
        val imgCheckSun = view.findViewById<ImageView>(R.id.img_check_sun)
            ?: throw missingViewError(R.id.img_check_sun)
        val imgClose = view.findViewById<ImageView>(R.id.img_close)
            ?: throw missingViewError(R.id.img_close)
        val linearContent = view.findViewById<LinearLayout>(R.id.linear_content)
            ?: throw missingViewError(R.id.linear_content)
        val relMon = view.findViewById<RelativeLayout>(R.id.rel_mon)
            ?: throw missingViewError(R.id.rel_mon)
        val relSun = view.findViewById<RelativeLayout>(R.id.rel_sun)
            ?: throw missingViewError(R.id.rel_sun)
        binding = DialogWeekFirstDayBinding(
            view as RelativeLayout,
            imgCheckMon,
            imgCheckSun,
            imgClose,
            linearContent,
            relMon,
            relSun
        )
        setContentView(binding!!.rootView)

        // 初始值逻辑
        var weekFirstDay = 0
        // Falls back to 0, Sunday first, when nothing is stored or the read throws, because the
        // variable keeps its initial value.
        try {
            weekFirstDay = MMKV.defaultMMKV().decodeInt("cache_week_first_day", 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only 0 and 1 are handled; any other stored value leaves both icons as the layout defines
        // them.
        when (weekFirstDay) {
            1 -> {
                binding?.imgCheckMon?.setImageResource(R.mipmap.ic_checked_circle)
                binding?.imgCheckSun?.setImageResource(R.mipmap.ic_checked_circle_default)
            }

            0 -> {
                binding?.imgCheckSun?.setImageResource(R.mipmap.ic_checked_circle)
                binding?.imgCheckMon?.setImageResource(R.mipmap.ic_checked_circle_default)
            }
        }

        // 绑定点击事件
        binding?.rootView?.setOnClickListener { onBackgroundClick(it) }
        // The whole Monday and Sunday rows take the taps, not just the check icons.
        binding?.relMon?.setOnClickListener { selectMondayFirst(it) }
        binding?.relSun?.setOnClickListener { selectSundayFirst(it) }
        binding?.imgClose?.setOnClickListener { onCloseClick(it) }

        // Stretches the dialog window to the full screen in both directions.
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
    }
}
