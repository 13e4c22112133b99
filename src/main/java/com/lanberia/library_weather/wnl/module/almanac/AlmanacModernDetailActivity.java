/*
 * Shows a detailed almanac for the date held in AlmanacDateCache as ten fixed sections, with a
 * second list that works as a jump index into them. onCreate first injects the routed
 * targetPosition and wires both RecyclerViews. It then converts the cached date to a Solar and
 * Lunar, and resolves each lunar term through CalendarRepository lookups into one
 * ApiModernModel. Both adapters get the same ten-row list, so a row's position in the index equals
 * its position in the content list. Index clicks and targetPosition both scroll to that shared
 * position.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.core.db.mdoel.DBDivineModel;
import com.lanberia.library_weather.wnl.core.db.mdoel.api.ApiAlmanacModel;
import com.lanberia.library_weather.wnl.core.db.mdoel.api.ApiModernModel;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacModernAdapter;
import com.lanberia.library_weather.wnl.module.almanac.adapter.AlmanacModernIndexAdapter;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;
import ui.util.StringUtils;
import app.LunarMansionMap;
import calendar.date.CalendarDate;
import calendar.repository.CalendarRepository;
import app.almanac.ui.AlmanacDateCache;
import app.almanac.ui.AlmanacModernCloseListener;
import app.almanac.ui.AlmanacModernScrollListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Route(path = "/wnl/almanacModern")
public class AlmanacModernDetailActivity extends BaseActivity {

    public ImageView backImage;
    public RecyclerView recyclerModern;
    /**
     * Kept as a field because scrollToPositionWithOffset belongs to LinearLayoutManager, not
     * RecyclerView.
     */
    public LinearLayoutManager layoutManager;
    public AlmanacModernAdapter modernAdapter;
    public RecyclerView recyclerIndex;
    public AlmanacModernIndexAdapter indexAdapter;

    /**
     * 当前索引
     */
    @Autowired
    public int targetPosition;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 自动注入参数
        ARouter.getInstance().inject(this);

        // The ARouter injection above must run before targetPosition is read at the end of
        // onCreate. Without a targetPosition extra the field stays 0 and the first section is
        // shown.
        setContentView(R.layout.activity_almanac_modern_detail);
        StringUtils.initStatusBar(ImmersionBar.with(this).statusBarView(findViewById(R.id.wnl_status_bar_view)), R.color.transparent, false, 0f);
        recyclerModern = findViewById(R.id.recycler_almanac_modern);
        recyclerIndex = findViewById(R.id.recycler_almanac_modern_index);
        backImage = findViewById(R.id.img_back);
        backImage.setOnClickListener(new AlmanacModernCloseListener(this));

        // init recyclerView
        layoutManager = new LinearLayoutManager(this);
        recyclerModern.setLayoutManager(layoutManager);
        modernAdapter = new AlmanacModernAdapter();
        recyclerModern.setAdapter(modernAdapter);

        // init recycler index
        recyclerIndex.setLayoutManager(new LinearLayoutManager(this));
        indexAdapter = new AlmanacModernIndexAdapter();
        recyclerIndex.setAdapter(indexAdapter);
        // Index rows map one to one onto content rows, so the clicked position is passed straight
        // through. The offset call after the plain scroll puts the chosen section's top flush with
        // the top of the list.
        indexAdapter.setClickListener((item, position) -> {
            if (recyclerModern != null) {
                recyclerModern.scrollToPosition(position);
            }
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        });

        // addOnScrollListener for recyclerView
        recyclerModern.addOnScrollListener(new AlmanacModernScrollListener(this));

        // load data
        CalendarDate date = AlmanacDateCache.getInstance().loadAlmanacDate();
        // With no cached date nothing is loaded and both lists stay empty.
        if (date != null) {
            // Stays null when the calendar or the database is missing; the ten rows below are
            // still built and receive the null model.
            ApiModernModel apiModernModel = null;
            CalendarRepository repository = CalendarRepository.getInstance();
            Calendar calendar = date.syncTimeToNow();

            // api model
            if (calendar != null && repository.database != null) {
                apiModernModel = new ApiModernModel();
                // Calendar.MONTH counts from zero, so a Calendar in March reports 2 and the
                // Solar gets 3; the other fields pass through unchanged.
                Solar solarDate = Solar.fromYmdHms(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
                Lunar lunarDate = new Lunar(solarDate);
                // The lookup key is 冲, the chong value, a space, 煞 and the sha value, so only an
                // entry stored in exactly that form will match.
                apiModernModel.setChongSha(repository.queryModern(new StringBuilder("冲").append(lunarDate.getDayChongShengXiao())
                        .append(" 煞").append(lunarDate.getDaySha()).toString()));
                apiModernModel.setZhiShen(repository.queryModern(lunarDate.getDayTianShen()));
                apiModernModel.setWuXing(repository.queryModern(lunarDate.getDayNaYin()));
                apiModernModel.setJianChu(repository.queryModern(lunarDate.getZhiXing() + "日"));
                apiModernModel.setXingXiu(repository.queryModern(lunarDate.getXiu() + lunarDate.getZheng()
                        + LunarMansionMap.INSTANCE.lookup(lunarDate.getXiu()) + "宿星"));
                // Both Peng Zu tables are read one slot past the lunar stem and branch indexes, so
                // ganIndex 0 selects PENGZU_GAN[1]; the two texts are looked up together.
                apiModernModel.setPengZu(repository.queryModernList(new String[]{
                        LunarUtil.PENGZU_GAN[lunarDate.getDayGanIndex() + 1],
                        LunarUtil.PENGZU_ZHI[lunarDate.getDayZhiIndex() + 1]}));
                // When no almanac row exists for the date, tai shen, ji shen and xiong shen stay
                // unset while the other fields are still filled.
                ApiAlmanacModel almanacModel = repository.getAlmanac(calendar);
                if (almanacModel != null) {
                    apiModernModel.setTaiShen(repository.queryModern(almanacModel.getTaiShen()));
                    DBDivineModel divine = almanacModel.getDivine();
                    if (divine != null) {
                        String jsyq = divine.getJsyq();
                        if (!TextUtils.isEmpty(jsyq)) {
                            // The name list is split on single spaces and each name is looked up;
                            // a null or empty string leaves the field unset.
                            apiModernModel.setJiShen(repository.queryModernList(jsyq.split(" ")));
                        }
                        String xsyj = divine.getXsyj();
                        if (!TextUtils.isEmpty(xsyj)) {
                            apiModernModel.setXiongShen(repository.queryModernList(xsyj.split(" ")));
                        }
                    }
                }
                // Yi and ji come from the lunar date itself, so they are filled even when
                // queryAlmanac returned nothing.
                apiModernModel.setYi(repository.queryModern2List(lunarDate.getDayYi()));
                apiModernModel.setJi(repository.queryModern2List(lunarDate.getDayJi()));
            }

            // Ten rows with item types 0 to 9 in a fixed order, all sharing one model. A row's
            // index here is the position that targetPosition and index clicks refer to, so
            // reordering rows changes what every caller's position points at.
            List<AlmanacModernAdapter.AlmanacModernModel> dataList = new ArrayList<>();
            dataList.add(new AlmanacModernAdapter.AlmanacModernModel().setItemType(0).setApiModernModel(apiModernModel).setLabel("宜忌"));
            dataList.add(new AlmanacModernAdapter.AlmanacModernModel().setItemType(1).setApiModernModel(apiModernModel).setLabel("冲煞"));
            dataList.add(new AlmanacModernAdapter.AlmanacModernModel().setItemType(2).setApiModernModel(apiModernModel).setLabel("值神"));
            dataList.add(new AlmanacModernAdapter.AlmanacModernModel().setItemType(3).setApiModernModel(apiModernModel).setLabel("五行"));
            dataList.add(new AlmanacModernAdapter.AlmanacModernModel().setItemType(4).setApiModernModel(apiModernModel).setLabel("吉神"));
            dataList.add(new AlmanacModernAdapter.AlmanacModernModel().setItemType(5).setApiModernModel(apiModernModel).setLabel("凶神"));
            dataList.add(new AlmanacModernAdapter.AlmanacModernModel().setItemType(6).setApiModernModel(apiModernModel).setLabel("胎神"));
            dataList.add(new AlmanacModernAdapter.AlmanacModernModel().setItemType(7).setApiModernModel(apiModernModel).setLabel("彭祖"));
            dataList.add(new AlmanacModernAdapter.AlmanacModernModel().setItemType(8).setApiModernModel(apiModernModel).setLabel("建除"));
            dataList.add(new AlmanacModernAdapter.AlmanacModernModel().setItemType(9).setApiModernModel(apiModernModel).setLabel("星宿"));

            // Both adapters get the same list so content and index positions stay aligned.
            modernAdapter.replaceItems(dataList);
            indexAdapter.replaceItems(dataList);

            // first show position
            if (recyclerModern != null) {
                // Opens on the section the caller asked for, using the same two-step scroll as
                // index clicks.
                recyclerModern.scrollToPosition(targetPosition);
            }
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(targetPosition, 0);
            }
        }
    }
}
