/*
 * Looks up the zodiac sign for a birth date kept in MMKV. onCreate restores year, month, day and
 * the calendar type, shows the date, and calls loadQuery with month and day. loadQuery posts the
 * answer into queryLiveData, whose observer fills the header text, both adapters and the sign
 * image. Tapping the date row opens a picker; confirming stores the new date and type in MMKV and
 * in the fields, refreshes the label and queries again. The fields year, month, day and
 * calendarType are shared by the picker, the observer and updateBirthdayText.
 */
package com.lanberia.library_weather.wnl.module.constellation

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.constellation.adapter.ConstellationQueryInfoAdapter
import com.lanberia.library_weather.wnl.module.constellation.dto.DTOConstellationQuery
import com.lanberia.library_weather.wnl.weight.LabelContentAdapter
import com.tencent.mmkv.MMKV

import app.calendar.picker.CalendarPickerDialog
import app.calendar.picker.CalendarPickerDialog.CalendarType
import app.calendar.picker.CalendarPickerDialog.Precision
import app.net.callback.ApiCallback
import app.network.api.ApiService.ApiServiceHolder
import app.constellation.ui.ConstellationRepository
import app.constellation.ui.QueryTitleBarListener
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Call
import retrofit2.Response

import java.util.Calendar

class ConstellationQueryActivity : BaseActivity() {

    internal var titleBar: TitleBar? = null

    internal var dateLayout: RelativeLayout? = null
    internal var birthdayView: TextView? = null
    internal var infoDateView: TextView? = null
    internal var constellationNameView: TextView? = null

    internal var topRecycler: RecyclerView? = null

    internal var contentRecycler: RecyclerView? = null
    internal var imageView: ImageView? = null

    //列表内容适配器
    internal var contentAdapter: LabelContentAdapter? = null
    internal var infoAdapter: ConstellationQueryInfoAdapter? = null

    /**
     * 0 means solar and 1 lunar. It is set from the picker result and read by the observer and by
     * updateBirthdayText.
     */
    internal var calendarType = 0

    private lateinit var viewModel: ConstellationQueryViewModel

    /**
     * Holds the latest request; loadQuery and onDestroy cancel it.
     */
    private var queryCall: Call<ApiResponse<DTOConstellationQuery?>?>? = null

