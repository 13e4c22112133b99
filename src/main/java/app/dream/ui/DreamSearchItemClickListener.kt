/*
 * Handles a tap on a search result. It hides the keyboard, stores the dream in the history table
 * with the current time, opens the result screen with the dream's id and title, and then finishes
 * the search screen.
 */
package app.dream.ui

import android.content.Intent

import com.lanberia.library_ui.recyclerview.BaseViewHolder
import com.lanberia.library_weather.wnl.module.dream.DreamResultActivity
import com.lanberia.library_weather.wnl.module.dream.DreamSearchActivity
import com.lanberia.library_weather.wnl.module.dream.db.FortuneDatabase
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamSearch

import dream.db.entity.DreamHistoryEntity

import app.init.SdkBootstrapApplication

import com.blankj.utilcode.util.KeyboardUtils

class DreamSearchItemClickListener(
    private val activity: DreamSearchActivity?
) : BaseViewHolder.OnItemClickListener {
    override fun onItemClick(obj: Any?, position: Int) {
        val item = obj as DTODreamSearch.DTODreamSearchItem?
        if (item != null) {
            if (activity != null) KeyboardUtils.hideSoftInput(activity)
            // Record the chosen dream in the search history
            val historyEntity = DreamHistoryEntity()
            val dreamId = item.dreamId
            historyEntity.dreamId = dreamId
            val title = item.title
            // A null title is stored as an empty word, so the entity's word is never null.
            title?.let { historyEntity.setWord(it) } ?: historyEntity.setWord("")
            historyEntity.updateDate = System.currentTimeMillis()
            // The history row is written before navigation starts, so it is recorded even if
            // opening the result screen fails.
            FortuneDatabase.getInstance(SdkBootstrapApplication.getInstance())!!
                .dreamHistoryDao()!!.insert(historyEntity)
            val intent = Intent(activity, DreamResultActivity::class.java)
            intent.putExtra("arg_dream_id", dreamId)
            intent.putExtra("arg_dream_name", title)
            activity!!.startActivity(intent)
            // Finishing after starting the new screen means that pressing back from the result
            // screen skips the search screen.
            activity.finish()
        }
    }
}
