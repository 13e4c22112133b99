/*
 * Shows a compass dial plus five spirit tabs (财神, 喜神, 福神, 阳贵, 阴贵) for today's almanac. onCreate
 * injects the routed type, finds views, loads the user's full calendar once into almanacCalendar,
 * then opens the chosen tab. updateTab is the single place that syncs the CompassView group,
 * button selection, description and direction label. The compass sensor is registered in onResume
 * and released in onPause, so it runs only while the screen is in the foreground.
 */
package com.lanberia.wnl.module.almanac;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.wnl.R;
import com.lanberia.wnl.core.db.mdoel.api.ApiAllCalendarModel;
import com.lanberia.wnl.core.db.mdoel.api.ApiAlmanacModel;
import com.lanberia.wnl.module.almanac.weight.CompassView;
import com.lanberia.library_base.base.BaseActivity;

import lib.calendar.main.data.UserInfo;
import lib.calendar.main.data.repo.CalendarRepository;
import lib.calendar.main.state.manager.UserManager;

/**
 * <p>老黄历方位盘</p>
 *
 */
@Route(path = "/wnl/almanacCompass")
public class AlmanacCompassActivity extends BaseActivity {

    /**
     * Filled from the "type" intent extra during ARouter injection; it falls back to 0 when the
     * extra is missing.
     */
    @Autowired
    public int type = 0; // 0-财神 1-喜神 2-福神 3-阳贵 4-阴贵
    public ImageView backButton;
    public CompassView compassView;
    public TextView caiShenButton;
    public TextView xiShenButton;
    public TextView fuShenButton;
    public TextView yangGuiButton;
    public TextView yinGuiButton;
    public TextView descText;
    public TextView labelText;

    /**
     * Stays null when there is no user info; updateTab then shows only the fixed descriptions,
     * with no direction label.
     */
    public ApiAllCalendarModel almanacCalendar;

    /**
     * 初始化状态栏
     */
    public final void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .statusBarAlpha(0.0f)
                .init();
    }

    public final void initViews() {
        initStatusBar();
        backButton = findViewById(R.id.img_back);
        compassView = findViewById(R.id.compass_view);
        caiShenButton = findViewById(R.id.tv_cai_shen_btn);
        xiShenButton = findViewById(R.id.tv_xi_shen_btn);
        fuShenButton = findViewById(R.id.tv_fu_shen_btn);
        yangGuiButton = findViewById(R.id.tv_yang_gui_btn);
        yinGuiButton = findViewById(R.id.tv_yin_gui_btn);
        descText = findViewById(R.id.tv_desc);
        labelText = findViewById(R.id.tv_label);
        // Each button passes its fixed index, the same 0 to 4 codes used by type, to updateTab.
        backButton.setOnClickListener(view -> finish());
        caiShenButton.setOnClickListener(view -> {
            updateTab(0);
        });
        xiShenButton.setOnClickListener(view -> {
            updateTab(1);
        });
        fuShenButton.setOnClickListener(view -> {
            updateTab(2);
        });
        yangGuiButton.setOnClickListener(view -> {
            updateTab(3);
        });
        yinGuiButton.setOnClickListener(view -> {
            updateTab(4);
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before updateTab(type) below, otherwise type would still be its
        // default 0.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_almanac_compass);
        initViews();

        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null) {
            almanacCalendar = CalendarRepository.getInstance().getAllCalendar(userInfo.getId());
        }

        // Opens on the routed tab; a type outside 0 to 4 reaches the default branch and leaves
        // every button unselected.
        updateTab(type);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with registerSensor in onResume; compassView is assigned in onCreate, which always
        // runs before either call.
        compassView.unregisterSensor();
    }

    @Override
    public void onResume() {
        super.onResume();
        compassView.registerSensor();
    }

    public void updateTab(int position) {
        // The compass is told the group first, even for an index that no switch case handles.
        compassView.selectSpiritGroup(position);
        // Clearing all five buttons first keeps exactly one selected after a valid position.
        caiShenButton.setSelected(false);
        xiShenButton.setSelected(false);
        fuShenButton.setSelected(false);
        yangGuiButton.setSelected(false);
        yinGuiButton.setSelected(false);

        ApiAlmanacModel almanacModel = almanacCalendar != null ? almanacCalendar.getAlmanac() : null;
        labelText.setText("");
        switch (position) {
            case 0:
                caiShenButton.setSelected(true);
                descText.setText("财神主管神明，在财神方位打牌、打麻将、工商开门、祭拜、求财的人能增强财运。");
                // The label is filled only when the model and that spirit's direction exist;
                // otherwise it stays empty.
                if (almanacModel != null && almanacModel.getCaiShen() != null) {
                    labelText.setText("今天的财神方位在 " + almanacModel.getCaiShen());
                }
                break;
            case 1:
                xiShenButton.setSelected(true);
                descText.setText("喜神所在的方位有利于增强人的感情运势，对于谈恋爱、找桃花运、表白的人有较大作用。");
                if (almanacModel != null && almanacModel.getXiShen() != null) {
                    labelText.setText("今天的喜神方位在 " + almanacModel.getXiShen());
                }
                break;
            case 2:
                fuShenButton.setSelected(true);
                descText.setText("福神象征多福避难、吉星高照、福大财多、寿命长，福神方位可增添福气、财运、寿元。");
                if (almanacModel != null && almanacModel.getFuShen() != null) {
                    labelText.setText("今天的福神方位在 " + almanacModel.getFuShen());
                }
                break;
            case 3:
                yangGuiButton.setSelected(true);
                descText.setText("阳贵在白天，在此方位容易求得贵人相助。");
                if (almanacModel != null && almanacModel.getYangGui() != null) {
                    labelText.setText("今天的阳贵方位在 " + almanacModel.getYangGui());
                }
                break;
            case 4:
                yinGuiButton.setSelected(true);
                descText.setText("阴贵在晚上，在此方位容易求得贵人相助。");
                if (almanacModel != null && almanacModel.getYinGui() != null) {
                    labelText.setText("今天的阴贵方位在 " + almanacModel.getYinGui());
                }
                break;
            default:
                break;
        }
    }
}
