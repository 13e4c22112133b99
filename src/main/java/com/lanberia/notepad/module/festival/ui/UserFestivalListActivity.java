/*
 * Lists the user's festivals in four tabs: all, birthday, memory and countdown. Each tab is a
 * UserFestivalPageFragment created with a type from 0 to 3, and the titles follow the same order.
 * The title bar's right button toggles edit mode on whichever fragment getCurrentFragment returns,
 * then relabels itself. Each fragment gets this activity as its EditModeListener so it can relabel
 * that button too. When the user is logged in, opening the screen also asks FestivalPresenter to
 * upload local data.
 */
package com.lanberia.notepad.module.festival.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_base.base.BaseActivity;
import com.lanberia.library_ui.app.TitleBar;
import com.lanberia.notepad.R;

import app.user.UserManager;
import app.notepad.festival.FestivalPresenter;
import app.notepad.festival.ui.FestivalListPageListener;
import app.notepad.festival.ui.IdlePageChangeListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/notepad/festivalList")
public class UserFestivalListActivity extends BaseActivity implements UserFestivalPageFragment.EditModeListener {
    
    public TitleBar titleBar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    
    public FestivalAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notepad_activity_festival_list);
        ImmersionBar.with(this).statusBarView(findViewById(R.id.status_bar_view)).statusBarColor(R.color.transparent).statusBarDarkFont(false).statusBarAlpha(0.0F).init();
        
        titleBar = findViewById(R.id.title_bar_festival_list);
        tabLayout = findViewById(R.id.tab_layout_user_festival);
        viewPager = findViewById(R.id.viewpager_festival);

        titleBar.setLeftButtonClickListener(this::finish);
        // The label follows the fragment's mode after the toggle: 取消编辑 while editing, 编辑
        // otherwise. refreshEditMode already sets the same text through its listener.
        titleBar.setRightButtonClickListener(() -> {
            UserFestivalPageFragment fragment = getCurrentFragment();
            if (fragment != null) {
                fragment.refreshEditMode();
                if (fragment.isEditMode()) {
                    titleBar.setRightTxt("取消编辑");
                } else {
                    titleBar.setRightTxt("编辑");
                }
            }
        });
        // Both page listeners registered in onCreate receive every page event, in the order they
        // were added.
        viewPager.addOnPageChangeListener(new FestivalListPageListener(this));
        
        ArrayList<String> titleList = new ArrayList<>();
        ArrayList<UserFestivalPageFragment> fragmentList = new ArrayList<>();
        
        // These type values match loadData in the fragment: 0 queries everything, 1 birthdays, 2
        // memory entries and 3 countdowns.
        UserFestivalPageFragment allFragment = UserFestivalPageFragment.newInstance(0);
        // The listener is a plain field and is lost when the system recreates the fragment, which
        // is why getCurrentFragment sets it again.
        allFragment.listener = this;
        
        UserFestivalPageFragment birthdayFragment = UserFestivalPageFragment.newInstance(1);
        birthdayFragment.listener = this;
        
        UserFestivalPageFragment memoryFragment = UserFestivalPageFragment.newInstance(2);
        memoryFragment.listener = this;
        
        UserFestivalPageFragment countdownFragment = UserFestivalPageFragment.newInstance(3);
        countdownFragment.listener = this;
        
        fragmentList.add(allFragment);
        fragmentList.add(birthdayFragment);
        fragmentList.add(memoryFragment);
        fragmentList.add(countdownFragment);
        
        titleList.add("全部");
        titleList.add("生日");
        titleList.add("纪念日");
        titleList.add("倒数日");
        
        // After recreation the pager shows restored fragments, so getCurrentFragment asks the
        // adapter for the page instead of indexing this list.
        adapter = new FestivalAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(adapter);
        
        viewPager.addOnPageChangeListener(new IdlePageChangeListener(this));
        
        tabLayout.setupWithViewPager(viewPager);
        
        // Runs only for a logged-in user, once per onCreate.
        if (UserManager.INSTANCE.isLoggedIn()) {
            FestivalPresenter.getInstance().uploadLocalData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Returns null before the adapter exists. Otherwise it returns the fragment the adapter holds
     * at the pager's current index.
     */
    public UserFestivalPageFragment getCurrentFragment() {
        int currentIndex = viewPager.getCurrentItem();
        FestivalAdapter adapter = this.adapter;
        if (adapter == null || adapter.fragments == null) return null;
        // instantiateItem returns the fragment already held for this index and calls getItem only
        // when there is none, so restored fragments are found.
        UserFestivalPageFragment fragment = (UserFestivalPageFragment) adapter.instantiateItem(viewPager, currentIndex);
        // Rebinding the listener on each call covers fragments restored after recreation, whose
        // listener starts out null.
        fragment.listener = this;
        return fragment;
    }
    
    /**
     * Each page gets the fragment and the title at the same index. With
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is moved to the resumed
     * state.
     */
    public static class FestivalAdapter extends FragmentStatePagerAdapter {
        
        public List<UserFestivalPageFragment> fragments;
        public List<String> titles;

        public FestivalAdapter(@NonNull FragmentManager fm, List<UserFestivalPageFragment> fragments, List<String> titles) {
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
        public Fragment getItem(int i) {
            return fragments != null ? fragments.get(i) : null;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Positions beyond the end of the titles list get an empty title instead of an
            // exception.
            if (titles != null && titles.size() > position) {
                return titles.get(position);
            }
            return "";
        }
    }
}
