/*
 * Shows a personality reading for a birthday and a group (man, woman or children). The user picks
 * the group with radio buttons and the date with a solar or lunar picker, and each choice is
 * stored in MMKV so it is restored on the next launch. onCreate restores the cached date, calendar
 * type and group, wires the listeners, then makes one request, and every later change calls
 * fetchCharacter again. The reply is posted into the ViewModel's LiveData, and its observer pushes
 * the content list into the adapter. updateBirthdayView renders the date label and picks the
 * star-sign icon from the month and day.
 */
package com.lanberia.library_weather.wnl.module.constellation

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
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
import com.lanberia.library_weather.wnl.module.constellation.dto.DTOConstellationCharacter
import com.lanberia.library_weather.wnl.weight.LabelContentAdapter
import com.tencent.mmkv.MMKV

import app.calendar.picker.CalendarPickerDialog
import app.network.api.ApiService
import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Call
import retrofit2.Response
import app.constellation.ui.CharacterTitleBarListener
import app.constellation.ui.ConstellationRepository

import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar

import java.util.Calendar


class ConstellationCharacterActivity : BaseActivity() {

    // 顶部
    private var titleBar: TitleBar? = null

    // 性别选择
    private var sexGroup: RadioGroup? = null

    // 生日日期选择
    private var birthdayText: TextView? = null
    private var dateLayout: LinearLayout? = null

    // 内容
    private var contentRecycler: RecyclerView? = null
    private var constellationImage: ImageView? = null
    private var contentAdapter: LabelContentAdapter? = null

    // 日历类型
    private var isLunar: Int = 0

    // 总的VM
    class ConstellationCharacterViewModel : ViewModel() {
        // 详情内容
        var characterData: MutableLiveData<DTOConstellationCharacter> = MutableLiveData()
    }

    // VM
    private var viewModel: ConstellationCharacterViewModel? = null

