/*
 * Screen for creating or editing one festival entry of the birthday, countdown or memory kind.
 * onCreate injects the intent arguments, binds the views and checks the radio button that matches
 * festivalType. It then calls refreshViews, which sets the label and hint, fills the text fields
 * when editing and sets up the date state. That date state is dateType, festivalDate and the three
 * lunar fields; it is public and is read by refreshDateText, showDatePicker and the listener
 * objects built with this activity. saveFestival copies the two text fields and the date state
 * into an entity, passes it to FestivalPresenter and closes the screen.
 */
package com.lanberia.notepad.module.festival.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.notepad.R;
import com.lanberia.notepad.db.entity.FestivalEntity;

import app.notepad.festival.FestivalPresenter;
import app.notepad.festival.ui.FestivalCreateClickListener;
import app.notepad.festival.ui.FestivalDateSelectListener;
import app.notepad.festival.ui.FestivalTypeCheckListener;
import app.calendar.picker.CalendarPickerDialog;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@Route(path = "/notepad/festivalCreate")
public class UserFestivalCreateActivity extends BaseActivity {
    
    public TitleBar titleBar;
    public EditText nameEdit;
    public EditText remarkEdit;
    public TextView dateLabel;
    public RelativeLayout dateLayout;
    public RadioGroup typeGroup;
    
    /**
     * Shows the date state as text and is written by refreshDateText.
     */
    public TextView dateText;

    /**
     * Stays 0 (create mode) when the extra is missing, because injection falls back to the field's
     * current value.
     */
    @Autowired(name = "arg_page_type")
    public int pageType;
    /**
     * Replaced in onCreate by the type of a passed entity. Only TYPE_BIRTHDAY and TYPE_COUNTDOWN
     * are matched by name; any other value gets the memory radio button and the memory texts.
     */
    @Autowired(name = "arg_festival_type")
    public int festivalType;
    
    /**
     * Together with festivalDate (epoch milliseconds) and the lunar fields, this forms the date
     * state. saveFestival stores all of these fields whichever calendar is active.
     */
    public int dateType;
    public long festivalDate;
    
    /**
     * Read only when dateType is 1. refreshViews loads them only from an entity that is being
     * edited.
     */
    public int lunarYear;
    public int lunarMonth;
    public int lunarDay;
    
    /**
     * Null when creating. When editing, refreshViews reads from this object and saveFestival
     * updates it in place.
     */
    @Autowired(name = "arg_festival_entity")
    public FestivalEntity festivalEntity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before anything below reads pageType, festivalType or festivalEntity, because
        // it fills them from the intent.
        ARouter.getInstance().inject(this);
        
        setContentView(R.layout.notepad_activity_festival_create);
        ImmersionBar.with(this).statusBarView(findViewById(R.id.status_bar_view)).statusBarColor(R.color.transparent).statusBarDarkFont(true).statusBarAlpha(0.0F).init();
        
        titleBar = findViewById(R.id.title_bar_festival_create);
        nameEdit = findViewById(R.id.et_festival_name);
        dateLabel = findViewById(R.id.tv_festival_date_label);
        dateText = findViewById(R.id.tv_festival_date);
        remarkEdit = findViewById(R.id.et_festival_remark);
        dateLayout = findViewById(R.id.rel_festival_date);
        typeGroup = findViewById(R.id.rg_festival);
        
        // A stored entity's own type overrides the type passed in the intent.
        if (festivalEntity != null) {
            festivalType = festivalEntity.getFestivalType();
        }
        
        // The radio button is checked before the change listener is attached, so this initial
        // selection does not reach FestivalTypeCheckListener.
        if (festivalType == FestivalEntity.TYPE_BIRTHDAY) {
            typeGroup.check(R.id.rb_birthday);
        } else if (festivalType == FestivalEntity.TYPE_COUNTDOWN) {
            typeGroup.check(R.id.rb_countdown);
        } else {
            typeGroup.check(R.id.rb_memory);
        }
        
        titleBar.setLeftButtonClickListener(this::finish);
        titleBar.setRightButtonClickListener(this::saveFestival);
        dateLayout.setOnClickListener(new FestivalCreateClickListener(this));
        typeGroup.setOnCheckedChangeListener(new FestivalTypeCheckListener(this));
        
        // Runs last because it writes into the views bound above.
        refreshViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void saveFestival() {
        String name = nameEdit.getText().toString().trim();
        String remark = remarkEdit.getText().toString().trim();
        // A name that is empty after trimming stops the save with a short toast and keeps the
        // screen open.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("名称不能为空");
            return;
        }
        
