/*
 * Lets the user pick a man's and a woman's blood type from two radio groups, then opens
 * BloodDetailActivity with both picks. onCreate binds the views and pre-checks each group from the
 * string stored under its MMKV cache key. Only after that does it attach the group and button
 * listeners. onNextClick maps the checked button ids back to the letters A, B, AB or O and passes
 * them as intent extras.
 */
package com.lanberia.library_weather.wnl.module.blood

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.tencent.mmkv.MMKV
import weather.blood.BloodCompareManListener
import weather.blood.BloodCompareWomanListener
import weather.blood.BloodSelectBackListener

class BloodSelectActivity : BaseActivity() {

    private var titleBar: TitleBar? = null
    private var manGroup: RadioGroup? = null
    private var womanGroup: RadioGroup? = null
    private var nextButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fortune_activity_blood_select)

        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.status_bar_view))
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init()

        titleBar = findViewById(R.id.title_bar_blood_select)
        manGroup = findViewById(R.id.rg_man)
        womanGroup = findViewById(R.id.rg_woman)
        nextButton = findViewById(R.id.bt_next)

        // 设置默认选择的血型
        try {
            // A missing key yields null, which falls to the else branch and leaves the group
            // unchecked. If defaultMMKV() returns null, the !! throws and the catch below swallows
            // it.
            val manBloodType = MMKV.defaultMMKV()!!.decodeString("cache_blood_compare_man", null)
            when (manBloodType) {
                "A" -> manGroup?.check(R.id.rb_man_a)
                "B" -> manGroup?.check(R.id.rb_man_b)
                "AB" -> manGroup?.check(R.id.rb_man_ab)
                "O" -> manGroup?.check(R.id.rb_man_o)
                else -> Unit
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 设置默认选择的血型
        try {
            // Each group is restored in its own try, so a failure reading one key does not stop
            // the other group from being restored.
            val womanBloodType = MMKV.defaultMMKV()!!.decodeString("cache_blood_compare_woman", null)
            when (womanBloodType) {
                "A" -> womanGroup?.check(R.id.rb_woman_a)
                "B" -> womanGroup?.check(R.id.rb_woman_b)
                "AB" -> womanGroup?.check(R.id.rb_woman_ab)
                "O" -> womanGroup?.check(R.id.rb_woman_o)
                else -> Unit
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        // 设置监听
        titleBar?.setLeftButtonClickListener(BloodSelectBackListener(this));
        // These listeners are attached after the check calls above. RadioGroup.check notifies
        // whatever listener is set at that moment, so attaching them earlier would report the
        // restored values as changes.
        manGroup?.setOnCheckedChangeListener(BloodCompareManListener())
        womanGroup?.setOnCheckedChangeListener(BloodCompareWomanListener())
        nextButton?.setOnClickListener(this::onNextClick)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun onNextClick(view: View) {
        // With nothing checked, checkedRadioButtonId is -1 and the else branch sends "A". For
        // example, a user who picks only rb_man_b sends man "B" and woman "A".
        var manBloodType = when (manGroup?.checkedRadioButtonId) {
            R.id.rb_man_a -> "A"
            R.id.rb_man_b -> "B"
            R.id.rb_man_ab -> "AB"
            R.id.rb_man_o -> "O"
            else -> "A"
        }

        var womanBloodType = when (womanGroup?.checkedRadioButtonId) {
            R.id.rb_woman_a -> "A"
            R.id.rb_woman_b -> "B"
            R.id.rb_woman_ab -> "AB"
            R.id.rb_woman_o -> "O"
            else -> "A"
        }

        // 跳转到血型详情
        val intent = Intent(this, BloodDetailActivity::class.java)
        intent.apply {
            putExtra("arg_man_blood", manBloodType)
            putExtra("arg_woman_blood", womanBloodType)
        }
        startActivity(intent)
    }
}
