/*
 * Tab version of the constellation view. It takes the constellation from ConstellationStore
 * instead of an intent extra. fetchConstellation reads the saved value, shows its image, cancels
 * the previous request and requests the data on an IO thread. The main-thread result goes to
 * setupFortunePages, which builds one page per fortune in a child-fragment pager tied to the tab
 * bar, or hides the pager when there are none. Fetches run in onActivityCreated, in onResume while
 * the fragment is not hidden, when it is un-hidden, and after a pick in the picker.
 * constellationDisposable holds the one live request and is cleared in onDestroyView.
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

import com.app.calendar.api.ApiManager;
import com.app.calendar.feature.constellation.dialog.ConstellationPicker;
import com.app.calendar.feature.constellation.util.ConstellationImageHelper;
import com.app.calendar.feature.constellation.util.ConstellationStore;
import com.common.utils.collection.CollectionUtils;
import com.framework.core.log.Logger;
import com.framework.core.net.response.ApiResponse;
import com.google.android.material.tabs.TabLayout;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.calendar.bean.ConstellationBean;
import com.dorromex.baselib.base.BaseFragment;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 星座主页面
 */
public class ConstellationTabFragment extends BaseFragment {

    /**
     * Assigned in onViewReady; fetchConstellation and setupFortunePages dereference them, so they
     * must run after it.
     */
    public ImageView imgConstellation;
    public TabLayout tbLayoutConstellation;
    public ViewPager viewPagerConstellation;
    private Disposable constellationDisposable;

    public static ConstellationTabFragment newInstance() {
        Bundle args = new Bundle();
        ConstellationTabFragment fragment = new ConstellationTabFragment();
        // The arguments bundle is empty, and nothing here reads it.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        tbLayoutConstellation = view.findViewById(R.id.tb_layout_constellation);
        viewPagerConstellation = view.findViewById(R.id.view_pager_constellation);
        imgConstellation = view.findViewById(R.id.img_constellation);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_constellation;
    }

    @Override
    public void initData() {
        super.initData();

        imgConstellation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback ignores the picked value and refetches from ConstellationStore, so
                // the pick reaches the request only through that store.
                new ConstellationPicker().show(getActivity(), constellation -> {
                    fetchConstellation();
                });
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again refetches; hiding it does nothing.
        if (!hidden) {
            ensureViewCreated();
            fetchConstellation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips the fetch on resume; onHiddenChanged fetches once it is shown.
        if (!isHidden()) {
            fetchConstellation();
        }
    }

    public final void ensureViewCreated() {
        // Only calls getView and discards the result.
        getView();
    }

    public final void fetchConstellation() {
        String savedConstellation = ConstellationStore.getInstance().getSavedConstellation();
        // A null or empty saved value becomes "" for both the image lookup and the request.
        if (TextUtils.isEmpty(savedConstellation)) {
            savedConstellation = "";
        }
        imgConstellation.setImageResource(ConstellationImageHelper.getImageResId(savedConstellation));

        // 后台线程请求，主线程回调
        if (constellationDisposable != null) {
            constellationDisposable.dispose();
        }
        // The earlier request was disposed just above, so a late response for an old pick cannot
        // overwrite these pages.
        constellationDisposable = ApiManager.getInstance().getService()
                .getConstellation(savedConstellation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<ConstellationBean>>() {
                    @Override
                    public void accept(ApiResponse<ConstellationBean> response) throws Throwable {
                        // A null response or null data leaves the pager as it is.
                        if (response != null && response.data != null) {
                            setupFortunePages(response.data.getFortunesList(), response.data.getDataFrom(), response.data.getDataFromLink());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        // On failure only a log line is written; the pager keeps its previous
                        // state.
                        Logger.debug("FetchConstellation", "Error: " + throwable.getMessage());
                    }
                });
    }

    public final void loadData() {
        fetchConstellation();
    }

    @Override
    public void onDestroyView() {
        // Disposing keeps a late response from touching detached views; nulling the field drops
        // the reference to the finished subscription.
        if (constellationDisposable != null) {
            constellationDisposable.dispose();
            constellationDisposable = null;
        }
        super.onDestroyView();
    }

    public final void setupFortunePages(List<ConstellationBean.DTOFortunes> data, String dataFrom, String dataFromLink) {
        // A non-empty result makes the pager visible again after an earlier empty result hid it.
        if (!CollectionUtils.isEmpty(data)) {
            viewPagerConstellation.setVisibility(View.VISIBLE);
            List<String> pageTitles = new ArrayList<>();
            List<Fragment> pageFragments = new ArrayList<>();
            for (ConstellationBean.DTOFortunes fortunes : data) {
                pageFragments.add(ConstellationPageFragment.newInstance(fortunes, dataFrom, dataFromLink));
                // A null label becomes "", so titles stays aligned with the fragments one-to-one.
                if (fortunes.getLabel() != null) {
                    pageTitles.add(fortunes.getLabel());
                } else {
                    pageTitles.add("");
                }
            }
            // Uses the child fragment manager, because the pages are nested inside this fragment's
            // view.
            ConstellationAdapter adapter = new ConstellationAdapter(getChildFragmentManager(), pageFragments, pageTitles);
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
            // Runs after setAdapter, so the tabs take their text from getPageTitle.
            tbLayoutConstellation.setupWithViewPager(viewPagerConstellation);
        } else {
            // A null or empty list hides the pager; the tab bar is left untouched.
            viewPagerConstellation.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view exists here, so loadData can set the image and start the first request.
        ensureViewCreated();

        // On first display, onResume runs after this and fetches again; that second fetch disposes
        // this request and starts another.
        loadData();
    }

    /**
     * Same adapter as the activity's; only the visible page is resumed.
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
            // Positions come from the pager and stay below getCount.
            return fragments != null ? fragments.get(position) : null;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles shorter than the page list give "" for the extra positions.
            if (titles != null && titles.size() > position) {
                return titles.get(position);
            }
            return "";
        }
    }
}