    // 年月日
    private var year = 2000
    /**
     * Month is kept 1-based (1–12) and is turned into Calendar's zero-based index only where a
     * Calendar is set.
     */
    private var month = 1
    private var day = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fortune_activity_constellation_character)

        // 沉浸式通知栏
        ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.status_bar_view))
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init()

        // The provider returns the same ViewModel across configuration changes, so characterData
        // is kept when the screen rotates.
        viewModel = ViewModelProvider(this).get(ConstellationCharacterViewModel::class.java)

        // 缓存的年月日
        year = try {
            // MMKV returns the given default (2000) when the key was never written, but the catch
            // branch yields 0 instead.
            MMKV.defaultMMKV().decodeInt("cache_key_constellation_character_year", 2000)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        month = try {
            // This key has a double underscore and must match the encode in onConfirm exactly, or
            // the month would never be restored.
            MMKV.defaultMMKV().decodeInt("cache_key_constellation__character_month", 1)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        day = try {
            MMKV.defaultMMKV().decodeInt("cache_key_constellation_character_day", 1)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        isLunar = try {
            // 0 means solar and 1 means lunar. The same flag is written back in onConfirm.
            MMKV.defaultMMKV().decodeInt("cache_key_constellation_character_calendar", 0)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

        titleBar = findViewById(R.id.title_bar_constellation_character)
        sexGroup = findViewById(R.id.rg_sex)
        birthdayText = findViewById(R.id.tv_birthday)
        dateLayout = findViewById(R.id.linear_date)
        contentRecycler = findViewById(R.id.recycler_content)
        constellationImage = findViewById(R.id.img_constellation)
        val adContainer: FrameLayout? = findViewById(R.id.frame_ad)

        // 列表
        contentAdapter = LabelContentAdapter()
        contentRecycler?.apply {
            layoutManager = LinearLayoutManager(this@ConstellationCharacterActivity)
            adapter = contentAdapter
        }

        // 默认日期
        updateBirthdayView()

        // 默认性别赋值
        val cacheSex = try {
            // A null default means no group was saved, so no radio button gets checked and
            // getSelectedSex falls back to "man".
            MMKV.defaultMMKV().decodeString("cache_key_constellation_character_sex", null)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The saved group is checked here before the change listener is attached below, so
        // restoring it fires no request. The single initial request is the one at the end of
        // onCreate.
        when (cacheSex) {
            "man" -> {
                sexGroup?.check(R.id.rb_man)
            }
            "woman" -> {
                sexGroup?.check(R.id.rb_woman)
            }
            "children" -> {
                sexGroup?.check(R.id.rb_children)
            }
        }

        // 返回事件
        titleBar?.setLeftButtonClickListener(CharacterTitleBarListener(this))

        /**
         * 人群选择
         * 请求接口
         */
        sexGroup?.setOnCheckedChangeListener { _, _ ->
            val sex = getSelectedSex()
            // Saved under the same key that is read at start-up, as the label string rather than
            // the radio button id.
            MMKV.defaultMMKV().encode("cache_key_constellation_character_sex", sex)
            // 请求数据
            fetchCharacter(month, day, sex)
        }

        /**
         * 生日选择
         * 请求接口
         */
        dateLayout?.setOnClickListener {
            // Opens the picker in the calendar type that was chosen last.
            val calendarType = if (isLunar == 1)
                CalendarPickerDialog.CalendarType.LUNAR
            else
                CalendarPickerDialog.CalendarType.SOLAR
            val dialog = CalendarPickerDialog(
                    this, CalendarPickerDialog.Precision.YEAR_MONTH_DAY, calendarType)
            dialog.listener = object : CalendarPickerDialog.DialogListener {
                override fun onConfirm(dialog: CalendarPickerDialog, result: CalendarPickerDialog.SelectedDate) {
                    val sYear = result.year
                    // One is added to the picker's month so the field stays 1–12. One is
                    // subtracted again wherever a Calendar is set.
                    val sMonth = result.month + 1
                    val sDay = result.day
                    // 缓存
                    MMKV.defaultMMKV().encode("cache_key_constellation_character_year", sYear)
                    MMKV.defaultMMKV().encode("cache_key_constellation__character_month", sMonth)
                    MMKV.defaultMMKV().encode("cache_key_constellation_character_day", sDay)
                    // Stored as 1 for a lunar pick and 0 otherwise, matching the check made at
                    // start-up.
                    isLunar = if (result.type == CalendarPickerDialog.CalendarType.LUNAR) 1
                    else 0
                    MMKV.defaultMMKV().encode("cache_key_constellation_character_calendar", isLunar)
                    // 赋值
                    year = sYear
                    // The fields change only after they are cached, and before updateBirthdayView,
                    // which reads them.
                    month = sMonth
                    day = sDay
                    // 标签
                    updateBirthdayView()
                    // 请求数据
                    fetchCharacter(month, day, getSelectedSex())
                }

                override fun onDismiss(dialog: CalendarPickerDialog) {
                }

                override fun onCancel(dialog: CalendarPickerDialog) {
                }
            }
            // Pre-selects the current date fields; for example, month 3, day 21 becomes Calendar
            // month index 2.
            val cal = Calendar.getInstance()
            cal.set(year, month - 1, day)
            dialog.setDate(cal)
            dialog.show()
        }

        // 观察内容数据
        viewModel?.characterData?.observe(this@ConstellationCharacterActivity, {
            // 列表
            contentAdapter?.setData(it?.contentList)
        })

        // 默认请求数据
        fetchCharacter(month, day, getSelectedSex())
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * 获取性别类型
     */
    private fun getSelectedSex(): String {
        // Maps the checked button id to the string the request expects. No selection (a null id)
        // and any other id both give "man".
        return when (sexGroup?.checkedRadioButtonId) {
            R.id.rb_man -> {
                "man"
            }
            R.id.rb_woman -> {
                "woman"
            }
            R.id.rb_children -> {
                "children"
            }
            else -> {
                "man"
            }
        }
    }

    /**
     * 更新生日控件显示
     * 更新星座图标显示
     */
    private fun updateBirthdayView() {
        // Solar mode prints the fields directly, for example 2000年1月1日.
        if (isLunar == 0) {
            val date = "$year" + "年" + "$month" + "月" + "$day" + "日"
            birthdayText?.text = date
        } else {
            // Lunar mode treats the stored fields as a solar date and converts them with the lunar
            // calendar library for display only. The request and the star sign still use the
            // stored month and day.
            val cal = Calendar.getInstance()
            cal.set(year, month - 1, day)
            // Hour, minute and second come from Calendar.getInstance(), which is the current time
            // of day, because only the date part was set.
            val solarDate = Solar.fromYmdHms(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
                    cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY),
                    cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND))
            val lunarDate = Lunar(solarDate)
            val date = lunarDate.year.toString() + "年" + lunarDate.getMonthInChinese() + "月" + lunarDate.getDayInChinese()
            birthdayText?.text = date
        }

        // 图标
        when (month) {
            // Each branch returns a sign name, and the value of the when is passed to apply below.
            // A day at or below the cutoff keeps the earlier sign: January 19 gives 摩羯座 and
            // January 20 gives 水瓶座.
            1 -> {
                if (day <= 19) {
                    "摩羯座"
                } else {
                    "水瓶座"
                }
            }
            2 -> {
                if (day <= 18) {
                    "水瓶座"
                } else {
                    "双鱼座"
                }
            }
            3 -> {
                if (day <= 20) {
                    "双鱼座"
                } else {
                    "白羊座"
                }
            }
            4 -> {
                if (day <= 19) {
                    "白羊座"
                } else {
                    "金牛座"
                }
            }
            5 -> {
                if (day <= 20) {
                    "金牛座"
                } else {
                    "双子座"
                }
            }
            6 -> {
                if (day <= 21) {
                    "双子座"
                } else {
                    "巨蟹座"
                }
            }
            7 -> {
                if (day <= 22) {
                    "巨蟹座"
                } else {
                    "狮子座"
                }
            }
            8 -> {
                if (day <= 22) {
                    "狮子座"
                } else {
                    "处女座"
                }
            }
            9 -> {
                if (day <= 22) {
                    "处女座"
                } else {
                    "天秤座"
                }
            }
            10 -> {
                if (day <= 23) {
                    "天秤座"
                } else {
                    "天蝎座"
                }
            }
            11 -> {
                if (day <= 22) {
                    "天蝎座"
                } else {
                    "射手座"
                }
            }
            // From December 22 the sign wraps round to 摩羯座, the same sign that opens January.
            12 -> {
                if (day <= 21) {
                    "射手座"
                } else {
                    "摩羯座"
                }
            }
            else -> {
                "白羊座"
            }
        }.apply {
            // Inside apply, this is the chosen sign name. A month outside 1–12, such as the 0 left
            // by a failed cache read, reaches the else branch and shows 白羊座.
            constellationImage?.setImageResource(ConstellationRepository.getIconRes(this))
        }
    }

    /**
     * Only month and day are sent to the server, so the year and calendar type affect the label
     * alone. The call is enqueued, so the reply arrives on a callback and reaches the LiveData
     * through postValue, which may be called off the main thread.
     */
    private fun fetchCharacter(month: Int, day: Int, sex: String) {
        ApiService.ApiServiceHolder.getInstance().getConstellationCharacter(month, day, sex)
                .enqueue(object : ApiCallback<DTOConstellationCharacter>() {
                    // A null result is posted as well, and the observer then passes a null list to
                    // the adapter.
                    override fun onSuccess(data: DTOConstellationCharacter?, code: Int, message: String?) {
                        viewModel?.characterData?.postValue(data)
                    }

                    override fun onFailure(call: Call<ApiResponse<DTOConstellationCharacter?>?>, t: Throwable) {

                    }

                    override fun onUnsuccessful(response: Response<ApiResponse<DTOConstellationCharacter?>?>) {

                    }
                })
    }
}
