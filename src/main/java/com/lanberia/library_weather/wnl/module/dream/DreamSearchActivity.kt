/*
 * Runs a dream search screen. On creation it binds the views and raises the soft keyboard on the
 * input. It then wires the title bar, typing and result clicks to listener classes that receive
 * this activity. Two LiveData streams from the view model drive the screen: search results fill
 * the list adapter and toggle the no-data image, and the history list is redrawn as tappable
 * labels. Tapping a label stores a fresh copy of that entry with the current time, opens the
 * result screen and closes this one. The clear button deletes all history rows through the same
 * DAO.
 */
package com.lanberia.library_weather.wnl.module.dream

import com.blankj.utilcode.util.Utils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_base.base.BaseActivity
import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_ui.app.TitleBar
import com.lanberia.library_ui.labellayout.LaybelLayout
import com.lanberia.library_weather.R
import com.lanberia.library_weather.wnl.module.dream.adapter.DreamSearchAdapter
import com.lanberia.library_weather.wnl.module.dream.db.FortuneDatabase
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamSearch
import com.lanberia.library_weather.wnl.module.dream.viewmodel.DreamSearchViewModel
import dream.db.entity.DreamHistoryEntity
import com.blankj.utilcode.util.KeyboardUtils
import app.dream.ui.DreamSearchItemClickListener
import app.dream.ui.DreamSearchTextWatcher
import app.dream.ui.DreamSearchTitleBarListener
import retrofit2.Call

class DreamSearchActivity : BaseActivity() {

    var titleBar: TitleBar? = null

    /**
     * 输入框
     */
    var searchInput: EditText? = null

    /**
     * 取消
     */
    var cancelButton: TextView? = null

    /**
     * 清空历史记录
     */
    var clearHistoryButton: ImageView? = null

    /**
     * 搜索历史部分
     */
    var historyLayout: LinearLayout? = null

    /**
     * 搜索部分
     */
    var searchLayout: RelativeLayout? = null

    /**
     * 关键词结果
     */
    var resultList: RecyclerView? = null

    /**
     * Shown when a search result is null or has an empty list, and hidden otherwise, as decided in
     * onSearchResult.
     */
    var noDataView: ImageView? = null

    /**
     * 搜索历史
     */
    var historyLabels: LaybelLayout? = null

    /**
     * Created in onCreate before the layout is set and null until then, so every use goes through
     * a safe call.
     */
    var viewModel: DreamSearchViewModel? = null

    /**
     * Built in onCreate and fed only by onSearchResult; its item clicks go to a listener that is
     * given this activity.
     */
    var searchAdapter: DreamSearchAdapter? = null