    /**
     * month is 1-based here, and every Calendar built from these fields subtracts 1.
     */
    var year: Int = 2000
    var month: Int = 1
    var day: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fortune_activity_constellation_query)
        ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.status_bar_view))
            .statusBarDarkFont(true).statusBarColor(R.color.white).init()
        viewModel = ViewModelProvider(this)[ConstellationQueryViewModel::class.java]

        // A missing key yields the default passed to decodeInt. Only a thrown exception yields 0.
        year = try {
            MMKV.defaultMMKV().decodeInt("cache_key_constellation_year", 2000)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

        month = try {
            MMKV.defaultMMKV().decodeInt("cache_key_constellation_month", 1)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

        day = try {
            MMKV.defaultMMKV().decodeInt("cache_key_constellation_day", 1)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

        calendarType = try {
            MMKV.defaultMMKV().decodeInt("cache_key_constellation_calendar", 0)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

        titleBar = findViewById<View>(R.id.title_bar_constellation_query) as TitleBar?
        dateLayout = findViewById<View>(R.id.rel_date) as RelativeLayout?
        birthdayView = findViewById<View>(R.id.tv_birthday) as TextView?
        infoDateView = findViewById<View>(R.id.tv_info_date) as TextView?
        constellationNameView = findViewById<View>(R.id.tv_info_constellation) as TextView?
        topRecycler = findViewById<View>(R.id.recycler_top) as RecyclerView?
        contentRecycler = findViewById<View>(R.id.recycler_content) as RecyclerView?
        imageView = findViewById<View>(R.id.img_constellation) as ImageView?
        val adContainer = findViewById<View>(R.id.frame_ad) as FrameLayout?

        contentAdapter = LabelContentAdapter()
        contentRecycler?.layoutManager = LinearLayoutManager(this)
        contentRecycler?.adapter = contentAdapter

        infoAdapter = ConstellationQueryInfoAdapter()
        topRecycler?.layoutManager = LinearLayoutManager(this)
        topRecycler?.adapter = infoAdapter

        titleBar?.setLeftButtonClickListener(QueryTitleBarListener(this))

        // Read once here, so every picker opened from this screen starts in the calendar type that
        // was restored at creation.
        val type = if(calendarType == 1) CalendarType.LUNAR else CalendarType.SOLAR

        dateLayout?.setOnClickListener {
            val dialog = CalendarPickerDialog(this, Precision.YEAR_MONTH_DAY, type)
            dialog.listener = object : CalendarPickerDialog.DialogListener {
                override fun onConfirm(dialog: CalendarPickerDialog, result: CalendarPickerDialog.SelectedDate) {
                    val year = result.year
                    // The picker month is treated as 0-based, so choosing March (2) stores 3. The
                    // date set on the dialog before show subtracts 1 again.
                    val month = result.month + 1
                    val day = result.day

                    MMKV.defaultMMKV().encode("cache_key_constellation_year", year)
                    MMKV.defaultMMKV().encode("cache_key_constellation_month", month)
                    MMKV.defaultMMKV().encode("cache_key_constellation_day", day)
                    // Any type other than LUNAR is stored as 0.
                    calendarType = if (result.type != CalendarType.LUNAR) 0 else 1
                    MMKV.defaultMMKV().encode("cache_key_constellation_calendar", calendarType)

                    this@ConstellationQueryActivity.year = year
                    this@ConstellationQueryActivity.month = month
                    this@ConstellationQueryActivity.day = day
                    updateBirthdayText()

                    // The fields were updated just above, so the observer formats the same date
                    // that is queried here.
                    loadQuery(this@ConstellationQueryActivity.month, this@ConstellationQueryActivity.day)
                }

                override fun onCancel(dialog: CalendarPickerDialog) {

                }

                override fun onDismiss(dialog: CalendarPickerDialog) {

                }

            }
            val calendar = Calendar.getInstance()
            // Calendar is lenient by default, so an out-of-range day rolls over. For example, year
            // 2000, month 2, day 31 becomes set(2000, 1, 31), which is 2 March 2000.
            calendar.set(year, month - 1, day)
            dialog.setDate(calendar)
            dialog.show()
        }

        viewModel.queryLiveData.observe(this) { query ->
            if (query != null) {
                val builder = StringBuilder()
                // In solar mode only the month and day are shown, as in "3月21日出生是". In lunar mode
                // the stored fields are read as a Gregorian date and converted with Lunar, which
                // shows the lunar year, month and day.
                if (calendarType == 0) {
                    builder.append(month).append("月").append(day).append("日").append("出生是")
                } else {
                    // getInstance starts at the current time and set changes only the date. As a
                    // result, the hour, minute and second passed to Solar are the current time of
                    // day.
                    val cal = Calendar.getInstance()
                    cal.set(year, month - 1, day)
                    val calendar = Solar.fromYmdHms(
                        cal[Calendar.YEAR],
                        cal[Calendar.MONTH] + 1,
                        cal[Calendar.DAY_OF_MONTH],
                        cal[Calendar.HOUR_OF_DAY],
                        cal[Calendar.MINUTE],
                        cal[Calendar.SECOND]
                    )
                    val lunar = Lunar(calendar)
                    builder.append(lunar.year).append("年")
                        .append(lunar.month).append("月")
                        .append(lunar.day)
                        .append("出生是")
                }
                infoDateView?.text = builder.toString()
                constellationNameView?.text = query.name
            }
            // These run even for a null result, handing null lists to both adapters and a null
            // name to getIconRes.
            infoAdapter?.setData(query?.infos)
            contentAdapter?.setData(query?.contentList)
            imageView?.setImageResource(ConstellationRepository.getIconRes(query?.name))
        }

        // The restored values are shown and queried at start-up, before the picker is used.
        updateBirthdayText()
        loadQuery(month, day)
        loadQuery(month, day)
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so the last request does not keep running after the
        // activity is gone.
        queryCall?.cancel()
        super.onDestroy()
    }

    private fun loadQuery(month: Int, day: Int) {
        // Failures are ignored: the screen keeps whatever it last showed. postValue is used
        // because the callback thread is not guaranteed to be the main thread.
        // A newer date cancels the request still in flight, so its older answer cannot follow.
        queryCall?.cancel()
        // month is 1-based, so 21 March is sent as 3 and 21.
        queryCall = ApiServiceHolder.getInstance().getConstellationQuery(month, day)
        queryCall?.enqueue(object : ApiCallback<DTOConstellationQuery?>() {
            override fun onSuccess(response: DTOConstellationQuery?, code: Int, message: String?) {
                viewModel.queryLiveData.postValue(response)
            }
            override fun onFailure(call: Call<ApiResponse<DTOConstellationQuery?>?>, t: Throwable) {

            }
            override fun onUnsuccessful(response: Response<ApiResponse<DTOConstellationQuery?>?>) {

            }
        })
    }

    /**
     * Uses the same date formatting as the observer but without the trailing text. Solar mode
     * gives, for example, "2000年1月1日". Lunar mode converts the fields through Calendar, Solar and
     * Lunar and ends with the lunar day number, with no day suffix.
     */
    private fun updateBirthdayText() {
        if (calendarType == 0) {
            birthdayView?.text = "${year}年${month}月${day}日"
        } else {
            val calendar = Calendar.getInstance()
            calendar.set(year, month - 1, day)
            val date = Solar.fromYmdHms(
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH] + 1,
                calendar[Calendar.DAY_OF_MONTH],
                calendar[Calendar.HOUR_OF_DAY],
                calendar[Calendar.MINUTE],
                calendar[Calendar.SECOND])
            val lunar = Lunar(date) ?: run {
                val current = Calendar.getInstance()
                val curSDate = Solar.fromYmdHms(
                    current[Calendar.YEAR],
                    current[Calendar.MONTH] + 1,
                    current[Calendar.DAY_OF_MONTH],
                    current[Calendar.HOUR_OF_DAY],
                    current[Calendar.MINUTE],
                    current[Calendar.SECOND])
                Lunar(curSDate)
            }
            birthdayView?.text = lunar.year.toString() + "年" + lunar.month + "月" + lunar.day
        }
    }

    /**
     * Keeps the query result across configuration changes. Its value is set only by postValue in
     * loadQuery.
     */
    class ConstellationQueryViewModel : ViewModel() {
        var queryLiveData = MutableLiveData<DTOConstellationQuery?>()
    }

}
