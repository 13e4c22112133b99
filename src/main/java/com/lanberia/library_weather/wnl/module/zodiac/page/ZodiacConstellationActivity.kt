/*
 * Pairs a constellation with a zodiac animal. Each is picked through its own dialog, persisted
 * under its own MMKV key and redrawn, and onCreate restores both keys before the first draw. The
 * next button sends the two current names to ZodiacConstellationResultActivity as extras.
 * Constellation icons come from ConstellationRepository, zodiac icons come from ZodiacIconMapper,
 * and the name labels show the raw field values.
 */
package com.lanberia.library_weather.wnl.module.zodiac.page

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.tencent.mmkv.MMKV
import app.calendar.dialog.ConstellationDialog
import app.constellation.ui.ConstellationRepository
import app.zodiac.ZodiacIconMapper
import app.zodiac.dialog.ZodiacSelectDialog
import app.zodiac.result.ConstellationBackListener

/**
 * 生肖星座配对
 */
class ZodiacConstellationActivity : BaseActivity() {

    var titleBar: TitleBar? = null
    var constellationImage: ImageView? = null
    var zodiacImage: ImageView? = null
    var constellationSelectLayout: LinearLayout? = null
    var constellationNameText: TextView? = null
    var zodiacSelectLayout: LinearLayout? = null
    var zodiacNameText: TextView? = null
    var nextButton: Button? = null

    /**
     * Both fields are nullable; the constellation can become null through onConstellationPicked,
     * while the zodiac picker always supplies a non-null string.
     */
    var constellation: String? = ""
    var zodiac: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fortune_activity_zodiac_constellation)
        ImmersionBar.with(this).statusBarView(findViewById(R.id.status_bar_view)).statusBarDarkFont(
            true
        ).statusBarColor(R.color.white).init()

        titleBar = findViewById(R.id.title_bar_zodiac_constellation_select)

        constellationImage = findViewById(R.id.img_constellation)
        zodiacImage = findViewById(R.id.img_zodiac)
        constellationSelectLayout = findViewById(R.id.linear_constellation_select)
        zodiacSelectLayout = findViewById(R.id.linear_zodiac_select)
        constellationNameText = findViewById(R.id.tv_constellation_name)
        zodiacNameText = findViewById(R.id.tv_zodiac_name)

        nextButton = findViewById(R.id.bt_next)

        // 加载缓存的星座名和属相名
        val constellationCache = try {
            MMKV.defaultMMKV().decodeString("cache_key_zodiac_constellation_constellation", null)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
            null
        }
        constellation = constellationCache ?: ""

        val zodiacCache = try {
            MMKV.defaultMMKV().decodeString("cache_key_zodiac_constellation_zodiac", null)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
            null
        }
        zodiac = zodiacCache ?: ""

        // The listeners are set before the first draw; the draw depends only on the two fields
        // restored above.
        titleBar?.setLeftButtonClickListener(ConstellationBackListener(this))
        constellationSelectLayout?.setOnClickListener { view ->
            showConstellationPicker(
                this,
                view
            )
        }
        zodiacSelectLayout?.setOnClickListener { view ->
            showZodiacPicker(
                this,
                view
            )
        }
        nextButton?.setOnClickListener { view ->
            onNextClick(
                this,
                view
            )
        }

        // Drawn after both caches have been read, because the show methods read the fields.
        showConstellationSign()
        showZodiacSign()
    }

    /**
     *
     * @param activity ZodiacConstellationActivity
     * @param view View
     */
    private fun showConstellationPicker(
        activity: ZodiacConstellationActivity,
        view: View
    ) {
        // The dialog reports the chosen constellation name through the lambda, which forwards it
        // to onConstellationPicked with this activity.
        ConstellationDialog().show(activity) { selectedConstellation ->
            // 这里的 selectedConstellation 就是选中的星座名
            onConstellationPicked(this, selectedConstellation)
        }
    }

    private fun onConstellationPicked(activity: ZodiacConstellationActivity, data: String?) {
        // Assigned as received, so a null selection clears both the field and the label text.
        activity.constellation = data

        MMKV.defaultMMKV().apply {
            // A non-null name is encoded under the constellation key, and a null one removes that
            // key, so the next onCreate falls back to an empty name.
            data?.let { this.encode("cache_key_zodiac_constellation_constellation", it) }
                ?: if (data == null) {
                    this.remove("cache_key_zodiac_constellation_constellation")
                } else {
                }
        }

        showConstellationSign()
    }

    /**
     *
     * @param activity ZodiacConstellationActivity
     * @param view View
     */
    private fun showZodiacPicker(
        activity: ZodiacConstellationActivity,
        view: View
    ) {
        // Works like the zodiac pickers on the other screens, but persists under this screen's own
        // zodiac key.
        ZodiacSelectDialog(activity).apply {
            this.listener = object : ZodiacSelectDialog.OnZodiacSelectListener {
                override fun onSelect(sx: String) {
                    // sx is non-null, so this picker always encodes a value and never removes its
                    // key.
                    zodiac = sx

                    val strSX = zodiac
                    MMKV.defaultMMKV().apply {
                        strSX?.let { this.encode("cache_key_zodiac_constellation_zodiac", it) }
                            ?: if (strSX == null) {
                                this.remove("cache_key_zodiac_constellation_zodiac")
                            } else {
                            }
                    }

                    showZodiacSign()
                }
            }
        }.show()
    }

    /**
     *
     * @param activity ZodiacConstellationActivity
     * @param view View
     */
    private fun onNextClick(
        activity: ZodiacConstellationActivity,
        view: View
    ) {
        val activeIntent =
            Intent(activity, ZodiacConstellationResultActivity::class.java).apply {
                // Both names are sent as nullable string extras and are empty when never chosen.
                putExtra("arg_constellation", constellation)
                putExtra("arg_zodiac", zodiac)
            }
        // This activity stays on the back stack, so returning from the result screen shows the
        // same pair.
        activity.startActivity(activeIntent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun showConstellationSign() {
        // The icon resource is looked up from the constellation name, which may be null or empty
        // at this point.
        constellationImage?.setImageResource(
            ConstellationRepository.getIconRes(
                constellation
            )
        )
        constellationNameText?.text = constellation
    }

    fun showZodiacSign() {
        zodiacImage?.setImageResource(ZodiacIconMapper.getZodiacIcon(zodiac))
        zodiacNameText?.text = zodiac
    }
}
