/*
 * Hosts a two-page ViewPager with tabs, the almanac page first and the constellation page second,
 * inside a transparent immersive status bar. onViewReady wires the TabLayout, pager and
 * MPageAdapter; onViewCreated and onHiddenChanged reapply the status bar. When the fragment is
 * shown again, dispatchHiddenChanged passes the event on to the page currently selected in the
 * pager, so pages can react to becoming visible.
 */
package com.lanberia.wnl.module.almanac;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.constellation.ConstellationTabFragment;
import com.dorromex.baselib.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>黄历与运势标签页</p>
 */
public class AlmanacAndConstellationTabFragment extends BaseFragment {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public MPageAdapter pageAdapter;

    public static AlmanacAndConstellationTabFragment newInstance() {
        Bundle args = new Bundle();
        AlmanacAndConstellationTabFragment fragment = new AlmanacAndConstellationTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化状态栏
     */
    public final void initStatusBar() {
        // getView is null before onCreateView or after the view is destroyed, so the status bar is
        // only styled while the layout, which holds wnl_status_bar_view, exists.
        if (getView() != null) {
            ImmersionBar.with(getActivity())
                    .statusBarView(getView().findViewById(R.id.wnl_status_bar_view))
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(false)
                    .statusBarAlpha(0.0f)
                    .init();
        }
    }

    /**
     * Called only with false, from onHiddenChanged. Both fields are set together in onViewReady,
     * so a non-null pageAdapter implies viewPager is set; any exception is printed and swallowed
     * so a failing page cannot break the show transition.
     */
    public final void dispatchHiddenChanged(boolean propagate) {
        try {
            if (pageAdapter != null) {
                Fragment item = (Fragment) pageAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
                if (item != null) {
                    item.onHiddenChanged(propagate);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewReady(View view) {
        super.onViewReady(view);
        tabLayout = view.findViewById(R.id.tb_layout);
        viewPager = view.findViewById(R.id.view_pager);
        // setupWithViewPager listens for adapter changes, so linking it before setAdapter still
        // fills the tabs once the adapter arrives.
        tabLayout.setupWithViewPager(viewPager);
        pageAdapter = new MPageAdapter(getChildFragmentManager());
        viewPager.setAdapter(pageAdapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the shown transition is handled; on hide nothing is forwarded and the status bar is
        // left as is.
        if (!hidden) {
            initStatusBar();
            dispatchHiddenChanged(hidden);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_alamanc_and_constellation;
    }

    public static class MPageAdapter extends FragmentStatePagerAdapter {

        public List<Fragment> fragments;

        public MPageAdapter(@NonNull FragmentManager fm) {
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT caps pages that are not selected at STARTED,
            // so only the visible page reaches onResume.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            fragments = new ArrayList<>();
            // Both pages are created once, up front, and getItem returns these same instances;
            // list order must match getPageTitle.
            fragments.add(AlmanacTabFragment.newInstance());
            fragments.add(ConstellationTabFragment.newInstance());
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 maps to the second page, which is valid because getCount
            // is fixed at 2.
            if (position == 0) {
                return fragments.get(0);
            }
            return fragments.get(1);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "黄历";
            }
            return "运势";
        }
    }
}
