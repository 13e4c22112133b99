/*
 * Detail screen, opened through the route /wnl/yiJiDetail, that lists categories parsed from a
 * JSON array embedded in the code. A radio group switches the adapter between two modes. onCreate
 * fixes the order of work: set the layout, make the status bar transparent, look up views, bind
 * listeners, fill the adapter, post an exposure event, and last request an ad. The ad is requested
 * only if remote configuration lists this page. The adapter field is shared by loadYiJiData and
 * the radio listener, and the listener tolerates it still being null.
 */
package com.lanberia.wnl.module.almanac;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library.ad.config.dto.DTOAdConfig;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.almanac.adapter.AlmanacYiJiDetailAdapter;
import com.lanberia.wnl.module.almanac.bean.YiJiBean;
import com.lanberia.library_base.base.BaseActivity;

import lib.base.ad.helper.AdHelper;
import lib.base.common.display.DisplayUtils;
import lib.base.common.track.AnalyticsEvent;
import lib.base.common.track.EventPoster;
import lib.base.common.utils.JsonUtils;
import com.google.gson.reflect.TypeToken;
import lib.ads.core.request.AdRequest;
import lib.ads.core.config.AdConfigManager;

import java.util.List;

/**
 * 详细信息-宜忌页
 *
 */
@Route(path = "/wnl/yiJiDetail")
public class AlmanacYiJiDetailActivity extends BaseActivity {
    /**
     * 返回按钮
     */
    public ImageView backImage;

    /**
     * 宜忌切换
     */
    public RadioGroup yiJiRadioGroup;

    /**
     * RecyclerView
     */
    public RecyclerView recyclerView;

    /**
     * Adapter
     */
    public AlmanacYiJiDetailAdapter adapter;

    /**
     * 广告助手
     */
    public AdHelper adHelper;

