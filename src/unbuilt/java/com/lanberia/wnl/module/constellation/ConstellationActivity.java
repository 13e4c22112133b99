/*
 * Shows the fortune pages for one constellation. onCreate injects the "tag" extra into
 * constellation, binds the views, styles the status bar and wires the clicks. It then calls
 * loadConstellation, which sets the header image and requests the data on an IO thread. On the
 * main thread, setupFortunePages turns the result into one ConstellationPageFragment and one title
 * per fortune entry, in a pager linked to the tab bar. Picking another constellation from the
 * header image stores it and reloads. constellationDisposable holds the latest request; it is
 * disposed before each new request and in onDestroy.
 */
package com.lanberia.wnl.module.constellation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.app.calendar.api.ApiManager;
import com.app.calendar.feature.constellation.dialog.ConstellationPicker;
import com.app.calendar.feature.constellation.util.ConstellationImageHelper;
import com.common.utils.collection.CollectionUtils;
import com.framework.core.log.Logger;
import com.framework.core.net.response.ApiResponse;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.calendar.bean.ConstellationBean;
import com.lanberia.library_base.base.BaseActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 星座详情页
 */
@Route(path = "/wnl/constellation")
public class ConstellationActivity extends BaseActivity {

    /**
     * ARouter.inject fills this from the "tag" extra; it stays null when the extra is absent, and
     * loadConstellation then turns it into "".
     */
    @Autowired(name = "tag")
    public String constellation;

    public ImageView imgBack;
    public ImageView imgConstellation;
    public TabLayout tbLayoutConstellation;
    public ViewPager viewPagerConstellation;

    /**
     * Subscription of the latest request; it is replaced on each load, so only the newest response
     * reaches the views.
     */
    private Disposable constellationDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so constellation is set before any of the init
        // calls below read it.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_constellation);

        // initViews must run before initListeners and loadConstellation, because both dereference
        // the view fields it assigns.
        initViews();
        initStatusBar();
        initListeners();
        loadConstellation();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending response from touching the views of a destroyed activity.
        if (constellationDisposable != null) {
            constellationDisposable.dispose();
        }
        super.onDestroy();
    }

    public final void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.wnl_status_bar_view))
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false)
                .statusBarAlpha(0f)
                .init();
    }

    /**
     * Errors are only logged, so pages from an earlier successful load stay on screen after a
     * failed reload.
     */
    public final void loadConstellation() {
        if (TextUtils.isEmpty(constellation)) {
            constellation = "";
        }
        // An empty constellation has already become "" here, so the image lookup and the request
        // below both receive a non-null string.
        imgConstellation.setImageResource(ConstellationImageHelper.getImageResId(constellation));

        // Cancels the previous request, so a slower earlier response cannot overwrite the pages
        // for a newly picked constellation.
        if (constellationDisposable != null) {
            constellationDisposable.dispose();
        }
        // 后台线程请求，主线程回调
        constellationDisposable = ApiManager.getInstance().getService()
                .getConstellation(constellation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<ConstellationBean>>() {
                    @Override
                    public void accept(ApiResponse<ConstellationBean> response) throws Throwable {
                        // A null response or null data leaves the current pages unchanged.
                        if (response != null && response.data != null) {
                            setupFortunePages(response.data.getFortunesList(), response.data.getDataFrom(), response.data.getDataFromLink());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        Logger.debug("FetchConstellation", "Error: " + throwable.getMessage());
                    }
                });
    }

    public final void initViews() {
        imgBack = findViewById(R.id.img_back);
        tbLayoutConstellation = findViewById(R.id.tb_layout_constellation);
        viewPagerConstellation = findViewById(R.id.view_pager_constellation);
        imgConstellation = findViewById(R.id.img_constellation);
    }

    /**
     * A null or empty list does nothing. Otherwise the two lists stay index-aligned: entry i gives
     * fragment i and title i, and a null label becomes "", so titles never holds null.
     */
    public final void setupFortunePages(List<ConstellationBean.DTOFortunes> data, String dataFrom, String dataFromLink) {
        if (!CollectionUtils.isEmpty(data)) {
            List<String> pageTitles = new ArrayList<>();
            List<Fragment> pageFragments = new ArrayList<>();
            for (ConstellationBean.DTOFortunes fortunes : data) {
                pageFragments.add(ConstellationPageFragment.newInstance(fortunes, dataFrom, dataFromLink));
                if (fortunes.getLabel() != null) {
                    pageTitles.add(fortunes.getLabel());
                } else {
                    pageTitles.add("");
                }
            }
            // Uses the activity's fragment manager, because the pager is found directly in the
            // activity layout.
            ConstellationAdapter adapter = new ConstellationAdapter(getSupportFragmentManager(), pageFragments, pageTitles);
            viewPagerConstellation.setAdapter(adapter);
            viewPagerConstellation.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            // Runs after setAdapter, so the tabs are built from the adapter's page titles.
            tbLayoutConstellation.setupWithViewPager(viewPagerConstellation);
        }
    }

    public final void initListeners() {
        imgBack.setOnClickListener(v -> finish());
        imgConstellation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked value replaces the field, then loadConstellation runs again and
                // refreshes both the image and the pages.
                new ConstellationPicker().show(ConstellationActivity.this, constellation ->{
                    ConstellationActivity.this.constellation = constellation;
                    loadConstellation();
                });
            }
        });
    }

    /**
     * Pager adapter over fixed lists of fragments and titles;
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed.
     */
    public static class ConstellationAdapter extends FragmentStatePagerAdapter {
        public List<Fragment> fragments;
        public List<String> titles;

        public ConstellationAdapter(@NonNull FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Positions come from the pager and stay below getCount, which is fragments.size().
            return fragments != null ? fragments.get(position) : null;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // A title list shorter than the page list gives "" for the extra pages; for example, 3
            // fragments with 2 titles yield "" at position 2.
            if (titles != null && titles.size() > position) {
                return titles.get(position);
            }
            return "";
        }
    }
}
