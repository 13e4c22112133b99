/*
 * Fills the dream screen's label layout with one text label per hot dream item. Tapping a label
 * opens the result screen with that dream's id and title.
 */
package app.dream.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.lanberia.library_ui.labellayout.LaybelLayout
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.dream.DreamActivity
import com.lanberia.library_weather.wnl.module.dream.DreamResultActivity
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamCategory

class DreamHistoryAdapter(
    list: List<DTODreamCategory.DTODreamHotItem?>,
    private val activity: DreamActivity
) : LaybelLayout.LabelAdapter<DTODreamCategory.DTODreamHotItem?>(list) {
    override fun createItemView(): View {
        // Inflating with the label layout as parent but attachToRoot set to false gives the view
        // the right layout params, while the adding of the view is left to the layout.
        return LayoutInflater.from(activity)
            .inflate(R.layout.wnl_dream_history_item, activity.hotLabelLayout, false)
    }

    override fun bindItemView(view: View, item: DTODreamCategory.DTODreamHotItem?) {
        val tvHistory = view.findViewById<TextView>(R.id.tv_history)
        tvHistory?.setOnClickListener {
            // For a null item, the label gets no text and a tap on it does nothing.
            if (item != null) {
                val dreamId = item.dreamId
                val title = item.title
                val intent = Intent(activity, DreamResultActivity::class.java)
                intent.putExtra("arg_dream_id", dreamId)
                intent.putExtra("arg_dream_name", title)
                activity.startActivity(intent)
            }
        }
        tvHistory?.text = item?.title
    }
}
