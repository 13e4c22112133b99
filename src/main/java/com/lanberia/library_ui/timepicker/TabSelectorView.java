/*
 * A horizontal strip of equal-width text tabs built from a list of labels. setTabArray builds one
 * TextView per label and styles it by whether it is first, last or in between and whether its
 * index equals selectedIndex. setCurrentPosition restyles the existing views for a new selection.
 * Each tab gets a TabClickListener made with this view and its index.
 */
package com.lanberia.library_ui.timepicker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberia.library_ui.R;

import app.calendar.picker.TabClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：Tabs View 组件
 */
public class TabSelectorView extends LinearLayout {

    /**
     * Given in dp, then turned into pixels by the constructor; for example, 27 at density 2
     * becomes 54.
     */
    public int tabHeight = 27;// dp 单位

    /**
     * A setCurrentPosition call before setTabArray is ignored, because tabTexts is still empty.
     */
    public int selectedIndex = 0;// 默认选中第一个

    /**
     * setTabArray keeps the caller's list itself, not a copy.
     */
    public List<String> tabTexts = new ArrayList<String>();

    public List<TextView> tabViews = new ArrayList<TextView>();

    public TabSelectedListener tabSelectedListener;

    public TabSelectorView(Context context) {
        this(context, null);
    }

    public TabSelectorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabHeight = (int) (tabHeight * context.getResources().getDisplayMetrics().density);
        setBackgroundResource(R.drawable.calendar_tabselector_bg);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Position code 0 gets the left style, 2 the right style, and any other value the middle
     * style. Selected text is white, other text the red from resources.
     */
    public final void updateTabStyle(TextView tabView, int position, boolean isSelected) {
        if (tabView == null) {
            return;
        }
        switch (position) {
            case 0:// first item
                tabView.setBackgroundResource(isSelected ? R.drawable.calendar_tabselector_bg_item_left_selected : R.drawable.calendar_tabselector_bg_item_left_normal);
                break;
            case 2:// last item
                tabView.setBackgroundResource(isSelected ? R.drawable.calendar_tabselector_bg_item_right_selected : R.drawable.calendar_tabselector_bg_item_right_normal);
                break;
            default:// middle item
                tabView.setBackgroundResource(isSelected ? R.drawable.calendar_tabselector_bg_item_middle_selected : R.drawable.calendar_tabselector_bg_item_middle_normal);
                break;
        }
        tabView.setTextColor(isSelected ? 0xffffffff : getResources().getColor(R.color.calendar_app_red));
    }

    public void setOnTabSelectedListener(TabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    public void setCurrentPosition(int currentPosition) {
        // An out-of-range index changes neither the selection nor the styles.
        if (currentPosition >= 0 && currentPosition < tabTexts.size()) {
            selectedIndex = currentPosition;
            int viewSize = tabViews.size();
            for (int i = 0; i < viewSize; i++) {
                TextView tabView = tabViews.get(i);
                // Example: with 3 views, i gives codes 0, 1 and 2; a single view gets only code 0,
                // the left style.
                int position = (i == 0) ? 0 : ((i == viewSize - 1) ? 2 : 1);
                updateTabStyle(tabView, position, i == selectedIndex);
            }
        }
    }

    public void setTabArray(List<String> tabArray) {
        // A null or empty list keeps the current tabs as they are.
        if (tabArray == null || tabArray.size() <= 0) {
            return;
        }
        tabTexts = tabArray;
        if (tabArray != null && tabArray.size() > 0) {
            removeAllViews();
            tabViews.clear();
            int size = tabTexts.size();
            for (int i = 0; i < size; i++) {
                String tabText = tabTexts.get(i);
                TextView tabView = new TextView(this.getContext());
                // Width 0 with weight 1 gives every tab an equal share of the row.
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(0, tabHeight, 1);
                tabView.setGravity(Gravity.CENTER);
                int position = (i == 0) ? 0 : ((i == tabTexts.size() - 1) ? 2 : 1);
                updateTabStyle(tabView, position, selectedIndex == i);
                // A null or empty label is shown as an empty tab.
                if (TextUtils.isEmpty(tabText)) {
                    tabText = "";
                }
                tabView.setText(tabText);
                tabView.setOnClickListener(new TabClickListener(this, i));
                addView(tabView, lParams);
                tabViews.add(tabView);
            }
            // Redraws so the rebuilt tabs appear.
            invalidate();
        }
    }

    public interface TabSelectedListener {

    }

}
