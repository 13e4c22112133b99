/*
 * Builds the calendar tab: a ParentRecyclerView of CalendarTabItem rows typed by integer codes,
 * first filled with placeholder rows and then replaced from the calendar tab API response. The
 * title bar swaps between a calendar title and a news title depending on whether scrolling has
 * passed into the nested news list. Date changes from the picker or the today button go through
 * CalendarSelectionManager and a CalendarEvent on AppEventBus, whose subscriber refreshes the
 * title, the today button and one row. Views bound in onViewReady are needed by
 * onActivityCreated's setup, and two ad slots reload on resume and when the tab is shown again.
 */
package com.lanberia.wnl.module.calendar;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.calendar.adapter.CalendarTabAdapter;
import com.lanberia.wnl.module.calendar.adapter.viewholder.NewsViewHolder;
import com.lanberia.wnl.module.calendar.bean.CalendarTabBean;
import com.dorromex.baselib.base.BaseFragment;
import com.dorromex.baselib.widget.nestrecyclerview.ChildRecyclerView;
import com.lanberia.library_ui.recyclerview.nestrecyclerview.nestrecyclerview.ParentRecyclerView;

import shared.adsdk.core.AdClient;
import shared.adsdk.core.config.AdConfigManager;
import shared.adsdk.core.request.AdRequest;
import shared.base.ad.loader.AdLoader;
import shared.base.common.bus.AppEventBus;
import shared.base.common.log.Logger;
import shared.base.common.net.model.ApiResponse;
import shared.calendar.core.api.ApiManager;
import shared.calendar.core.data.CalendarData;
import shared.calendar.core.event.CalendarEvent;
import shared.calendar.core.module.home.CalendarSelectionManager;
import shared.feature.calendar.ui.home.tab.bean.CalendarTabItem;
import shared.calendar.core.widget.picker.CalendarDatePicker;
import shared.calendar.notes.launcher.NotepadLauncher;
import shared.calendar.service.config.FeatureConfig;
import shared.calendar.service.router.BackNavigator;
import shared.util.collection.helper.ListUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 日历相关fragment
 *
 */
public class CalendarTabFragment extends BaseFragment {

    private FrameLayout rightFloatAdContainer;
    private FrameLayout titleAdContainer;
    private AdLoader rightAdHelper;
    private AdLoader titleAdHelper;
    /**
     * When true, refreshRightFloatAd returns without loading.
     */
    private boolean rightAdLoading;
    private ParentRecyclerView recyclerView;
    private CalendarTabAdapter adapter;
    private TextView dateText;
    private ImageView todayImage, notepadImage, moreImage;
    private LinearLayout dateLayout;
    private RelativeLayout newsTitleLayout, calendarTitleLayout;
    private ImageView newsBackImage;
    private TextView newsBackText;
    private CalendarDatePicker datePicker;

    /**
     * Lets onResume skip a full rebind on the first resume, when onActivityCreated has just filled
     * the adapter.
     */
    private boolean firstResume = true;

    public CalendarTabFragment() {

    }

    public static CalendarTabFragment newInstance() {
        return new CalendarTabFragment();
    }


    /**
     * Does nothing before the fragment has a view. Otherwise it makes the status bar transparent
     * with light text, using wnl_status_bar_view as the bar's placeholder.
     */
    private void initStatusBar() {
        if (getView() != null) {
            ImmersionBar.with(getActivity())
                    .statusBarView(getView().findViewById(R.id.wnl_status_bar_view))
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(false).statusBarAlpha(0.0f)
                    .init();
        }
    }

    /**
     * A null title leaves the previous text in place.
     */
    private void refreshDateTitle() {
        String dateTitle = CalendarSelectionManager.getInstance().getDateTitle();
        if (null != dateTitle) {
            dateText.setText(dateTitle);
        }
    }

