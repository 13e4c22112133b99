/*
 * Shows the twelve zodiac names as a three-column grid inside a dialog. It passes the tapped name
 * to listener and then dismisses itself.
 */
package app.zodiac.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.zodiac.adapter.ZodiacDialogGridSelectAdapter

class ZodiacSelectDialog(context: Context) : Dialog(context) {

    var recyclerView: RecyclerView? = null
    var adapter: ZodiacDialogGridSelectAdapter? = null
    /**
     * Set this before the user taps an item. If it is null, a tap only dismisses the dialog.
     */
    var listener: OnZodiacSelectListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fortune_dialog_select)
        recyclerView = findViewById(R.id.recycler_select)
        // recyclerView and adapter are created here, so both stay null until the dialog is first
        // shown.
        adapter = ZodiacDialogGridSelectAdapter()
        recyclerView?.apply {
            layoutManager = GridLayoutManager(context, 3)
            // The qualified this is needed because, inside apply, a bare adapter refers to the
            // RecyclerView's own property.
            adapter = this@ZodiacSelectDialog.adapter
        }
        adapter?.setOnItemClickListener(object : BaseViewHolder.OnItemClickListener {
            override fun onItemClick(data: Any?, pos: Int) {
                // The cast relies on every item passed to setData being a String.
                val zodiac = data as String
                listener?.onSelect(zodiac)
                dismiss()
            }
        })
        // Twelve names in three columns make four rows.
        adapter?.setData(listOf(
            "鼠", "牛", "虎", "兔", "龙", "蛇",
            "马", "羊", "猴", "鸡", "狗", "猪",
        ))
    }

    fun interface OnZodiacSelectListener {
        fun onSelect(zodiac: String)
    }
}
