/*
 * Shows one pager page per god returned by the server, plus one trailing page with no god, and
 * titles the screen with the god on the current page. onCreate reads the route extras, then wires
 * the pager, the dot indicator, the back button and the page-change listener. Every onResume
 * fetches the list again through PrayVipApi on an IO thread and delivers the result on the main
 * thread to the consumer classes, which are given this activity. updateGodList rebuilds all pages
 * and selects the page whose god code matches godCode. exitPage chooses between finish() and the
 * reminder, based on `from`.
 */
package com.lanberia.library_weather.wnl.module.pray.god;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.viewpager.ViewPagerIndicator;
import com.lanberia.library_weather.R;
import com.lanberia.library_ui.viewpager.ViewPagerAdapter;
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOInviteGodList;

import app.network.RetrofitFactory;
import app.setting.AppHolder;
import app.network.api.PrayVipApi;
import app.pray.god.listener.PrayGodInviteClickListener;
import app.pray.god.listener.PrayGodInviteConsumer;
import app.pray.god.listener.PrayGodInviteErrorConsumer;
import app.pray.god.listener.PrayGodInvitePageListener;
import app.reminder.DefaultReminder;
import app.reminder.Reminder;
import ui.util.StringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/pray/godInVite")
public class PrayGodInviteActivity extends BaseActivity {

    /**
     * 当前选择的神ID
     */
    @Autowired(name = "god_code")
    public String godCode;

    /**
     * 从哪个页面而来
     */
    @Autowired(name = "from")
    public int from;

    // 数据
    public List<DTOInviteGodList.DTOList> godList;

    /**
     * Bound to viewPager in onCreate. It must be refreshed with updateCurrentItem whenever the
     * page set is replaced, which updateGodList does at its end.
     */
    public ViewPagerIndicator viewPagerIndicator;

    public ImageView backImageView;

    /**
     * Shows "恭请神明" when the server list is empty, and otherwise shows the name of the god on the
     * current page.
     */
    public TextView titleText;

    public ViewPager viewPager;

    /**
     * Created empty in onCreate. updateGodList replaces its whole fragment list through setData
     * and compares its old count with the new one to tell whether the page count changed.
     */
    public ViewPagerAdapter adapter;

