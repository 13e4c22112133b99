/*
 * Shows a personality analysis for one zodiac animal. The last chosen name is read from MMKV,
 * drawn at once and sent to the zodiac character API. A successful reply is posted to the
 * ViewModel's LiveData, whose observer redraws the header and refills the label/content list.
 * Tapping the top area opens a ZodiacSelectDialog; the pick is saved under the same MMKV key and
 * requested again, so the next launch starts from it. The header follows the characterName field
 * as it stands when a reply arrives, not the name that was requested.
 */
package com.lanberia.library_weather.wnl.module.zodiac.page

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.lanberia.library_weather.wnl.module.zodiac.dto.DTOZodiacCharacter
import com.lanberia.library_weather.wnl.weight.LabelContentAdapter
import com.tencent.mmkv.MMKV
import app.network.api.ApiService
import app.net.callback.ApiCallback
import com.lanberia.library_base.http.data.ApiResponse
import retrofit2.Call
import retrofit2.Response
import app.zodiac.ZodiacIconMapper
import app.zodiac.dialog.ZodiacSelectDialog
import app.zodiac.result.CharacterBackListener

/**
 * 生肖性格解析
 */
class ZodiacCharacterActivity : BaseActivity() {

    var titleBar: TitleBar? = null
    var topLayout: LinearLayout? = null
    var nameText: TextView? = null
    var zodiacImage: ImageView? = null

    var contentRecycler: RecyclerView? = null
    var contentAdapter: LabelContentAdapter? = null

    /**
     * Obtained through ViewModelProvider in onCreate, so its LiveData outlives a configuration
     * change; it is null before onCreate runs.
     */
    var viewModel: ZodiacCharacterViewModel? = null

    /**
     * The current zodiac name, shared by the header, the request and the MMKV cache; onCreate and
     * the selection dialog replace it.
     */
    var characterName: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fortune_activity_zodiac_character)
        ImmersionBar.with(this).statusBarView(findViewById(R.id.status_bar_view)).statusBarDarkFont(
            true
        ).statusBarColor(R.color.white).init()

        viewModel = ViewModelProvider(this).get(ZodiacCharacterViewModel::class.java)

        titleBar = findViewById(R.id.title_bar_zodiac_character)
        topLayout = findViewById(R.id.linear_top)
        nameText = findViewById(R.id.tv_zodiac_name)
        zodiacImage = findViewById(R.id.img_zodiac)
        contentRecycler = findViewById(R.id.recycler_content)
        findViewById<FrameLayout>(R.id.frame_ad)

        contentAdapter = LabelContentAdapter()
        contentRecycler?.apply {
            layoutManager = LinearLayoutManager(this@ZodiacCharacterActivity)
            adapter = contentAdapter
        }

        // 加载缓存的属相名
        val nameCache = try {
            // The read is wrapped in try, so a storage exception gives null, which the elvis below
            // turns into an empty name instead of crashing onCreate.
            MMKV.defaultMMKV().decodeString("cache_key_zodiac_character", "")
        } catch (ignore: Exception) {
            ignore.printStackTrace()
            null
        }

        characterName = nameCache ?: ""
        // Drawn from the cache before any reply, so the header is filled while the request is
        // pending.
        showCharacter(characterName)

        titleBar?.setLeftButtonClickListener(CharacterBackListener(this))
        topLayout?.setOnClickListener { view ->
            showSelectDialog(
                this,
                view
            )
        }

        // Bound to this activity's lifecycle, so values are delivered only while it is started. A
        // null reply passes null to setData.
        viewModel?.characterLiveData?.observe(this) { data ->
            showCharacter(characterName)
            contentAdapter?.setData(data?.contentList)
        }

        // Runs on every onCreate, including recreation, so the list is fetched again even if the
        // ViewModel still holds an earlier result.
        loadCharacter(characterName)
    }

    /**
     *
     * @param activity ZodiacCharacterActivity
     * @param view View
     */
    private fun showSelectDialog(
        activity: ZodiacCharacterActivity,
        view: View
    ) {
        ZodiacSelectDialog(activity).apply {
            this.listener = object : ZodiacSelectDialog.OnZodiacSelectListener {
                override fun onSelect(sx: String) {
                    characterName = sx ?: ""

                    // A non-null name is encoded under the cache key and a null one would remove
                    // that key; either way the next onCreate restores what was picked last.
                    val nameCache = characterName
                    MMKV.defaultMMKV().apply {
                        nameCache?.let { this.encode("cache_key_zodiac_character", it) }
                            ?: if (nameCache == null) {
                                this.remove("cache_key_zodiac_character")
                            } else {
                            }
                    }

                    // The header is not redrawn here; it changes when the new reply reaches the
                    // observer, which reads the characterName set above.
                    loadCharacter(sx)
                }
            }
        }.show()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun loadCharacter(zodiac: String?) {
        // A null name is sent as an empty string. The call is queued asynchronously, and only
        // onSuccess touches the screen; a failure or an unsuccessful response leaves the previous
        // list showing.
        ApiService.ApiServiceHolder.getInstance().getZodiacCharacter(zodiac.orEmpty())?.enqueue(object :
            ApiCallback<DTOZodiacCharacter>() {
            override fun onSuccess(data: DTOZodiacCharacter?, uid: Int, tip: String?) {
                // postValue may be called from any thread and hands the value to the main thread;
                // if several posts arrive before it runs, only the last is delivered.
                viewModel?.characterLiveData?.postValue(data as DTOZodiacCharacter?)
            }

            override fun onFailure(call: Call<ApiResponse<DTOZodiacCharacter?>?>, t: Throwable) {

            }

            override fun onUnsuccessful(response: Response<ApiResponse<DTOZodiacCharacter?>?>) {

            }
        })

    }

    fun showCharacter(zodiac: String?) {
        nameText?.text = zodiac
        // The icon resource is chosen by ZodiacIconMapper from the name, including for the initial
        // empty or cached name.
        zodiacImage?.setImageResource(ZodiacIconMapper.getZodiacIcon(zodiac))
    }

    /**
     *
     * @property characterLiveData MutableLiveData<DTOZodiacCharacter>
     */
    class ZodiacCharacterViewModel : ViewModel() {
        /**
         * Holds the latest character reply; loadCharacter posts to it and onCreate observes it.
         */
        var characterLiveData: MutableLiveData<DTOZodiacCharacter>? = MutableLiveData()
    }
}
