/*
 * Hosts a tabbed pager with an almanac page and a constellation page, and drops the second page
 * when AppInfo's cached cid equals "n_hw". onCreateView inflates the layout, links the TabLayout
 * to the ViewPager and installs MPageAdapter, which builds its page fragments once in its
 * constructor. When the fragment becomes visible again, onHiddenChanged reapplies the status-bar
 * padding and passes the change on to the page currently shown.
 */
package com.lanberia.library_weather.wnl.module.almanac;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseFragment;
import com.lanberia.library_weather.R;
import com.lanberia.library_weather.wnl.module.constellation.ConstellationTabFragment;

import app.info.AppInfo;
import app.constellation.ui.ConstellationRepository;
import ui.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 黄历和星座的tab页面
 */
public class AlmanacAndConstellationTabFragment extends BaseFragment {

  /**
   * Both views are assigned in onCreateView and stay null before it runs.
   */
  public TabLayout tabLayout;
  public ViewPager viewPager;

  /**
   * 创建fragment对象
   *
   * @return AlmanacAndConstellationTabFragment对象
   */
  public static AlmanacAndConstellationTabFragment newInstance() {
    Bundle bundle = new Bundle();
    AlmanacAndConstellationTabFragment fragment = new AlmanacAndConstellationTabFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Pages are added through the child fragment manager, so they are saved and restored along with
   * this fragment rather than with the activity.
   */
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_tab_alamanc_and_constellation, container, false);
    tabLayout = view.findViewById(R.id.tb_layout);
    viewPager = view.findViewById(R.id.view_pager);
    tabLayout.setupWithViewPager(viewPager);
    pageAdapter = new MPageAdapter(getChildFragmentManager());
    viewPager.setAdapter(pageAdapter);
    return view;
  }

  /**
   * Padding is applied here because applyStatusBarPadding does nothing until getView() returns the
   * inflated view.
   */
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    applyStatusBarPadding();
  }

  /**
   * Only the hidden-to-shown transition does anything here, and becoming hidden is not passed on
   * to the page.
   */
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);

    if (!hidden) {
      applyStatusBarPadding();
      if (pageAdapter != null) {
        try {
          // instantiateItem returns the page the pager already holds, including one restored from
          // saved state, so this forwards visibility to the page the user sees. The catch covers
          // getItem(1) throwing if the page count and the list ever differ.
          Fragment fragment = (Fragment) pageAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
          if (fragment != null) {
            fragment.onHiddenChanged(hidden);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * The wnl_status_bar_view found in this fragment's view is handed to ImmersionBar through
   * StringUtils.initStatusBar with a transparent colour.
   */
  public final void applyStatusBarPadding() {
    if (getView() != null) {
      StringUtils.initStatusBar(ImmersionBar.with(getActivity())
        .statusBarView(getView().findViewById(R.id.wnl_status_bar_view)), R.color.transparent, false, 0);
    }
  }

  /**
   * Stays null until onCreateView runs, which is why onHiddenChanged checks it before use.
   */
  public MPageAdapter pageAdapter;

  /**
   * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the selected page reach the resumed state, and
   * the other page stays started.
   */
  public static class MPageAdapter extends FragmentStatePagerAdapter {

    /**
     * Filled once in the constructor: index 0 always holds the almanac page, and index 1 holds the
     * constellation page only when the cid is not "n_hw".
     */
    public List<Fragment> fragments = new ArrayList<>();

    public MPageAdapter(@NonNull FragmentManager fm) {
      super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

      {
        Fragment fragment = new AlmanacTabFragment();
        Bundle arguments = new Bundle();
        // The almanac page is told it has no back control because it is embedded here as a tab.
        arguments.putBoolean("arg_has_back", false);
        fragment.setArguments(arguments);
        fragments.add(fragment);
      }
      // This cid test must agree with getCount; if they disagree, getItem(1) would index past the
      // end of the list.
      if (!"n_hw".equals(AppInfo.INSTANCE.getCachedCid())) {
        //    星座界面
        String savedTag = ConstellationRepository.INSTANCE.getSavedConstellation();
        Bundle arguments = new Bundle();
        if (savedTag != null) {
          arguments.putString("arg_tag", savedTag);
        }
        Fragment fragment = new ConstellationTabFragment();
        fragment.setArguments(arguments);
        fragments.add(fragment);
      }
    }

    /**
     * The cid is read again on every call. "n_hw" yields one page, and any other value, null
     * included, yields two.
     */
    @Override
    public int getCount() {
      if ("n_hw".equals(AppInfo.INSTANCE.getCachedCid())) {
        return 1;
      }
      return 2;
    }

    /**
     * Position 0 maps to index 0 and every other position maps to index 1.
     */
    @NonNull
    @Override
    public Fragment getItem(int position) {
      return position == 0 ? fragments.get(0) : fragments.get(1);
    }

    /**
     * Titles are chosen by position only, so any position other than 0 gets the second title.
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
      return position == 0 ?
        "黄历" :
        "运势";
    }
  }

}