    /**
     * Runs the request on an IO thread and delivers the result on the main thread, where the
     * adapter may be touched. Errors are only logged, so the current rows stay as they are.
     */
    private void fetchCalendarData(boolean onlyCache) {
        ApiManager.getInstance().getService().getCalendarTab()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<CalendarTabBean>>() {
                    @Override
                    public void accept(ApiResponse<CalendarTabBean> response) throws Throwable {
                        // A null response, or one whose data is null (bindCalendarData returns
                        // early), keeps the current rows.
                        if (response != null) {
                            CalendarTabBean calendarTabBody = response.data;
                            bindCalendarData(calendarTabBody);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        Logger.d("FetchCalendar", "Error:" + e.getMessage());
                    }
                });

        // Runs right after subscribing, not when the response arrives, so the ad refresh does not
        // wait on the calendar request.
        AdClient.getInstance().refresh();
    }

    /**
     * Needs recyclerView from onViewReady. The placeholder rows 1000, 1001 and 2000 show until
     * bindCalendarData replaces them, and the same three types appear again in the full list.
     */
    private void initRecycler() {
        adapter = new CalendarTabAdapter();
        //平滑数据改变时闪烁问题
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        recyclerView.initLayoutManager(getActivity());
        recyclerView.setAdapter(adapter);
        // Checked on every scroll state change. Once the parent has handed scrolling to the nested
        // child list, the news title shows; otherwise the calendar title shows.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                if (recyclerView.isScrolledToChild()) {
                    newsTitleLayout.setVisibility(View.VISIBLE);
                    calendarTitleLayout.setVisibility(View.GONE);
                } else {
                    newsTitleLayout.setVisibility(View.GONE);
                    calendarTitleLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Gives news rows this fragment's child FragmentManager, so any fragments they add belong
        // to this fragment.
        adapter.setFestivalClickListener(new NewsViewHolder.FragmentManagerProvider() {
            @Override
            public FragmentManager getFragmentManager() {
                return getChildFragmentManager();
            }
        });

        List<CalendarTabItem> items = new ArrayList<>();
        CalendarTabItem calendarTabItem0 = new CalendarTabItem();
        calendarTabItem0.setType(1000);
        items.add(calendarTabItem0);
        CalendarTabItem calendarTabItem3 = new CalendarTabItem();
        calendarTabItem3.setType(1001);
        items.add(calendarTabItem3);
        CalendarTabItem calendarTabItem2 = new CalendarTabItem();
        calendarTabItem2.setType(2000);
        items.add(calendarTabItem2);

        adapter.replaceItems(items);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_calendar;
    }

    /**
     * Only binds views and wires the notepad button and the child-list provider. Data setup waits
     * for onActivityCreated.
     */
    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        recyclerView = view.findViewById(R.id.recycler_calendar);
        dateText = view.findViewById(R.id.tv_title_date);
        moreImage = view.findViewById(R.id.img_title_more);
        dateLayout = view.findViewById(R.id.linear_title_date);
        notepadImage = view.findViewById(R.id.img_title_notepad);
        rightFloatAdContainer = view.findViewById(R.id.frame_right_float_ad);

        //标题顶部
        titleAdContainer = view.findViewById(R.id.frame_title_ad);
        todayImage = view.findViewById(R.id.img_today);
        newsTitleLayout = view.findViewById(R.id.rel_news_title);
        calendarTitleLayout = view.findViewById(R.id.rel_calendar_title);
        newsBackText = view.findViewById(R.id.tv_title_news_back);
        newsBackImage = view.findViewById(R.id.img_news_back);