        // page type 0 creates a new festival, 1 edits one
        if (pageType == 0) {
            FestivalPresenter presenter = FestivalPresenter.getInstance();
            FestivalEntity entity = new FestivalEntity();
            entity.setFestivalName(name);
            entity.setFestivalDate(festivalDate);
            entity.setFestivalType(festivalType);
            entity.setCreateTime(0L);
            entity.setUpdateTime(0L);
            entity.setFestivalRemark(remark);
            entity.setDateType(dateType);
            entity.setLunarYear(lunarYear);
            entity.setLunarMonth(lunarMonth);
            entity.setLunarDay(lunarDay);
            presenter.addEntity(entity);
        } else if (pageType == 1) {
            // Edit mode without an entity builds one from the form and still sends it to
            // updateEntity, not addEntity.
            if (festivalEntity == null) {
                FestivalEntity entity = new FestivalEntity();
                entity.setFestivalName(name);
                entity.setFestivalDate(festivalDate);
                entity.setFestivalType(festivalType);
                entity.setCreateTime(0L);
                entity.setUpdateTime(0L);
                entity.setFestivalRemark(remark);
                entity.setDateType(dateType);
                entity.setLunarYear(lunarYear);
                entity.setLunarMonth(lunarMonth);
                entity.setLunarDay(lunarDay);
                festivalEntity = entity;
            } else {
                // The existing entity is changed in place, so any fields not set here keep their
                // stored values.
                festivalEntity.setFestivalDate(festivalDate);
                festivalEntity.setFestivalType(festivalType);
                festivalEntity.setDateType(dateType);
                festivalEntity.setLunarYear(lunarYear);
                festivalEntity.setLunarMonth(lunarMonth);
                festivalEntity.setLunarDay(lunarDay);
                festivalEntity.setFestivalName(name);
                festivalEntity.setFestivalRemark(remark);
            }
            FestivalPresenter.getInstance().updateEntity(festivalEntity);
        }
        // A pageType other than 0 or 1 saves nothing but still closes the screen.
        finish();
    }

    /**
     * Lets code that holds only an activity reference rerun refreshViews.
     */
    public static void refreshViews(final UserFestivalCreateActivity activity) {
        activity.refreshViews();
    }

    /**
     * Sets the label and hint from festivalType, loads the edited entity's text and date state in
     * edit mode, then redraws the date text. In create mode, each call resets festivalDate to the
     * current time and leaves dateType and the lunar fields unchanged.
     */
    public final void refreshViews() {
        if (festivalType == FestivalEntity.TYPE_BIRTHDAY) {
            dateLabel.setText("生日");
            nameEdit.setHint("请输入寿星名字");
        } else if (festivalType == FestivalEntity.TYPE_COUNTDOWN) {
            dateLabel.setText("倒数日");
            nameEdit.setHint("请输入倒数日名字");
        } else {
            dateLabel.setText("纪念日");
            nameEdit.setHint("请输入纪念日名字");
        }

        if (pageType == 1) {
            if (festivalEntity != null) {
                // A null name or remark leaves whatever the field already shows.
                if (festivalEntity.getFestivalName() != null) {
                    nameEdit.setText(festivalEntity.getFestivalName());
                }
                if (festivalEntity.getFestivalRemark() != null) {
                    remarkEdit.setText(festivalEntity.getFestivalRemark());
                }
                festivalDate = festivalEntity.getFestivalDate();
                dateType = festivalEntity.getDateType();
                lunarYear = festivalEntity.getLunarYear();
                lunarMonth = festivalEntity.getLunarMonth();
                lunarDay = festivalEntity.getLunarDay();
            } else {
                // Edit mode without an entity starts at the current time on the solar calendar.
                festivalDate = System.currentTimeMillis();
                dateType = 0;
            }
        } else if (pageType == 0) {
            festivalDate = System.currentTimeMillis();
        }
        refreshDateText();
    }

    /**
     * Solar dates print festivalDate as year, month and day, e.g. "2024年03月05日". Lunar dates use
     * the text of the value built by Lunar.fromYmd from the three lunar fields.
     */
    public final void refreshDateText() {
        String txt;
        // date type 1 is a lunar date, anything else a solar one
        if (dateType != 1) {
            txt = new SimpleDateFormat("yyyy年MM月dd日").format(new Date(festivalDate));
        } else {
            Lunar lunarDate = Lunar.fromYmd(lunarYear, lunarMonth, lunarDay);
            txt = lunarDate.toString();
        }
        dateText.setText(txt);
    }

    public static void refreshDateText(final UserFestivalCreateActivity activity) {
        activity.refreshDateText();
    }

    /**
     * Presets a CalendarPickerDialog to the current date state and hands the user's choice to a
     * FestivalDateSelectListener for this activity. Solar mode reads festivalDate directly. Lunar
     * mode first converts the lunar triple to its solar day, so the Calendar always holds a solar
     * date while type tells the dialog which calendar to show.
     */
    public static void showDatePicker(final UserFestivalCreateActivity activity) {
        Calendar calendar = Calendar.getInstance();
        CalendarPickerDialog.CalendarType type;
        if (activity.dateType != 1) {
            calendar.setTimeInMillis(activity.festivalDate);
            type = CalendarPickerDialog.CalendarType.SOLAR;
        } else {
            Lunar lunarDate = Lunar.fromYmd(activity.lunarYear, activity.lunarMonth, activity.lunarDay);
            Solar solar = lunarDate.getSolar();
            // Only year, month and day are set, so the time of day stays at the moment getInstance
            // was called.
            calendar.set(Calendar.YEAR, solar.getYear());
            // Calendar.MONTH counts from 0 while getMonth() is treated as 1-based: 3 sets 2, which is
            // March.
            calendar.set(Calendar.MONTH, solar.getMonth() - 1);
            calendar.set(Calendar.DAY_OF_MONTH, solar.getDay());
            type = CalendarPickerDialog.CalendarType.LUNAR;
        }

        final CalendarPickerDialog dialog = new CalendarPickerDialog(activity, CalendarPickerDialog.Precision.YEAR_MONTH_DAY, type);
        dialog.setDate(calendar);
        dialog.listener = new FestivalDateSelectListener(activity);
        dialog.show();
    }
}
