/*
 * Handles a tap on one tab: records it as tabSelector's selected index and restyles every tab as
 * first, middle or last and as selected or not. It then switches the dialog's calendar type, with
 * position 1 meaning lunar. The registered tab listener must be a CalendarPickerDialog, because it
 * is cast without a check.
 */
package app.calendar.picker;

import android.view.View;
import android.widget.TextView;

import com.lanberia.library_ui.timepicker.TabSelectorView;

public class TabClickListener implements View.OnClickListener {

    public final TabSelectorView tabSelector;
    public final int position;

    public TabClickListener(TabSelectorView tabSelector, int position) {
        this.tabSelector = tabSelector;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        tabSelector.selectedIndex = position;
        int len = tabSelector.tabViews.size();
        for (int i = 0; i < len; i++) {
            TextView tab = tabSelector.tabViews.get(i);
            tabSelector.updateTabStyle(tab,
                    i == 0 ? 0 : (i == len - 1 ? 2 : 1),
                    i == position ? true : false);
        }
        TabSelectorView.TabSelectedListener listener = tabSelector.tabSelectedListener;
        if (listener != null) {
            CalendarPickerDialog dialog = (CalendarPickerDialog) listener;
            if (position == 1) {
                dialog.setCalendarType(CalendarPickerDialog.CalendarType.LUNAR);
            } else {
                dialog.setCalendarType(CalendarPickerDialog.CalendarType.SOLAR);
            }
        }
    }
}
