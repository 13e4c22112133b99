/*
 * Shows a full-screen tools sheet. onCreate inflates the layout, checks that every needed child
 * exists, wraps the children in a binding and fills a four-column grid with the item values 1 to
 * 4. Grid clicks go to ToolsItemClickListener. Taps on the background or on the dismiss icon close
 * the dialog, and taps on the content panel are swallowed. The clocked icon opens ClockInActivity
 * and then closes the dialog. show() applies the slide animation only after the window is shown.
 */
package app.calendar.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.DialogCalendarToolsBinding
import com.lanberia.library_weather.wnl.module.calendar.dialog.CalendarToolsDialogAdapter
import com.lanberia.library_weather.wnl.module.clocked.ClockInActivity

class CalendarToolsDialog(context: Context) : Dialog(context, R.style.full_screen_dialog) {

    private var binding: DialogCalendarToolsBinding? = null

    private fun onBackgroundClick(v: View) {
        dismiss()
    }

    private fun onDismissClick(v: View) {
        dismiss()
    }

    /**
     * Starts ClockInActivity from the dialog's context, then dismisses the dialog whether or not
     * the start branch ran.
     */
    private fun onClockInClick(v: View) {
        val context = context
        if (context != null) {
            val intent = Intent(context, ClockInActivity::class.java)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
        dismiss()
    }

    private fun absorbClick(v: View) {
        // 拦截点击事件，防止穿透到背景关闭
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_calendar_tools, null, false)

        // 缺少必需的子视图时抛出异常
        fun missingViewError(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws an exception naming the resource id, for example the full name of
        // img_clocked, so a null view never reaches the binding.
        val imgClocked = view.findViewById<ImageView>(R.id.img_clocked)
            ?: throw missingViewError(R.id.img_clocked)
        val imgDismiss = view.findViewById<ImageView>(R.id.img_dismiss)
            ?: throw missingViewError(R.id.img_dismiss)
        val linearContent = view.findViewById<LinearLayout>(R.id.linear_content)
            ?: throw missingViewError(R.id.linear_content)
        val recyclerTools = view.findViewById<RecyclerView>(R.id.recycler_tools)
            ?: throw missingViewError(R.id.recycler_tools)
        val root = view as RelativeLayout
        // The root RelativeLayout is passed twice: once as the binding's root and once as the
        // background view that later gets the dismiss listener.
        binding = DialogCalendarToolsBinding(
            root,
            imgClocked,
            imgDismiss,
            linearContent,
            recyclerTools,
            root
        )
        setContentView(binding!!.rootView)

        // 初始化 Adapter 并绑定数据
        val adapter = CalendarToolsDialogAdapter()
        binding?.recyclerTools?.apply {
            // The this. prefix is needed because the local adapter val shadows the RecyclerView
            // property of the same name.
            this.adapter = adapter
            layoutManager = GridLayoutManager(context, 4)
        }

        // 设置点击监听
        adapter.setOnItemClickListener(ToolsItemClickListener(this))

        // 填充数据
        adapter.replaceItems(listOf(1, 2, 3, 4))

        // 绑定点击事件
        binding?.relRoot?.setOnClickListener { onBackgroundClick(it) }
        binding?.imgDismiss?.setOnClickListener { onDismissClick(it) }
        binding?.imgClocked?.setOnClickListener { onClockInClick(it) }
        binding?.linearContent?.setOnClickListener { absorbClick(it) }

        // Stretches the dialog window to the full screen in both directions.
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun show() {
        super.show()
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
    }
}