    private Disposable godListDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始参数
        godCode = "";
        // The injector keeps the field's current value when "god_code" is missing. Because godCode
        // was reset to "" just above, a missing extra leaves "" rather than a stale code.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.pray_activity_god_invite);
        // Gives the status bar a transparent background behind the wnl_status_bar_view
        // placeholder.
        StringUtils.initStatusBar(ImmersionBar.with(this).statusBarView(findViewById(R.id.wnl_status_bar_view)), R.color.transparent, false, 0f);
        backImageView = findViewById(R.id.img_back);
        titleText = findViewById(R.id.tv_title);
        viewPager = findViewById(R.id.view_pager_god_invite);
        viewPagerIndicator = findViewById(R.id.view_pager_dot);
        // The adapter starts with no pages. Pages appear only after the onResume request returns.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPagerIndicator.setViewPager(viewPager);
        backImageView.setOnClickListener(new PrayGodInviteClickListener(this));
        viewPager.addOnPageChangeListener(new PrayGodInvitePageListener(this));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because the injector reads getIntent(). Without it, the
        // extras of the old intent would be injected again.
        setIntent(intent);
        godCode = "";
        ARouter.getInstance().inject(this);
    }

    @Override
    public void onBackPressed() {
        // Back presses skip the default handling and follow the same `from` rule as the back
        // button.
        exitPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Builds the shared PrayVipApi lazily and keeps it in a static holder. PrayGodListFragment
        // uses the same check, so whichever screen runs first creates the instance.
        if (PrayVipApi.PrayVipApiHolder.instance == null) {
            PrayVipApi.PrayVipApiHolder.instance = RetrofitFactory.create(PrayVipApi.class, "https://api.calendar.example");
        }
        PrayVipApi api = PrayVipApi.PrayVipApiHolder.instance;
        // The list is fetched on every resume, so the pages are rebuilt when the user comes back
        // from a wish or detail page.
        godListDisposable = api.getGodPleaseList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PrayGodInviteConsumer(this),
                        new PrayGodInviteErrorConsumer(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (godListDisposable != null) {
            godListDisposable.dispose();
            godListDisposable = null;
        }
    }

    /**
     * 关闭页面
     */
    public static void onBackClicked(PrayGodInviteActivity activity) {
        // Static form of exitPage that takes the activity as an argument, for callers that hold
        // only a reference to it.
        activity.exitPage();
    }

    /**
     * 关闭页面
     */
    public final void exitPage() {
        // Only from == 1 finishes the activity. Any other value goes to the reminder, including 0,
        // the default when the extra is absent.
        if (from == 1) {
            finish();
        } else {
            // A Reminder set in AppHolder takes precedence. Otherwise a new DefaultReminder is
            // created on each call.
            Reminder reminder = AppHolder.INSTANCE.getService();
            if (reminder == null) {
                reminder = new DefaultReminder();
            }
            reminder.cancel(this);
        }
    }

    /**
     * 更新数据
     *
     * @param activity  页面
     * @param noticeDto 神明列表数据
     */
    public static void updateGodList(PrayGodInviteActivity activity, DTOInviteGodList noticeDto) {
        // Creates one PrayGodInviteFragment per list entry, null entries included, and always adds
        // a PrayNoGodInviteFragment at the end, so the pager is never empty. For example, with 3
        // gods where the second matches godCode, there are 4 pages and page 1 is selected.
        boolean dataCountChanged = false;
        int currentGodIndex = -1;
        List<String> noticeContent = null;

        List<Fragment> fragments = new ArrayList<>();
        // A response without a list leaves no gods, so no page takes a name from the last list.
        activity.godList = null;
        if (noticeDto != null && noticeDto.getList() != null) {
            // The server list is kept in godList for other code that reads the activity.
            activity.godList = noticeDto.getList();
            if (activity.godList != null && activity.godList.size() > 0) {
                for (int i = 0; i < activity.godList.size(); i++) {
                    DTOInviteGodList.DTOList godDto = activity.godList.get(i);
                    fragments.add(PrayGodInviteFragment.newInstance(godDto));
                    // If several entries share the code, the last match wins. Null entries still
                    // get a page but can never match.
                    if (godDto != null && TextUtils.equals(activity.godCode, godDto.getGodCode())) {
                        currentGodIndex = i;
                    }
                }
            } else {
                activity.titleText.setText("恭请神明");
            }
            if (noticeDto.getNotice() != null) {
                noticeContent = noticeDto.getNotice().getContent();
            }
        }

        // Added even when the response is null. noticeContent stays null when there is no notice
        // block.
        fragments.add(PrayNoGodInviteFragment.newInstance(noticeContent));

        if (activity.adapter != null) {
            // The old count is read before setData replaces the pages. Otherwise the comparison
            // would always be against the new list.
            if (activity.adapter.getCount() != fragments.size()) {
                dataCountChanged = true;
            }
            activity.adapter.setData(fragments);
            // A matching god page wins. Otherwise the pager jumps to page 0 only when the page
            // count changed: going from 3 to 4 pages resets to 0, while the same count keeps the
            // current page.
            if (currentGodIndex != -1 && currentGodIndex < activity.adapter.getCount()) {
                activity.viewPager.setCurrentItem(currentGodIndex, false);
                // The code picks the page once, so later reloads keep the page the user is on.
                activity.godCode = "";
            } else if (dataCountChanged && activity.adapter.getCount() > 0) {
                activity.viewPager.setCurrentItem(0, false);
            }
            if (noticeDto != null && noticeDto.getList() != null) {
                int currentPosition = activity.viewPager.getCurrentItem();
                // The title changes only when the current page is a god page. On the trailing
                // no-god page the position equals the list size (2 for a 2-god list), so the title
                // is left as it was.
                if (currentPosition >= 0 && currentPosition < noticeDto.getList().size()
                        && noticeDto.getList().get(currentPosition) != null) {
                    activity.titleText.setText(noticeDto.getList().get(currentPosition).getGodName());
                }
            } else {
                activity.titleText.setText("恭请神明");
            }
        }
        // Runs even when the adapter is null, so the indicator always reflects the pager's current
        // state.
        activity.viewPagerIndicator.updateCurrentItem();
    }

}
