/*
 * Shows a compass page for one date: five buttons pick which deity direction to describe, and six
 * layouts pick which compass image to draw. onCreate injects the type and dateType extras, binds
 * the views, chooses a date source from dateType, converts that date into a Lunar, restores the
 * saved compass choice from MMKV, and then calls selectDirection(type) and updateCompassImage.
 * selectDirection reads lunar, so it can only run after lunar is set. The compass view's listeners
 * are registered in onResume and removed in onPause.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.almanac.weight.CompassView;
import com.tencent.mmkv.MMKV;

import ui.util.StringUtils;
import calendar.date.CalendarDate;
import app.almanac.ui.AlmanacDateCache;
import calendar.CalendarDateCache;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;

import java.util.Calendar;

/**
 * @desc 万年历罗盘页面
 **/
@Route(path = "/wnl/almanacCompass")
public class AlmanacCompassActivity extends BaseActivity {

  public ImageView backImage;
  public CompassView compassView;
  public TextView caiShenButton;
  public TextView xiShenButton;
  public TextView fuShenButton;
  public TextView yangGuiButton;
  public TextView yinGuiButton;
  public TextView descText;
  public TextView labelText;
  public RelativeLayout compassLayout1;
  public RelativeLayout compassLayout2;
  public RelativeLayout compassLayout3;
  public RelativeLayout compassLayout4;
  public RelativeLayout compassLayout5;
  public RelativeLayout compassLayout6;

  /**
   * Index passed to selectDirection; 0 to 4 match the five buttons, and the injected "type" extra
   * overrides the default of 0.
   */
  @Autowired(name = "type")
  public int type = 0;
  /**
   * The value 1 selects the calendar cache and time-based positions, 2 (the default) selects the
   * almanac cache, and any other value uses a new CalendarDate; values other than 1 use day-based
   * positions.
   */
  @Autowired(name = "dateType")
  public int dateType = 2;

  /**
   * Set only when the chosen CalendarDate is non-null, and selectDirection calls methods on it
   * without a null check.
   */
  public Lunar lunar;
  /**
   * Expected range is 1 to 6; any other value falls to the default case in updateCompassImage and
   * shows the first compass.
   */
  public int compassType = 1;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    //参数自动注入
    ARouter.getInstance().inject(this);

    setContentView(R.layout.activity_almanac_compass);

    StringUtils.initStatusBar(ImmersionBar.with(this).statusBarView(findViewById(R.id.wnl_status_bar_view)), R.color.transparent, false, 0);

    backImage = findViewById(R.id.img_back);
    compassView = findViewById(R.id.compass_view);
    caiShenButton = findViewById(R.id.tv_cai_shen_btn);
    xiShenButton = findViewById(R.id.tv_xi_shen_btn);
    fuShenButton = findViewById(R.id.tv_fu_shen_btn);
    yangGuiButton = findViewById(R.id.tv_yang_gui_btn);
    yinGuiButton = findViewById(R.id.tv_yin_gui_btn);
    compassLayout1 = findViewById(R.id.rel_compass_1);
    compassLayout2 = findViewById(R.id.rel_compass_2);
    compassLayout3 = findViewById(R.id.rel_compass_3);
    compassLayout4 = findViewById(R.id.rel_compass_4);
    compassLayout5 = findViewById(R.id.rel_compass_5);
    compassLayout6 = findViewById(R.id.rel_compass_6);
    descText = findViewById(R.id.tv_desc);
    labelText = findViewById(R.id.tv_label);

    backImage.setOnClickListener(v -> {
      finish();
    });

    // Button order maps to indexes 0 to 4, the same order the switch in selectDirection uses.
    caiShenButton.setOnClickListener(v -> selectDirection(0));
    xiShenButton.setOnClickListener(v -> selectDirection(1));
    fuShenButton.setOnClickListener(v -> selectDirection(2));
    yangGuiButton.setOnClickListener(v -> selectDirection(3));
    yinGuiButton.setOnClickListener(v -> selectDirection(4));