    /**
     * 请求数据
     */
    var pendingCall: Call<ApiResponse<DTODreamSearch?>?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this activity through ViewModelProvider, so the same instance survives
        // configuration changes while the observers below are attached again.
        viewModel = ViewModelProvider(this).get(DreamSearchViewModel::class.java)
        // The layout must be set before the status bar view and the findViewById lookups below, or
        // those lookups would return null.
        setContentView(R.layout.wnl_activity_dream_search)
        //沉浸式
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.status_bar_view))
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .init()
        // Any id missing from the layout leaves its field null, and every later safe call on that
        // field then does nothing.
        titleBar = findViewById(R.id.title_bar_dream_search)
        searchInput = findViewById(R.id.et_dream_search)
        cancelButton = findViewById(R.id.tv_search_cancel)
        clearHistoryButton = findViewById(R.id.img_history_clear)
        historyLayout = findViewById(R.id.linear_history)
        resultList = findViewById(R.id.recycler_search)
        historyLabels = findViewById(R.id.label_layout)
        searchLayout = findViewById(R.id.rel_search)
        noDataView = findViewById(R.id.img_no_data)

        // Focus moves to the input first so the forced keyboard attaches to it; the input manager
        // comes from the application context and may be null, in which case no keyboard is shown.
        searchInput?.requestFocus()
        val imm = Utils.getApp()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)

        /**
         * 标题栏
         */
        titleBar?.setLeftButtonClickListener(DreamSearchTitleBarListener(this))

        /**
         * 搜索结果处理
         */
        viewModel?.searchResult?.observe(this, { this.onSearchResult(it) })
        // Text changes are handled by a separate watcher that receives this activity.
        searchInput?.addTextChangedListener(DreamSearchTextWatcher(this))

        /**
         * 输入框事件
         */
        searchInput?.setOnEditorActionListener { v, actionId, event -> this.onEditorAction(v, actionId, event) }

        /**
         * 取消
         */
        cancelButton?.setOnClickListener { this.onCancelClick(it) }
        /**
         * 清空搜索历史
         */
        clearHistoryButton?.setOnClickListener { this.onClearHistoryClick(it) }

        /**
         * 历史记录
         */
        viewModel?.historyList?.observe(this, { this.showHistory(it) })

        /**
         * 搜索结果适配器
         */
        searchAdapter = DreamSearchAdapter()
        // The adapter needs this vertical layout manager before it can lay out any rows.
        resultList?.layoutManager = LinearLayoutManager(this)
        resultList?.adapter = searchAdapter
        searchAdapter?.setOnItemClickListener(DreamSearchItemClickListener(this))
    }

    /**
     * Rebuilds the label layout from scratch on every history emission. It removes the existing
     * child views, then installs a new adapter that inflates one item per entity and binds its
     * text and click.
     */
    private fun showHistory(dreamHistoryEntities: List<DreamHistoryEntity>?) {

        historyLabels?.removeAllViews()
        historyLabels?.setAdapter(object : LaybelLayout.Adapter(dreamHistoryEntities) {
            override fun createView(): View {
                // Inflated with the label layout as parent only for layout params, without
                // attaching, so the label layout places the view itself.
                return LayoutInflater.from(this@DreamSearchActivity)
                    .inflate(R.layout.wnl_dream_history_item, historyLabels, false)
            }

            override fun bindView(v: View, o: Any?) {
                // Items arrive untyped and are cast back; a null item gets no click action and its
                // text is set from null.
                val dreamHistoryEntity = o as DreamHistoryEntity?
                val tvHistory = v.findViewById<TextView>(R.id.tv_history)
                tvHistory?.setOnClickListener {
                    if (dreamHistoryEntity != null) {
                        // A new entity is stored rather than the tapped one. It carries the same
                        // dream id, the word (an empty string if the word is null) and the tap
                        // time as updateDate.
                        val historyEntity = DreamHistoryEntity()
                        historyEntity.dreamId = dreamHistoryEntity.dreamId
                        historyEntity.setWord(dreamHistoryEntity.word ?: "")
                        historyEntity.updateDate = System.currentTimeMillis()
                        // The insert is called directly from the click handler and finishes before
                        // the navigation below starts.
                        FortuneDatabase.getInstance().dreamHistoryDao().insert(historyEntity)
                        val id = dreamHistoryEntity.dreamId
                        val name = dreamHistoryEntity.word
                        val intent =
                            Intent(this@DreamSearchActivity, DreamResultActivity::class.java)
                        // The extras carry the word as it was, possibly null, not the empty-string
                        // fallback used for the stored entry.
                        intent.putExtra("arg_dream_id", id)
                        intent.putExtra("arg_dream_name", name)
                        startActivity(intent)
                        // Closing this screen means pressing back on the result screen does not
                        // return to the search.
                        finish()
                    }
                }
                tvHistory?.setText(dreamHistoryEntity?.word)
            }
        })

    }

    /**
     * For example, a result whose list is [] shows the image, and the adapter gets an empty list.
     * The adapter receives the list as it is, including null.
     */
    private fun onSearchResult(searchList: DTODreamSearch?) {
        noDataView?.visibility =
            if (searchList == null || searchList.list.isNullOrEmpty()) View.VISIBLE else View.GONE
        searchAdapter?.setData(searchList?.list)
    }

    /**
     * Only the search action hides the keyboard, and no search is started here. Returning true for
     * every action consumes it, so the editor's default handling never runs.
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //隐藏软键盘
            KeyboardUtils.hideSoftInput(this)
        }
        return true
    }

    /**
     * Clearing the text also notifies the text watcher, and the keyboard is then hidden while the
     * screen stays open.
     */
    private fun onCancelClick(v: View) {
        searchInput?.setText("")
        KeyboardUtils.hideSoftInput(this)
    }


    /**
     * No view changes here; the history labels update only through the historyList observer.
     */
    private fun onClearHistoryClick(v: View) {
        FortuneDatabase.getInstance().dreamHistoryDao().deleteAll()
    }
}
