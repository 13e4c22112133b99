/*
 * Shows auspicious and inauspicious activities grouped into categories, with a radio group
 * switching the single adapter between yi and ji mode. The categories come from a JSON literal
 * parsed into YiJiBean objects. Optional ad rows are then inserted depending on which template ad
 * places AdConfigManager reports. Finally the page loads its ads through the shared
 * AdManagerHolder manager under the page name page_auspicious_day.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacYiJiDetailAdapter;
import com.lanberia.library_weather.wnl.module.almanac.bean.YiJiBean;

import ui.util.StringUtils;
import ad.core.AdManager;
import ad.core.AdParams;
import app.ad.config.AdConfigManager;
import app.info.JsonUtils;
import ads.bridge.EmptyAdCallback;
import ads.bridge.AdLauncher;
import ads.bridge.AdManagerHolder;
import app.almanac.ui.YiJiDetailCallback;

import java.util.List;

/**
 * @description: 黄历宜忌详情
 */
@Route(path = "/wnl/yiJiDetail")
public class AlmanacYiJiDetailActivity extends BaseActivity {

    public ImageView backImage;
    public RadioGroup yiJiGroup;
    public RecyclerView recycler;
    public AlmanacYiJiDetailAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yi_ji_detail);
        // The status bar view is made transparent the same way as on the other almanac pages.
        StringUtils.initStatusBar(ImmersionBar.with(this).statusBarView(findViewById(R.id.wnl_status_bar_view)), R.color.transparent, false, 0f);
        backImage = findViewById(R.id.img_back);
        yiJiGroup = findViewById(R.id.rg_yi_ji);
        recycler = findViewById(R.id.recycler_yi_ji);

        backImage.setOnClickListener(v -> finish());
        // Only the two known buttons change the mode; any other checked id, including -1 when the
        // group is cleared, is ignored.
        yiJiGroup.setOnCheckedChangeListener((group, checkedId) -> {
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

        // recycler
        adapter = new AlmanacYiJiDetailAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);

        // Six categories, each with an id, a label and a list of activity names; a name such as 嫁娶
        // can appear in more than one category.
        String yiJiStr = "[\n" +
                "    {\n" +
                "        \"id\":1,\n" +
                "        \"label\":\"热门\",\n" +
                "        \"list\":[\n" +
                "            \"嫁娶\",\n" +
                "            \"入宅\",\n" +
                "            \"会亲友\",\n" +
                "            \"开市\",\n" +
                "            \"出行\",\n" +
                "            \"订盟\",\n" +
                "            \"置产\",\n" +
                "            \"盖屋\",\n" +
                "            \"祈福\"\n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":2,\n" +
                "        \"label\":\"婚姻\",\n" +
                "        \"list\":[\n" +
                "            \"嫁娶\",\n" +
                "            \"纳采\",\n" +
                "            \"纳婿\",\n" +
                "            \"安床\",\n" +
                "            \"问名\",\n" +
                "            \"合帐\"\n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":3,\n" +
                "        \"label\":\"生活\",\n" +
                "        \"list\":[\n" +
                "            \"会亲友\",\n" +
                "            \"出行\",\n" +
                "            \"扫舍\",\n" +
                "            \"入学\",\n" +
                "            \"理发\",\n" +
                "            \"习艺\",\n" +
                "            \"伐木\",\n" +
                "            \"栽种\",\n" +
                "            \"求医\",\n" +
                "            \"探病\",\n" +
                "            \"针灸\",\n" +
                "            \"移徙\"\n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":4,\n" +
                "        \"label\":\"工商\",\n" +
                "        \"list\":[\n" +
                "            \"开市\",\n" +
                "            \"开仓\",\n" +
                "            \"出货财\",\n" +
                "            \"赴任\",\n" +
                "            \"订盟\",\n" +
                "            \"纳财\",\n" +
                "            \"立券\",\n" +
                "            \"交易\",\n" +
                "            \"置产\"\n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":5,\n" +
                "        \"label\":\"建筑\",\n" +
                "        \"list\":[\n" +
                "            \"入宅\",\n" +
                "            \"盖屋\",\n" +
                "            \"开渠\",\n" +
                "            \"动土\",\n" +
                "            \"作灶\",\n" +
                "            \"造仓\",\n" +
                "            \"作梁\",\n" +
                "            \"上梁\",\n" +
                "            \"掘井\"\n" +
                "        ]\n" +
                "    },\n" +
                "    {\n" +
                "        \"id\":6,\n" +
                "        \"label\":\"祭祀\",\n" +
                "        \"list\":[\n" +
                "            \"祭祀\",\n" +
                "            \"求嗣\",\n" +
                "            \"开光\",\n" +
                "            \"祈福\",\n" +
                "            \"入殓\",\n" +
                "            \"安葬\",\n" +
                "            \"安香\",\n" +
                "            \"修坟\",\n" +
                "            \"行丧\"\n" +
                "        ]\n" +
                "    }\n" +
                "]";
        // Parsed with the element type supplied by YiJiDetailCallback, which gives one YiJiBean
        // per category in the literal.
        List<YiJiBean> dataList = JsonUtils.fromJsonType(yiJiStr, new YiJiDetailCallback(this).getType());
        if (dataList != null) {
            // The 1001 ad row goes at index 1, between the first and second category, so it needs
            // at least two entries.
            if (dataList.size() > 1) {
                // 模板广告
                boolean hasAd1 = AdConfigManager.INSTANCE.getAdPlace("10016templateD7") != null;
                if (hasAd1) {
                    dataList.add(1, new YiJiBean(1001));
                }
            }

            boolean hasAd2 = AdConfigManager.INSTANCE.getAdPlace("10016templateK9CJ") != null;
            if (hasAd2) {
                // Inserted last, at index 0, which shifts everything down. With both ad places
                // configured the six categories become eight rows: 1000, category 1, 1001, then
                // categories 2 to 6. Doing this insert first would instead put the 1001 row before
                // category 1.
                dataList.add(0, new YiJiBean(1000));
            }
        }
        // Hands the adapter the parse result as returned, with any ad rows already inserted.
        adapter.replaceItems(dataList);

        // 加载广告
        if (AdManagerHolder.INSTANCE.getAdManager() == null) {
            AdManagerHolder.INSTANCE.setAdManager(new AdManager());
        }
        AdParams params = new AdParams();
        params.setPlaceId("10016table7Q");
        AdManager adManager = AdManagerHolder.INSTANCE.getAdManager();
        if (adManager != null) {
            // The ad place matches the almanac tab page, but this load is tagged with
            // page_auspicious_day.
            adManager.loadTableAdForTag(this, "page_auspicious_day", params, new EmptyAdCallback());
        }

        // Template ads are shown under the same page name as the load above.
        AdLauncher.showTemplateAd(this, "page_auspicious_day");
    }

}