    /**
     * 1、初始化状态栏
     */
    public final void initStatusBar() {
        // Makes the status bar transparent, with light font, and uses wnl_status_bar_view as its
        // placeholder. setContentView must have run first so that findViewById can find that view.
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.wnl_status_bar_view))
            .statusBarColor(R.color.transparent)
            .statusBarDarkFont(false)
            .statusBarAlpha(0.0f)
            .init();
    }

    /**
     * 2、初始化View
     */
    public final void init() {
        // All lookups assume activity_yi_ji_detail has been set. Otherwise these fields stay null
        // and bindListeners and loadYiJiData fail when they use them.
        backImage = findViewById(R.id.img_back);
        yiJiRadioGroup = findViewById(R.id.rg_yi_ji);
        // RecyclerView
        recyclerView = findViewById(R.id.recycler_yi_ji);
    }

    /**
     * 3、加载宜忌数据
     */
    public final void loadYiJiData() {
        // A new adapter is made on every call. Calling again discards the old one, and the radio
        // listener then drives the new instance, because it reads the field each time.
        adapter = new AlmanacYiJiDetailAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // 加载内置宜忌数据
        List<YiJiBean> data = JsonUtils.fromJson("[\n  {\n    \"id\" : 1,\n    \"label\": \"\u70ed\u95e8\",\n    \"list\": [\n      \"\u7ed3\u5a5a\",\n      \"\u642c\u65b0\u623f\",\n      \"\u4f1a\u4eb2\u53cb\",\n      \"\u5f00\u4e1a\",\n      \"\u51fa\u884c\",\n      \"\u8ba2\u76df\",\n      \"\u4e70\u623f\",\n      \"\u76d6\u5c4b\",\n      \"\u7948\u798f\"\n    ]\n  },\n  {\n    \"id\" : 2,\n    \"label\": \"\u5a5a\u59fb\",\n    \"list\": [\n      \"\u7ed3\u5a5a\",\n      \"\u5408\u5a5a\u8ba2\u5a5a\",\n      \"\u7eb3\u5a7f\",\n      \"\u5b89\u5e8a\",\n      \"\u95ee\u540d\",\n      \"\u5408\u5e10\"\n    ]\n  },\n  {\n    \"id\" : 3,\n    \"label\": \"\u751f\u6d3b\",\n    \"list\": [\n      \"\u4f1a\u4eb2\u53cb\",\n      \"\u51fa\u884c\",\n      \"\u623f\u5c4b\u6e05\u6d01\",\n      \"\u6c42\u804c\u5165\u5b66\",\n      \"\u7406\u53d1\",\n      \"\u4e60\u827a\",\n      \"\u4f10\u6728\",\n      \"\u683d\u79cd\",\n      \"\u6c42\u533b\",\n      \"\u63a2\u75c5\",\n      \"\u9488\u7078\",\n      \"\u642c\u5bb6\"\n    ]\n  },\n  {\n    \"id\" : 4,\n    \"label\": \"\u5de5\u5546\",\n    \"list\": [\n      \"\u5f00\u4e1a\",\n      \"\u5f00\u4ed3\",\n      \"\u51fa\u8d27\u8d22\",\n      \"\u8d74\u4efb\",\n      \"\u8ba2\u76df\",\n      \"\u7eb3\u8d22\",\n      \"\u7b7e\u8ba2\u5408\u540c\",\n      \"\u4ea4\u6613\",\n      \"\u4e70\u623f\"\n    ]\n  },\n  {\n    \"id\" : 5,\n    \"label\": \"\u5efa\u7b51\",\n    \"list\": [\n      \"\u642c\u65b0\u623f\",\n      \"\u76d6\u5c4b\",\n      \"\u5f00\u6e20\",\n      \"\u52a8\u571f\",\n      \"\u4f5c\u7076\",\n      \"\u9020\u4ed3\",\n      \"\u4f5c\u6881\",\n      \"\u4e0a\u6881\",\n      \"\u6398\u4e95\"\n    ]\n  },\n  {\n    \"id\" : 6,\n    \"label\": \"\u796d\u7940\",\n    \"list\": [\n      \"\u796d\u7940\",\n      \"\u6c42\u5b50\",\n      \"\u5f00\u5149\",\n      \"\u7948\u798f\",\n      \"\u5165\u6b93\",\n      \"\u5b89\u846c\",\n      \"\u5b89\u9999\",\n      \"\u4fee\u575f\",\n      \"\u884c\u4e27\"\n    ]\n  }\n]\n\n",
                new TypeToken<List<YiJiBean>>() {
                }.getType());
        adapter.replaceItems(data);
    }

    /**
     * 4、加载广告位
     */
    public final void loadAd() {
        // An ad is requested only when a place is configured and its tabs config contains
        // "page_yiji". A null place, a null list or a missing entry ends the method without any
        // request. The helper is created once and reused on later calls.
        DTOAdConfig.DTOAdPlace adPlace = AdConfigManager.getInstance().getAdPlace("");
        if (adPlace != null) {
            List<String> hds = adPlace.getTabsConfig();
            if (hds == null || !hds.contains("page_yiji")) {
                return;
            }
            if (adHelper == null) {
                adHelper = new AdHelper();
            }
            AdRequest.AdRequestBuilder adRequestBuilder = new AdRequest.AdRequestBuilder();
            adRequestBuilder.setEnabled(true);
            adRequestBuilder.setPlaceName("");
            // The width is the screen width converted by pxToDp, less 100. For example, a
            // conversion result of 360 gives a requested width of 260.
            adRequestBuilder.setWidth(DisplayUtils.pxToDp(this, DisplayUtils.getScreenWidth(this)) - 100);
            AdRequest adRequest = adRequestBuilder.build();
            adHelper.loadAd(this, adRequest);
        }
    }

    /**
     * 5、绑定事件
     */
    public final void bindListeners() {
        backImage.setOnClickListener(v -> {
            finish();
        });
        // Only the two known button ids change the mode; any other checked id leaves the adapter
        // as it is.
        yiJiRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_yi) {
                if (adapter != null) {
                    adapter.setYiMode(true);
                }
            } else if (checkedId == R.id.rb_ji) {
                if (adapter != null) {
                    adapter.setYiMode(false);
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // bindListeners runs before loadYiJiData. If a radio change arrives before the adapter
        // exists, the null checks skip it instead of throwing.
        super.onCreate(savedInstanceState);

        //  1、页面初始化
        setContentView(R.layout.activity_yi_ji_detail);

        // 2、初始化状态栏
        initStatusBar();

        // 3、初始化View
        init();

        // 4、绑定事件
        bindListeners();

        // 5、宜忌加载
        loadYiJiData();

        // 6、曝光统计
        AnalyticsEvent analyticsEvent = new AnalyticsEvent();
        // Posted once per onCreate, so every time the activity is recreated another exposure is
        // counted.
        analyticsEvent.setPageId("page_yi_ji");
        EventPoster.post(analyticsEvent);
        // 7、广告位
        loadAd();
    }
}