    // Layout numbers map directly to compass types, and each click is saved so the choice survives
    // a restart.
    compassLayout1.setOnClickListener(v -> saveCompassType(1));
    compassLayout2.setOnClickListener(v -> saveCompassType(2));
    compassLayout3.setOnClickListener(v -> saveCompassType(3));
    compassLayout4.setOnClickListener(v -> saveCompassType(4));
    compassLayout5.setOnClickListener(v -> saveCompassType(5));
    compassLayout6.setOnClickListener(v -> saveCompassType(6));

    CalendarDate calendar;
    // Only dateType 1 passes false to updateDirections; the almanac cache and the fresh date both
    // pass true.
    if(dateType == 1) {
      calendar = CalendarDateCache.getInstance().getCalendar();
      compassView.updateDirections(calendar, false);
    } else if(dateType == 2) {
      calendar = AlmanacDateCache.getInstance().loadAlmanacDate();
      compassView.updateDirections(calendar, true);
    } else {
      calendar = new CalendarDate();
      compassView.updateDirections(calendar, true);
    }

    // A null calendar skips this block entirely and leaves lunar null.
    if (calendar != null) {
      Lunar nowLunar = null;
      // The month is zero-based in Calendar, so March (2) becomes 3 for Solar.fromYmdHms.
      Calendar calendar1 = calendar.syncTimeToNow();
      if(calendar1 != null) {
        nowLunar = new Lunar(Solar.fromYmdHms(calendar1.get(Calendar.YEAR),
          calendar1.get(Calendar.MONTH) + 1,
          calendar1.get(Calendar.DAY_OF_MONTH),
          calendar1.get(Calendar.HOUR_OF_DAY),
          calendar1.get(Calendar.MINUTE),
          calendar1.get(Calendar.SECOND)));
      }
      // If syncTimeToNow returns null, the current device time is used instead of the chosen date.
      if (nowLunar == null) {
        Calendar cur = Calendar.getInstance();
        nowLunar = Solar.fromYmdHms(cur.get(Calendar.YEAR),
          cur.get(Calendar.MONTH) + 1,
          cur.get(Calendar.DAY_OF_MONTH),
          cur.get(Calendar.HOUR_OF_DAY),
          cur.get(Calendar.MINUTE),
          cur.get(Calendar.SECOND)).getLunar();
      }
      lunar = nowLunar;
    }

    // decodeInt returns 1 when the key is missing. The initial 0 survives only if MMKV throws, and
    // then the default case shows the first compass.
    int cacheCompassType = 0;
    try {
      cacheCompassType = MMKV.defaultMMKV().decodeInt("cache_key_compass_type", 1);
    } catch (Exception e) {
      e.printStackTrace();
    }
    compassType = cacheCompassType;

