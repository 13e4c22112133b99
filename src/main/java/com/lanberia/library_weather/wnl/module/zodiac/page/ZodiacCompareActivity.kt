/*
 * Lets the user pick one zodiac animal for the man and one for the woman, each through its own
 * ZodiacSelectDialog, then opens ZodiacCompareResultActivity with both. Each pick is stored in its
 * field, persisted under its own MMKV key and redrawn at once. onCreate restores both keys, so the
 * last pair reappears on the next visit. Nothing is fetched on this screen; the next button passes
 * whatever the two fields hold, including empty strings when nothing has been chosen.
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
import app.zodiac.ZodiacIconMapper
import app.zodiac.dialog.ZodiacSelectDialog
import app.zodiac.result.CompareBackListener

/**
 * 生肖相合选择
 */
class ZodiacCompareActivity : BaseActivity() {

    var titleBar: TitleBar? = null
    var manImage: ImageView? = null
    var womanImage: ImageView? = null
    var manSelectLayout: LinearLayout? = null
    var manNameText: TextView? = null
    var womanSelectLayout: LinearLayout? = null
    var womanNameText: TextView? = null
    var nextButton: Button? = null

    /**
     * The two selected names; onCreate restores them from MMKV and only the pickers change them
     * afterwards.
     */
    var manZodiac: String? = ""
    var womanZodiac: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fortune_activity_zodiac_compare)
        ImmersionBar.with(this).statusBarView(findViewById(R.id.status_bar_view)).statusBarDarkFont(
            true
        ).statusBarColor(R.color.white).init()

        titleBar = findViewById(R.id.title_bar_zodiac_select)

        manImage = findViewById(R.id.img_sx_man)
        womanImage = findViewById(R.id.img_sx_woman)
        manSelectLayout = findViewById(R.id.linear_man_select)
        womanSelectLayout = findViewById(R.id.linear_woman_select)
        manNameText = findViewById(R.id.tv_man_sx_name)
        womanNameText = findViewById(R.id.tv_woman_sx_name)

        nextButton = findViewById(R.id.bt_next)

        // Back navigation is delegated to CompareBackListener, which receives this activity.
        titleBar?.setLeftButtonClickListener(CompareBackListener(this))
        manSelectLayout?.setOnClickListener { view ->
            showManPicker(
                this,
                view
            )
        }
        womanSelectLayout?.setOnClickListener { view ->
            showWomanPicker(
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

        // 加载缓存的属相名
        val manCache = try {
            // The default is null, so a missing key and a failed read both become an empty name
            // through the elvis that follows.
            MMKV.defaultMMKV().decodeString("cha_zodiac_compare_man", null)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
            null
        }
        manZodiac = manCache ?: ""

        val womanCache = try {
            MMKV.defaultMMKV().decodeString("cha_zodiac_compare_woman", null)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
            null
        }
        womanZodiac = womanCache ?: ""

        // Drawn only after both fields are restored, because the show methods read the fields
        // rather than taking parameters.
        showManSign()
        showWomanSign()
    }

    /**
     *
     * @param activity ZodiacCompareActivity
     * @param view View
     */
    private fun showManPicker(
        activity: ZodiacCompareActivity,
        view: View
    ) {
        ZodiacSelectDialog(activity).apply {
            this.listener = object : ZodiacSelectDialog.OnZodiacSelectListener {
                override fun onSelect(sx: String) {
                    // The field is set first so that the field, the cache and the view all end up
                    // with the same name.
                    manZodiac = sx

                    val strSX = manZodiac
                    MMKV.defaultMMKV().apply {
                        // A non-null name is encoded under the man key and a null one would remove
                        // it, so a cleared choice is not restored later.
                        strSX?.let { this.encode("cha_zodiac_compare_man", it) }
                            ?: if (strSX == null) {
                                this.remove("cha_zodiac_compare_man")
                            } else {
                            }
                    }

                    // Redraws only the man side; the woman's icon and text stay as they are.
                    showManSign()
                }
            }
        }.show()
    }

    /**
     *
     * @param activity ZodiacCompareActivity
     * @param view View
     */
    private fun showWomanPicker(
        activity: ZodiacCompareActivity,
        view: View
    ) {
        ZodiacSelectDialog(activity).apply {
            this.listener = object : ZodiacSelectDialog.OnZodiacSelectListener {
                override fun onSelect(sx: String) {
                    // This mirrors the man picker but uses the woman field, MMKV key and views, so
                    // a change to one picker usually needs the same change in the other.
                    womanZodiac = sx

                    val strSX = womanZodiac
                    MMKV.defaultMMKV().apply {
                        strSX?.let { this.encode("cha_zodiac_compare_woman", it) }
                            ?: if (strSX == null) {
                                this.remove("cha_zodiac_compare_woman")
                            } else {
                            }
                    }

                    showWomanSign()
                }
            }
        }.show()
    }

    /**
     *
     * @param activity ZodiacCompareActivity
     * @param view View
     */
    private fun onNextClick(
        activity: ZodiacCompareActivity,
        view: View
    ) {
        // Both names go out as string extras. The result screen reads them back with the same
        // keys, so changing a key here means changing it there too.
        val activeIntent = Intent(activity, ZodiacCompareResultActivity::class.java).apply {
            putExtra("", manZodiac)
            putExtra("arg_woman_sx", womanZodiac)
        }
        // This activity is not finished, so pressing back returns to the selection with both
        // choices still shown.
        activity.startActivity(activeIntent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The icon comes from ZodiacIconMapper and the label shows the raw field value.
     */
    fun showManSign() {
        manImage?.setImageResource(ZodiacIconMapper.getZodiacIcon(manZodiac))
        manNameText?.text = manZodiac
    }

    fun showWomanSign() {
        womanImage?.setImageResource(ZodiacIconMapper.getZodiacIcon(womanZodiac))
        womanNameText?.text = womanZodiac
    }
}
