/*
 * Shows two entries on one card: the first saved note and the festival closest to today. Notes are
 * read directly from NotepadDataManager during bindData. The festival search runs in
 * loadNearestFestival on an RxJava io thread, and its result reaches showFestival on the main
 * thread. Both the search and the display convert lunar festivals to solar dates through
 * LunarDateFactory.getNearestDate. Tapping either half opens its list screen through ARouter.
 */
package com.lanberia.library_weather.wnl.module.calendar.adapter.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.LunarDateFactory
import app.calendar.picker.CalendarUtils
import app.notes.data.NotepadDataManager
import calendar.CalendarDateCache
import calendar.model.CalendarTabModel
import com.alibaba.android.arouter.launcher.ARouter
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.calendar.adapter.CalendarTabAdapter
import com.lanberia.notepad.db.entity.FestivalEntity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import ui.util.StringUtils
import java.util.Calendar
import java.util.Date

class CalendarNotepadViewHolder(itemView: View) : CalendarTabAdapter.BaseCalendarViewHolder(itemView) {

    private var notepadLayout: LinearLayout? = null
    private var festivalLayout: LinearLayout? = null
    private var notepadText: TextView? = null
    private var festivalText: TextView? = null
    private var notepadDateText: TextView? = null
    private var festivalDateText: TextView? = null
    private var dateOffsetText: TextView? = null

    init {
        notepadLayout = itemView.findViewById(R.id.linear_notepad)
        festivalLayout = itemView.findViewById(R.id.linear_festival)
        notepadText = itemView.findViewById(R.id.tv_notepad)
        festivalText = itemView.findViewById(R.id.tv_festival)
        notepadDateText = itemView.findViewById(R.id.tv_notepad_date)
        festivalDateText = itemView.findViewById(R.id.tv_festival_date)
        dateOffsetText = itemView.findViewById(R.id.tv_date_offset)

        notepadLayout?.setOnClickListener { onNotepadClick(it) }
        festivalLayout?.setOnClickListener { onFestivalClick(it) }
    }

    override fun bindData(model: CalendarTabModel?, position: Int) {
        val calendarDate = CalendarDateCache.getInstance().calendar
        // The festival search starts only when the cached calendar exists and syncs to now;
        // otherwise the festival views keep what they showed before.
        if (calendarDate != null && calendarDate.syncTimeToNow() != null) {
            // The holder is passed explicitly to showFestival because that function lives in the
            // companion object and has no receiver.
            Observable.fromCallable { loadNearestFestival() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { value: NearestFestival -> showFestival(this, value) }
                ) { throwable: Throwable -> onLoadError(throwable) }
        }

        val notepadEntityList = NotepadDataManager.getInstance().notepads
        if (notepadEntityList != null && notepadEntityList.isNotEmpty()) {
            // Only the first entry of the list is shown, in whatever order NotepadDataManager
            // returns them.
            val notepadEntity = notepadEntityList.firstOrNull()
            if (notepadEntity != null) {
                notepadText?.text = notepadEntity.title
                val date = Date(notepadEntity.createTime)
                notepadDateText?.text = StringUtils.formatDate("MM/dd", date)
            }
        } else {
            // With no notes, a prompt and today's date take their place.
            notepadText?.setText("点击添加记录～")
            notepadDateText?.text = StringUtils.formatDate("MM/dd", Date(System.currentTimeMillis()))
        }
    }

    /**
     * distance holds the value from CalendarUtils.daysFromToday for the chosen festival, or -1
     * with a null festival when none was found.
     */
    private class NearestFestival(var distance: Long, var festival: FestivalEntity?)

    companion object {
        private fun onNotepadClick(view: View) {
            ARouter.getInstance().build("/notepad/notepadList").navigation()
        }

        private fun onFestivalClick(view: View) {
            ARouter.getInstance().build("/notepad/festivalList").navigation()
        }

        /**
         * 查找最近的节日
         */
        private fun loadNearestFestival(): NearestFestival {
            val festivals = NotepadDataManager.getInstance().festivals
            // -1 marks that nothing has been found yet; a null or empty festival list returns it
            // unchanged with no festival.
            var minTimeInMillis: Long = -1
            var minFestival: FestivalEntity? = null
            festivals?.forEach { festival: FestivalEntity ->
                var timeInMillis: Long
                // dateType 1 marks a lunar festival whose lunar month and day are mapped to the
                // nearest solar date. For example, a solar month of 3 becomes Calendar.MONTH 2
                // because Calendar months start at 0. The time of day stays the current one from
                // Calendar.getInstance.
                if (1 == festival.dateType) {
                    val solarDate = LunarDateFactory.getNearestDate(festival.lunarMonth, festival.lunarDay).solar
                    val calendar = Calendar.getInstance()
                    calendar[Calendar.YEAR] = solarDate.year
                    calendar[Calendar.MONTH] = solarDate.month - 1
                    calendar[Calendar.DATE] = solarDate.day
                    timeInMillis =
                        CalendarUtils.daysFromToday(calendar.timeInMillis)
                } else {
                    timeInMillis =
                        CalendarUtils.daysFromToday(festival.festivalDate)
                }
                // Strict greater-than keeps the earlier festival on ties, so values 5, 2, 2 pick
                // the second festival.
                if (minTimeInMillis == -1L || minTimeInMillis > timeInMillis) {
                    minTimeInMillis = timeInMillis
                    minFestival = festival
                }
            }
            return NearestFestival(minTimeInMillis, minFestival)
        }

        private fun showFestival(holder: CalendarNotepadViewHolder, nearestFestival: NearestFestival) {
            nearestFestival.festival?.let { festival ->
                holder.festivalText?.text = festival.festivalName
                // The shown date repeats the lunar conversion done in loadNearestFestival, since
                // NearestFestival keeps only the entity and the distance.
                if (1 == festival.dateType) {
                    val solarDate = LunarDateFactory.getNearestDate(festival.lunarMonth, festival.lunarDay).solar
                    val calendar = Calendar.getInstance()
                    calendar[Calendar.YEAR] = solarDate.year
                    calendar[Calendar.MONTH] = solarDate.month - 1
                    calendar[Calendar.DATE] = solarDate.day
                    holder.festivalDateText?.text =
                        StringUtils.formatDate("MM/dd", Date(calendar.timeInMillis))
                } else {
                    // Solar festivals display the result of CalendarUtils.sameDayNextYear on the
                    // stored date, while the distance was computed from the stored date itself.
                    val sameDayNextYear = CalendarUtils.sameDayNextYear(festival.festivalDate)
                    holder.festivalDateText?.text =
                        StringUtils.formatDate("MM/dd", Date(sameDayNextYear.timeInMillis))
                }
                holder.dateOffsetText?.text = nearestFestival.distance.toString()
            } ?: run {
                // When no festival was found, a prompt, today's date and an offset of 0 are shown.
                holder.festivalText?.text = "点击添加纪念日～"
                holder.festivalDateText?.text = StringUtils.formatDate("MM/dd", Date(System.currentTimeMillis()))
                holder.dateOffsetText?.text = "0"
            }
        }

        /**
         * Errors from the background search are dropped, which leaves the festival views
         * unchanged.
         */
        private fun onLoadError(throwable: Throwable) {
            // 加载失败时不做处理
        }
    }
}