    selectDirection(type);
    updateCompassImage();
  }

  /**
   * Writes the same MMKV key that onCreate reads, then redraws, so the selection and the image
   * stay in step.
   */
  public final void saveCompassType(int compassType) {
    AlmanacCompassActivity.this.compassType = compassType;
    MMKV.defaultMMKV().encode("cache_key_compass_type", compassType);
    updateCompassImage();
  }

  /**
   * Pairs with onResume, so the compass view's listeners are active only while the page is in the
   * foreground.
   */
  @Override
  public void onPause() {
    super.onPause();
    compassView.unRegisterListeners();
  }

  @Override
  public void onResume() {
    super.onResume();
    compassView.registerListeners();
  }

  /**
   * A failure inside compassView is logged and the text update still runs. All five buttons are
   * cleared first, so an index outside 0 to 4 leaves none selected and the texts unchanged.
   */
  public void selectDirection(int index) {
    try {
      compassView.selectDirection(index);
    } catch (Exception e) {
      e.printStackTrace();
    }
    caiShenButton.setSelected(false);
    xiShenButton.setSelected(false);
    fuShenButton.setSelected(false);
    yangGuiButton.setSelected(false);
    yinGuiButton.setSelected(false);

    String caiShenDirectionName = "";
    String xiShenDirectionName = "";
    String fuShenDirectionName = "";
    String yangGuiDirectionName = "";
    String yinGuiDirectionName = "";

    // dateType 1 uses time positions and every other value uses day positions. The yin gui day
    // text is looked up in LunarUtil.POSITION_DESC by position code instead of coming from a desc
    // method.
    if (dateType == 1) {
      caiShenDirectionName = lunar.getTimePositionCaiDesc();
      xiShenDirectionName = lunar.getTimePositionXiDesc();
      fuShenDirectionName = lunar.getTimePositionFuDesc();
      yangGuiDirectionName = lunar.getTimePositionYangGuiDesc();
      yinGuiDirectionName = lunar.getTimePositionYinGuiDesc();
    } else {
      caiShenDirectionName = lunar.getDayPositionCaiDesc();
      xiShenDirectionName = lunar.getDayPositionXiDesc();
      fuShenDirectionName = lunar.getDayPositionFuDesc();
      yangGuiDirectionName = lunar.getDayPositionYangGuiDesc();
      yinGuiDirectionName = LunarUtil.POSITION_DESC.get(lunar.getDayPositionYinGui());
    }
    switch (index) {
      case 0:
        caiShenButton.setSelected(true);
        descText.setText("财神主管神明，在财神方位打牌、打麻将、工商开门、祭拜、求财的人能增强财运。");
        // When a direction name is null, the description changes but the label keeps its previous
        // text.
        if (caiShenDirectionName != null) {
          labelText.setText("财神方位在 " + caiShenDirectionName);
        }
        break;
      case 1:
        xiShenButton.setSelected(true);
        descText.setText("喜神所在的方位有利于增强人的感情运势，对于谈恋爱、找桃花运、表白的人有较大作用。");
        if (xiShenDirectionName != null) {
          labelText.setText("喜神方位在 " + xiShenDirectionName);
        }
        break;
      case 2:
        fuShenButton.setSelected(true);
        descText.setText("福神象征多福避难、吉星高照、福大财多、寿命长，福神方位可增添福气、财运、寿元。");
        if (fuShenDirectionName != null) {
          labelText.setText("福神方位在 " + fuShenDirectionName);
        }
        break;
      case 3:
        yangGuiButton.setSelected(true);
        descText.setText("阳贵在白天，在此方位容易求得贵人相助。");
        if (yangGuiDirectionName != null) {
          labelText.setText("阳贵方位在 " + yangGuiDirectionName);
        }
        break;
      case 4:
        yinGuiButton.setSelected(true);
        descText.setText("阴贵在晚上，在此方位容易求得贵人相助。");
        if (yinGuiDirectionName != null) {
          labelText.setText("阴贵方位在 " + yinGuiDirectionName);
        }
        break;
    }
  }

  /**
   * All six layouts are cleared and then exactly one is selected. For example, compassType 4
   * selects compassLayout4 and draws compass4, and 0 selects compassLayout1 through the default
   * case.
   */
  public final void updateCompassImage() {
    compassLayout1.setSelected(false);
    compassLayout2.setSelected(false);
    compassLayout3.setSelected(false);
    compassLayout4.setSelected(false);
    compassLayout5.setSelected(false);
    compassLayout6.setSelected(false);
    switch (compassType) {
      case 1:
      default:
        compassLayout1.setSelected(true);
        compassView.setCompassImageResource(R.mipmap.compass1);
        break;
      case 2:
        compassLayout2.setSelected(true);
        compassView.setCompassImageResource(R.mipmap.compass2);
        break;
      case 3:
        compassLayout3.setSelected(true);
        compassView.setCompassImageResource(R.mipmap.compass3);
        break;
      case 4:
        compassLayout4.setSelected(true);
        compassView.setCompassImageResource(R.mipmap.compass4);
        break;
      case 5:
        compassLayout5.setSelected(true);
        compassView.setCompassImageResource(R.mipmap.compass5);
        break;
      case 6:
        compassLayout6.setSelected(true);
        compassView.setCompassImageResource(R.mipmap.compass6);
        break;
    }
  }

}
