/*
 * Lets the user pick a star sign for a man and one for a woman, then passes the pair to
 * ConstellationCompareResultActivity. Each pick comes from ConstellationDialog, is written to
 * MMKV, and is then redrawn by refreshMan or refreshWoman. Those two read the sign back from MMKV
 * rather than from the field, so the cache decides what is shown. Both sides default to 白羊座 when
 * nothing is cached.
 */
package com.lanberia.library_weather.wnl.module.constellation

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
import app.constellation.ui.CompareTitleBarListener
import app.constellation.ui.ConstellationRepository

/**
 * 星座配对
 */
class ConstellationCompareActivity : BaseActivity() {

    // 标题栏
    private var titleBar: TitleBar? = null

    // 男生星座图标
    private var manImage: ImageView? = null

    // 女生星座图标
    private var womanImage: ImageView? = null

    // 男生选择布局
    private var manSelectLayout: LinearLayout? = null

    // 男生星座
    private var manNameText: TextView? = null

    // 女生选择布局
    private var womanSelectLayout: LinearLayout? = null

    // 女生星座
    private var womanNameText: TextView? = null

    // 下一步
    private var nextButton: Button? = null

    // 男生当前的星座
    private var manConstellation: String = "白羊座"

    // 女生当前的星座
    private var womanConstellation: String = "白羊座"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fortune_activity_constellation_compare)

        // 沉浸式通知栏
        ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.status_bar_view))
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init()

        // 顶部
        titleBar = findViewById(R.id.title_bar_constellation_compare)
        manImage = findViewById(R.id.img_man)
        womanImage = findViewById(R.id.img_woman)
        manSelectLayout = findViewById(R.id.linear_man_select)
        womanSelectLayout = findViewById(R.id.linear_woman_select)
        manNameText = findViewById(R.id.tv_man_name)
        womanNameText = findViewById(R.id.tv_woman_name)
        nextButton = findViewById(R.id.bt_next)

        // 返回事件
        titleBar?.setLeftButtonClickListener(CompareTitleBarListener(this))

        /**
         * 点击男生选择
         */
        manSelectLayout?.setOnClickListener {
            // A null pick becomes 白羊座. The encode must come before refreshMan, because refreshMan
            // overwrites manConstellation with whatever the cache holds.
            ConstellationDialog().show(this) { constellation ->
                // 当前选择的星座
                manConstellation = constellation ?: "白羊座"
                // 缓存
                MMKV.defaultMMKV().encode("cache_key_constellation_compare_man", manConstellation)
                // 刷新
                refreshMan()
            }
        }

        /**
         * 点击女生选择
         */
        womanSelectLayout?.setOnClickListener {
            // Same order as on the man's side: set the field, write the cache, then refresh from
            // the cache.
            ConstellationDialog().show(this) { constellation ->
                // 当前选择的星座
                womanConstellation = constellation ?: "白羊座"
                // 缓存
                MMKV.defaultMMKV().encode("cache_key_constellation_compare_woman", womanConstellation)
                // 刷新
                refreshWoman()
            }
        }

        /**
         * 点击下一步
         * 匹配
         */
        nextButton?.setOnClickListener {
            // The result screen receives both names under these two extra keys. The values are
            // whatever the fields hold at click time, and the refresh methods keep them equal to
            // the cache.
            val intent = Intent(this, ConstellationCompareResultActivity::class.java)
            intent.putExtra("arg_constellation_man", manConstellation)
            intent.putExtra("arg_constellation_woman", womanConstellation)
            startActivity(intent)
        }

        // 默认赋值
        refreshMan()
        // Runs after refreshMan, so both sides show their cached sign when the screen first
        // appears.
        refreshWoman()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 刷新男生显示
     */
    private fun refreshMan() {
        // 从缓存中获取星座
        val cacheMan = try {
            // A missing key yields 白羊座 from the default. The catch yields null, which the next
            // line also turns into 白羊座.
            MMKV.defaultMMKV().decodeString("cache_key_constellation_compare_man", "白羊座")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val defaultMan = cacheMan ?: "白羊座"
        // The field is reset from the cache, so the value sent by the next button matches the sign
        // shown on screen.
        manConstellation = defaultMan
        // 图标
        manImage?.setImageResource(ConstellationRepository.getIconRes(defaultMan))
        // 名称
        manNameText?.text = manConstellation
    }

    /**
     * 刷新女生显示
     */
    private fun refreshWoman() {
        // 从缓存中获取星座
        val cacheWoman = try {
            // Same fallback chain as in refreshMan: a missing key and a failed read both end at
            // 白羊座.
            MMKV.defaultMMKV().decodeString("cache_key_constellation_compare_woman", "白羊座")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val defaultWoman = cacheWoman ?: "白羊座"
        womanConstellation = defaultWoman
        // 图标
        womanImage?.setImageResource(ConstellationRepository.getIconRes(defaultWoman))
        // 名称
        womanNameText?.text = womanConstellation
    }
}
