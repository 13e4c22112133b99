/*
 * Shows grouped activity labels that a radio group switches between two modes, with optional ad
 * rows mixed in. onCreateView creates the binding. onViewCreated then wires the radio listener,
 * attaches one AlmanacYiJiDetailAdapter to the RecyclerView, parses a built-in JSON array into
 * YiJiBean items, inserts ad entries depending on AdConfigManager, and hands the list to the
 * adapter. A radio change only flips the adapter's mode, while the data is loaded once per created
 * view.
 */
package com.lanberia.library_weather.wnl.module.almanac

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.lanberia.library_weather.R
import com.lanberia.library_weather.databinding.FragmentTabYiJiChooseBinding
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacYiJiDetailAdapter
import com.lanberia.library_weather.wnl.module.almanac.bean.YiJiBean

import app.ad.config.AdConfigManager
import app.info.JsonUtils
import app.almanac.ui.YiJiListType

/**
 * 今日宜忌，选该适合自己的宜忌查询
 */
class AlmanacYijiChooseTabFragment : Fragment() {

    /**
     * Set in onCreateView and read through safe calls afterwards, so any access before the view
     * exists does nothing.
     */
    private var binding: FragmentTabYiJiChooseBinding? = null

    /**
     * 列表的适配器
     */
    private var adapter: AlmanacYiJiDetailAdapter? = null

    /**
     * 选择宜忌的 onclick
     */
    private fun onRadioChecked(radioGroup: RadioGroup, checkId: Int) {
        // Only the two radio ids are handled, and any other id leaves the adapter's mode
        // unchanged.
        when (checkId) {
            R.id.rb_yi -> {
                adapter?.setYiMode(true)
            }

            R.id.rb_ji -> {
                adapter?.setYiMode(false)
            }
        }

    }

    /**
     * 状态栏的初始化
     */
    private fun initStatusBar() {
        // Re-run each time the fragment becomes visible again through onHiddenChanged, not only at
        // view creation.
        ImmersionBar.with(this)
            .statusBarView(binding?.wnlStatusBarView)
            .statusBarColor(R.color.base_app_red)
            .init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // root itself.
        val v = inflater.inflate(R.layout.fragment_tab_yi_ji_choose, container, false)
        binding = FragmentTabYiJiChooseBinding.bind(v)
        return binding?.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            initStatusBar()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initStatusBar()

        // 选择宜忌的监听
        binding?.rgYiJi?.setOnCheckedChangeListener { radioGroup, checkId ->
            onRadioChecked(radioGroup, checkId)
        }

        adapter = AlmanacYiJiDetailAdapter()
        binding?.recyclerYiJi?.apply {
            layoutManager = LinearLayoutManager(activity)
            // Qualified with the fragment label because inside apply the bare name adapter
            // resolves to the RecyclerView's own property.
            adapter = this@AlmanacYijiChooseTabFragment.adapter
        }

        // The text is a fixed array of six objects with ids 1 to 6, each holding a label and a
        // list of strings, converted with YiJiListType's Type. The nullable result is used as
        // returned.
        val data: MutableList<YiJiBean>? =
            JsonUtils.fromJsonType(
                "[\n    {\n        \"id\":1,\n        \"label\":\"\u70ed\u95e8\",\n        \"list\":[\n            \"\u5ac1\u5a36\",\n            \"\u5165\u5b85\",\n            \"\u4f1a\u4eb2\u53cb\",\n            \"\u5f00\u5e02\",\n            \"\u51fa\u884c\",\n            \"\u8ba2\u76df\",\n            \"\u7f6e\u4ea7\",\n            \"\u76d6\u5c4b\",\n            \"\u7948\u798f\"\n        ]\n    },\n    {\n        \"id\":2,\n        \"label\":\"\u5a5a\u59fb\",\n        \"list\":[\n            \"\u5ac1\u5a36\",\n            \"\u7eb3\u91c7\",\n            \"\u7eb3\u5a7f\",\n            \"\u5b89\u5e8a\",\n            \"\u95ee\u540d\",\n            \"\u5408\u5e10\"\n        ]\n    },\n    {\n        \"id\":3,\n        \"label\":\"\u751f\u6d3b\",\n        \"list\":[\n            \"\u4f1a\u4eb2\u53cb\",\n            \"\u51fa\u884c\",\n            \"\u626b\u820d\",\n            \"\u5165\u5b66\",\n            \"\u7406\u53d1\",\n            \"\u4e60\u827a\",\n            \"\u4f10\u6728\",\n            \"\u683d\u79cd\",\n            \"\u6c42\u533b\",\n            \"\u63a2\u75c5\",\n            \"\u9488\u7078\",\n            \"\u79fb\u5f99\"\n        ]\n    },\n    {\n        \"id\":4,\n        \"label\":\"\u5de5\u5546\",\n        \"list\":[\n            \"\u5f00\u5e02\",\n            \"\u5f00\u4ed3\",\n            \"\u51fa\u8d27\u8d22\",\n            \"\u8d74\u4efb\",\n            \"\u8ba2\u76df\",\n            \"\u7eb3\u8d22\",\n            \"\u7acb\u5238\",\n            \"\u4ea4\u6613\",\n            \"\u7f6e\u4ea7\"\n        ]\n    },\n    {\n        \"id\":5,\n        \"label\":\"\u5efa\u7b51\",\n        \"list\":[\n            \"\u5165\u5b85\",\n            \"\u76d6\u5c4b\",\n            \"\u5f00\u6e20\",\n            \"\u52a8\u571f\",\n            \"\u4f5c\u7076\",\n            \"\u9020\u4ed3\",\n            \"\u4f5c\u6881\",\n            \"\u4e0a\u6881\",\n            \"\u6398\u4e95\"\n        ]\n    },\n    {\n        \"id\":6,\n        \"label\":\"\u796d\u7940\",\n        \"list\":[\n            \"\u796d\u7940\",\n            \"\u6c42\u55e3\",\n            \"\u5f00\u5149\",\n            \"\u7948\u798f\",\n            \"\u5165\u6b93\",\n            \"\u5b89\u846c\",\n            \"\u5b89\u9999\",\n            \"\u4fee\u575f\",\n            \"\u884c\u4e27\"\n        ]\n    }\n]",
                YiJiListType().getType()
            )

        // size is captured before any insertion. With six groups and both ad places configured,
        // add(1) gives [g1, ad1001, g2..g6] and then add(0) gives [ad1000, g1, ad1001, g2..g6],
        // eight entries, so the second ad ends up at index 2.
        data?.apply {
            val size = size
            // 广告
            if (size > 1 && AdConfigManager.getAdPlace("10016templateD7") != null) {
                add(1, YiJiBean(1001))
            }
            // Checked without regard to size, so even an empty list receives this entry at
            // position 0.
            if (AdConfigManager.getAdPlace("10016templateK9CJ") != null) {
                add(0, YiJiBean(1000))
            }
        }

        // A null result from parsing is passed straight to the adapter.
        adapter?.setData(data)

    }
}