        // Nested scrolling asks for the inner list on demand. It is taken from the holder at the
        // last adapter position, and null is returned when that holder is not a NewsViewHolder, is
        // not laid out, or the lookup throws.
        recyclerView.setChildRecyclerViewProvider(new ParentRecyclerView.ChildRecyclerViewProvider() {
            @Override
            public ChildRecyclerView getCurrentChildRecyclerView() {
                try {
                    ChildRecyclerView childRecyclerView;
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
                    if (viewHolder instanceof NewsViewHolder) {
                        childRecyclerView = ((NewsViewHolder) viewHolder).getCurrentRecyclerView();
                        return childRecyclerView;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });

        notepadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotepadLauncher.open();
            }
        });
    }

    /**
     * The picker only records the choice and posts CalendarEvent(2). The title and rows update in
     * the event subscriber registered in initData.
     */
    private void initDatePicker() {
        datePicker = new CalendarDatePicker();
        datePicker.setOnDateSelectListener(new CalendarDatePicker.OnDateSelectListener() {
            @Override
            public void onDateSelect(CalendarData calendarData) {
                CalendarSelectionManager.getInstance().setSelectedDate(calendarData);
                AppEventBus.getDefault().post(new CalendarEvent(2));
            }
        });
    }

    /**
     * Rebuilds the whole list on each response. Fixed rows come first in this order: 1000 with the
     * fifteen-day weather, then 2001, 1001 and 2000. Optional rows follow only when their
     * condition holds: 1007 by ad config, 1008 when a pray object exists and the feature is on,
     * 1006 and 1002 for non-empty festival and constellation lists, and 1005 by ad config. With
     * none of these conditions met, the list is just the four fixed rows.
     */
    private void bindCalendarData(CalendarTabBean calendarTabBean) {
        if (null == calendarTabBean) {
            return;
        }

        List<CalendarTabItem> items = new ArrayList<>();

        CalendarTabItem calendarTabItem0 = new CalendarTabItem();
        calendarTabItem0.setType(1000);
        calendarTabItem0.setWeatherFifteen(calendarTabBean.getWeatherFifteen());
        items.add(calendarTabItem0);

        CalendarTabItem calendarTabItem6 = new CalendarTabItem();
        calendarTabItem6.setType(2001);
        items.add(calendarTabItem6);

        CalendarTabItem calendarTabItem3 = new CalendarTabItem();
        calendarTabItem3.setType(1001);
        items.add(calendarTabItem3);

        CalendarTabItem calendarTabItem2 = new CalendarTabItem();
        calendarTabItem2.setType(2000);
        items.add(calendarTabItem2);

        if (AdConfigManager.getInstance().isAdEnabled("10016templateC3Z2")) {
            CalendarTabItem calendarTabItem8 = new CalendarTabItem();
            calendarTabItem8.setType(1007);
            items.add(calendarTabItem8);
        }
        // 祈福接入
        CalendarTabBean.DTOPray pray = calendarTabBean.getPray();
        // Needs both the server object and the local feature switch.
        if (pray != null && FeatureConfig.getInstance().isPrayEnabled()){
            CalendarTabItem calendarTabItem7 = new CalendarTabItem();
            calendarTabItem7.setType(1008);
            calendarTabItem7.setPray(pray);
            items.add(calendarTabItem7);
        }
        //节日卡片
        List<CalendarTabBean.CalendarFestivalBean> festivalBeans = calendarTabBean.getFestivalList();
        if (!ListUtils.isEmpty(festivalBeans)) {
            CalendarTabItem calendarTabItem9 = new CalendarTabItem();
            calendarTabItem9.setType(1006);
            calendarTabItem9.setFestivalList(festivalBeans);
            items.add(calendarTabItem9);
        }

        List<CalendarTabBean.Constellation> constellations = calendarTabBean.getConstellationList();
        if (!ListUtils.isEmpty(constellations)) {
            CalendarTabItem calendarTabItem4 = new CalendarTabItem();
            calendarTabItem4.setType(1002);
            calendarTabItem4.setConstellationList(constellations);
            items.add(calendarTabItem4);
        }

        if (AdConfigManager.getInstance().isAdEnabled("")) {
            CalendarTabItem calendarTabItem10 = new CalendarTabItem();
            calendarTabItem10.setType(1005);
            items.add(calendarTabItem10);
        }

        adapter.replaceItems(items);
    }

    /**
     * Creates one AdLoader lazily and reuses it. The container is shown and loaded only when the
     * ad id is enabled in AdConfigManager; otherwise it is hidden and takes no space.
     */
    private void refreshRightFloatAd() {
        if (rightAdLoading) {
            return;
        }
        if (rightAdHelper == null) {
            rightAdHelper = new AdLoader();
        }
        if (AdConfigManager.getInstance().isAdEnabled("10016template7NVE")) {
            rightFloatAdContainer.setVisibility(View.VISIBLE);
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.setAdId("10016template7NVE");
            builder.setContainer(rightFloatAdContainer);
            builder.setPreload(false);
            AdRequest request = builder.build();
            rightAdHelper.load(getActivity(), rightFloatAdContainer, request);
        } else {
            rightFloatAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 加载顶部封面广告
     */
    private void refreshTitleAd() {
        // Follows the same pattern as the right float ad for the top cover slot, but without the
        // loading guard.
        if (titleAdHelper == null) {
            titleAdHelper = new AdLoader();
        }
        if (AdConfigManager.getInstance().isAdEnabled("10016templateLRSA")) {
            titleAdContainer.setVisibility(View.VISIBLE);
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.setAdId("10016templateLRSA");
            builder.setContainer(titleAdContainer);
            builder.setPreload(false);
            AdRequest request = builder.build();
            titleAdHelper.load(getActivity(), titleAdContainer, request);
        } else {
            titleAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * initRecycler must run before fetchCalendarData, because the response is bound into the
     * adapter it creates.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRecycler();
        initStatusBar();
        refreshDateTitle();
        initDatePicker();
        fetchCalendarData(true);
    }

    /**
     * Drops the bus subscription made in initData and resets the shared selection to today, so a
     * later view starts from today.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppEventBus.getDefault().unregister(this);
        CalendarSelectionManager.getInstance().resetToToday();
    }

    /**
     * Called when tabs switch. Only when the tab becomes visible does it restore the status bar,
     * reload both ads and fetch fresh data.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initStatusBar();
            refreshTitleAd();
            refreshRightFloatAd();
            fetchCalendarData(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshRightFloatAd();
        refreshTitleAd();
        // Later resumes rebind every row so the content reflects changes made while the tab was
        // away. The first resume only clears the flag.
        if (!firstResume && adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            firstResume = false;
        }
    }

    /**
     * The today button is hidden while today is selected and shown otherwise.
     */
    private void refreshTodayVisibility() {
        boolean isTodaySelected = CalendarSelectionManager.getInstance().isToday();
        todayImage.setVisibility(isTodaySelected ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initData() {
        super.initData();
        // Resets the selection to today, refreshes the title here directly, and posts
        // CalendarEvent(3); the bus subscriber below also refreshes the title when it receives
        // that event.
        todayImage.setOnClickListener(view -> {
            CalendarSelectionManager.getInstance().resetToToday();
            refreshDateTitle();
            AppEventBus.getDefault().post(new CalendarEvent(3));
        });
        // Opens the picker at the currently selected date. The null check covers clicks that come
        // before onActivityCreated creates the picker.
        dateLayout.setOnClickListener(view -> {
            if (datePicker != null) {
                datePicker.show(getActivity(), CalendarSelectionManager.getInstance().getSelectedDate());
            }
        });

        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BackNavigator.getInstance().getRoute().open();
            }
        });
        // Jumps the parent list back to the top and swaps the titles directly, the same as the
        // back text below.
        newsBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (recyclerView != null && adapter != null) {
                    recyclerView.scrollToPosition(0);
                    newsTitleLayout.setVisibility(View.GONE);
                    calendarTitleLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        newsBackText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerView != null && adapter != null) {
                    recyclerView.scrollToPosition(0);
                    newsTitleLayout.setVisibility(View.GONE);
                    calendarTitleLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Handles every CalendarEvent whatever its code: it refreshes the date title, the today
        // button and adapter position 2. That position holds the 1001 row once bindCalendarData
        // has run, and the 2000 row in the placeholder list. The subscription is removed in
        // onDestroyView.
        AppEventBus.getDefault().register(this, CalendarEvent.class, (value) -> {
            refreshDateTitle();
            refreshTodayVisibility();
            if (adapter != null) {
                adapter.refreshItem(2);
            }
        });
    }
}
