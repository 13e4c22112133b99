/*
 * Lets the user choose one of three app styles, kept as an integer (0, 1 or 2) under the key
 * "kv_key_app_style" in the default MMKV store. When the screen is created it reads the stored
 * value and marks the matching row's text view as selected, with the in-use label, while the other
 * two get the plain label. Tapping a row writes that row's number to the store and closes the
 * screen. It does not redraw the rows first.
 */
package com.lanberia.library_weather.weather.style

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.tencent.mmkv.MMKV

/**
 * @Description: app风格设置
 */
class AppStyleActivity : BaseActivity() {

    var titleBar: TitleBar? = null

    var girlLayout: LinearLayout? = null
    var simpleLayout: LinearLayout? = null
    var catLayout: LinearLayout? = null

    var girlText: TextView? = null
    var simpleText: TextView? = null
    var catText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_style)
        val mImmersionBar = ImmersionBar.with(this)
        val statusBarView = findViewById<View>(R.id.weather_status_bar_view)
        mImmersionBar.statusBarView(statusBarView).statusBarDarkFont(true).statusBarColor(R.color.transparent).init()

        titleBar = findViewById(R.id.title_bar_app_style)

        girlLayout = findViewById(R.id.linear_girl)
        simpleLayout = findViewById(R.id.linear_simple)
        catLayout = findViewById(R.id.linear_cat)

        girlText = findViewById(R.id.tv_girl)
        simpleText = findViewById(R.id.tv_simple)
        catText = findViewById(R.id.tv_cat)

        // The default comes from parsing the string "1", so a store with no saved style shows the
        // simple style (1) as in use; a parse failure would fall back to 0.
        val weatherStyleDefaultValue: String = "1"
        val weatherStyleDefaultInt: Int = try {
            Integer.parseInt(weatherStyleDefaultValue)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

        // If MMKV throws here, for example because it was never initialised, the value falls back
        // to 0 and the girl style is shown as in use.
        val weatherStyle = try {
            MMKV.defaultMMKV().decodeInt("kv_key_app_style", weatherStyleDefaultInt)
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        // A stored value outside 0..2 matches no branch, so all three text views keep the state
        // and text they have in the layout.
        when(weatherStyle){
            0 ->{
                setStyleItemState(girlText, true)
                setStyleItemState(simpleText, false)
                setStyleItemState(catText, false)
            }
            1 ->{
                setStyleItemState(girlText, false)
                setStyleItemState(simpleText, true)
                setStyleItemState(catText, false)
            }
            2 ->{
                setStyleItemState(girlText, false)
                setStyleItemState(simpleText, false)
                setStyleItemState(catText, true)
            }
        }

        titleBar?.setLeftButtonClickListener(object : TitleBar.LeftButtonListener{
            override fun onClick() {
                finish()
            }
        })

        // These method references take a View, so they fit View.OnClickListener directly. Each
        // handler writes one value and closes the screen.
        girlLayout?.setOnClickListener(this::selectGirlStyle)
        simpleLayout?.setOnClickListener(this::selectSimpleStyle)
        catLayout?.setOnClickListener(this::selectCatStyle)

    }

    /**
     * Updates both the selected flag and the label together, so the row's look and its text stay
     * in step. A null view is skipped.
     */
    fun setStyleItemState(view: TextView?, selected: Boolean) {
        view?.isSelected = selected
        view?.text = if (selected) "使用中" else "使用"
    }

    /**
     * 选择女孩风格
     */
    private fun selectGirlStyle(view: View) {

        // 风格：0是女孩风格，1是简约风格，2是猫风格
        MMKV.defaultMMKV().encode("kv_key_app_style", 0)

        // The screen closes right after the write, so the new choice is never shown here. Whatever
        // reads "kv_key_app_style" next picks it up.
        finish()
    }

    /**
     * 选择简约风格
     */
    private fun selectSimpleStyle(view: View) {

        // 风格：0是女孩风格，1是简约风格，2是猫风格
        MMKV.defaultMMKV().encode("kv_key_app_style", 1)

        finish()
    }

    /**
     * 选择猫风格
     */
    private fun selectCatStyle(view: View) {

        // 风格：0是女孩风格，1是简约风格，2是猫风格
        MMKV.defaultMMKV().encode("kv_key_app_style", 2)

        finish()
    }

}
