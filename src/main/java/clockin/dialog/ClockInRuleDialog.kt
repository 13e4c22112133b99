/*
 * Lists the clock-in rule strings in a RecyclerView inside a full-screen dialog. Tapping the
 * backdrop or the dismiss button closes it, and the content panel swallows its own taps.
 */
package clockin.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanberia.library_ui.recyclerview.BaseRecyclerAdapter
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.DialogClockInRuleBinding
import com.lanberia.library_weather.wnl.module.clocked.adapter.ClockInRuleAdapter
import com.lanberia.library_weather.wnl.module.clocked.adapter.ClockInRuleViewHolder

/**
 * 打卡规则对话框
 */
class ClockInRuleDialog(
    context: Context,
    /**
     * 打卡规则描述
     */
    private val rules: List<String>?
) : Dialog(context, R.style.full_screen_dialog) {

    /**
     * viewbinding
     */
    var binding: DialogClockInRuleBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.dialog_clock_in_rule, null, false)
        val binding = DialogClockInRuleBinding.bind(view)
        this.binding = binding
        setContentView(binding.root)
        binding.root.setOnClickListener {
            onRootClick(this, it)
        }
        binding.btDismiss.setOnClickListener {
            onDismissClick(this, it)
        }
        // The no-op listener makes linearContent clickable, so taps on the rule area stop there
        // and do not fall through to the root's dismiss handler.
        binding.linearContent.setOnClickListener {
            onEmptyClick(it)
        }
        // The adapter and the layout manager are attached before setData is called, and rules is
        // handed over unchanged, including when it is null.
        val adapter: BaseRecyclerAdapter<String, ClockInRuleViewHolder> = ClockInRuleAdapter()
        binding.recycler.adapter = adapter
        binding.recycler.layoutManager = LinearLayoutManager(binding.recycler.context)
        adapter.setData(rules)
        // Stretching the window to match_parent in both directions lets the root view receive taps
        // across the whole screen.
        window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    companion object {

        /**
         * dialog点击事件
         */
        private fun onRootClick(dialog: ClockInRuleDialog, view: View) {
            dialog.dismiss()
        }

        /**
         * dialog关闭点击事件
         */
        private fun onDismissClick(dialog: ClockInRuleDialog, view: View) {
            dialog.dismiss()
        }

        /**
         * 空白点击事件
         */
        private fun onEmptyClick(view: android.view.View) {

        }

    }
}
