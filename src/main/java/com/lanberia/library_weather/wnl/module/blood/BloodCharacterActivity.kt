/*
 * Shows personality text for one blood type chosen with a radio group and remembers that choice in
 * MMKV under cache_key_blood_character. onCreate restores the saved choice, then registers the
 * radio listener and the LiveData observer, and finally enqueues the getBloodCharacter request
 * with a BloodCharacterCallback holding this activity. Both a radio change and a new character
 * value go through updateContent, which picks the list entry whose tag equals the selected type.
 */
package com.lanberia.library_weather.wnl.module.blood

import android.os.Bundle
import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.RadioGroup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.blood.dto.DTOBloodCharacter
import com.lanberia.library_weather.wnl.weight.LabelContentAdapter
import com.tencent.mmkv.MMKV

import app.network.api.ApiService.ApiServiceHolder
import weather.blood.BloodCharacterBackListener
import weather.blood.BloodCharacterCallback

/**
 * 血型性格
 */
class BloodCharacterActivity : BaseActivity() {
    // 标题栏
    private var titleBar: TitleBar? = null
    // 血型选项
    private var bloodGroup: RadioGroup? = null
    private var contentRecycler: RecyclerView? = null

    private var contentAdapter: LabelContentAdapter? = null

    // BloodCharacterViewModel
    var viewModel: BloodCharacterViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fortune_activity_blood_character)

        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.status_bar_view))
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()
        viewModel = ViewModelProvider(this)[BloodCharacterViewModel::class.java]
        titleBar = findViewById(R.id.title_bar_blood_character)
        bloodGroup = findViewById(R.id.rg_blood)
        contentRecycler = findViewById(R.id.recycler_content)

        // 广告
        val adFrame = findViewById<FrameLayout>(R.id.frame_ad)

        contentAdapter = LabelContentAdapter()
        contentRecycler?.apply {
            layoutManager = LinearLayoutManager(this@BloodCharacterActivity)
            adapter = contentAdapter
        }

        // 从本地读取默认的血型
        var last: String? = null
        // A thrown exception is printed and leaves last null, which falls to the empty else
        // branch, so no button is checked.
        try {
            last = MMKV.defaultMMKV().decodeString("cache_key_blood_character", null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // These check calls run before the checked-change listener is registered below, so
        // restoring neither writes the value back nor refreshes the content.
        when (last) {
            "A" -> {
                bloodGroup?.check(R.id.rb_a)
            }

            "B" -> {
                bloodGroup?.check(R.id.rb_b)
            }

            "O" -> {
                bloodGroup?.check(R.id.rb_o)
            }

            "AB" -> {
                bloodGroup?.check(R.id.rb_ab)
            }

            else -> {

            }

        }

        titleBar?.setLeftButtonClickListener(
            BloodCharacterBackListener(this)
        )

        // 选择的血型
        bloodGroup?.setOnCheckedChangeListener { radioGroup, checkId ->
            onBloodTypeChecked(radioGroup, checkId)
        }

        // The observer is bound to this activity's lifecycle, and a value already set is delivered
        // once the activity is started.
        viewModel?.character?.observe(this) { character ->
            onCharacterChanged(character)
        }

        // 加载数据
        val call =
            ApiServiceHolder.getInstance().getBloodCharacter()
        call?.enqueue(
            BloodCharacterCallback(this)
        )
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * 点击的时候存储到本地
     */
    private fun onBloodTypeChecked(radioGroup: RadioGroup, checkId: Int) {
        // Saves first and then redraws from whatever character value is held. Before the request
        // has delivered data that value is null, and updateContent does nothing.
        val bloodType = getSelectedBloodType()
        MMKV.defaultMMKV().encode("cache_key_blood_character", bloodType)

        updateContent(viewModel?.character?.value)
    }

    /**
     * 数据回调
     */
    private fun onCharacterChanged(character: DTOBloodCharacter?) {
        updateContent(character)
    }

    /**
     * 更新对应血型的内容
     */
    private fun updateContent(character: DTOBloodCharacter?) {
        // Every list item is checked, so if several share the selected tag the last one wins, and
        // if none match the adapter keeps its previous rows.
        character?.let { data ->
            data.list?.forEach { item ->
                if (TextUtils.equals(getSelectedBloodType(), item.tag)) {
                    // 当前选择的血型
                    contentAdapter?.setData(item.contentList)
                }
            }
        }
    }

    /**
     * 获取选择的血型
     */
    fun getSelectedBloodType(): String {
        // With no button checked this still returns A, so updateContent picks the A entry even
        // while the group shows no selection.
        return when (bloodGroup?.checkedRadioButtonId) {
            R.id.rb_a -> "A"
            R.id.rb_o -> "O"
            R.id.rb_ab -> {
                "AB"
            }

            R.id.rb_b -> {
                "B"
            }

            else -> {
                "A"
            }
        }
    }

    /**
     * Obtained through ViewModelProvider, so the loaded character outlives configuration changes
     * of the activity.
     */
    class BloodCharacterViewModel : ViewModel() {
        // 性格数据
        var character = MutableLiveData<DTOBloodCharacter>()
    }
}
