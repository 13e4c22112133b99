/*
 * Maps the checked radio button on the festival create screen to the activity's festivalType
 * (birthday 0, memory 1, countdown 2), then refreshes its views.
 */
package app.notepad.festival.ui;

import android.widget.RadioGroup;

import com.lanberia.notepad.R;
import com.lanberia.notepad.module.festival.ui.UserFestivalCreateActivity;

/**
 * @Description: 节日卡片创建选择卡片类型
 */
public class FestivalTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final UserFestivalCreateActivity activity;

    public FestivalTypeCheckListener(UserFestivalCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_birthday) {
            activity.festivalType = 0;
        } else if (checkedId == R.id.rb_countdown) {
            activity.festivalType = 2;
        } else if (checkedId == R.id.rb_memory) {
            activity.festivalType = 1;
        }
        // An id other than these three leaves festivalType unchanged, but the views are still
        // refreshed.
        UserFestivalCreateActivity.refreshViews(activity);
    }
}
