/*
 * Click handler for the festival create screen: each click opens the activity's date picker
 * through the static UserFestivalCreateActivity.showDatePicker.
 */
package app.notepad.festival.ui;

import android.view.View;

import com.lanberia.notepad.module.festival.ui.UserFestivalCreateActivity;

/**
 * @Description: 节日卡片创建点击事件
 */
public class FestivalCreateClickListener implements View.OnClickListener {

    public final UserFestivalCreateActivity activity;

    public FestivalCreateClickListener(UserFestivalCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserFestivalCreateActivity.showDatePicker(activity);
    }
}
