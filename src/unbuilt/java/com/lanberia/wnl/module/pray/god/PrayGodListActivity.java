/*
 * Shows two pages of gods, PrayGodListFragment for source 1 and for source 2, in a ViewPager kept
 * in step with a two-button RadioGroup. Checking a button moves the pager, and swiping the pager
 * checks the matching button. ViewPager raises no page-selected callback for the page already
 * shown, and RadioGroup raises no change when checking the button already checked, so the two
 * listeners do not loop. Back simply finishes the activity.
 */
package com.lanberia.wnl.module.pray.god;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.god.adapter.PrayGodViewPagerAdapter;
import com.lanberia.library_base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 神明列表，按道、佛分页
 */
@Route(path = "/pray/godList")
public class PrayGodListActivity extends BaseActivity {

  public ImageView backImage;
  public ViewPager godViewPager;
  public RadioGroup fromRadioGroup;

  public final void initStatusBar() {
    ImmersionBar.with(this)
        .statusBarView(findViewById(R.id.wnl_status_bar_view))
        .statusBarColor(R.color.transparent)
        .statusBarDarkFont(false)
        .statusBarAlpha(0f)
        .init();
  }

  public final void initViews() {
    backImage = findViewById(R.id.img_back);
    godViewPager = findViewById(R.id.view_pager_god_list);
    fromRadioGroup = findViewById(R.id.rg_god_from);
    backImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    fromRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (R.id.rb_dao == checkedId) {
          // getChildCount counts the page views currently attached to the pager, not adapter
          // items. A tap before the pages exist is ignored, and moving to page 1 needs two
          // attached views.
          if (godViewPager.getChildCount() > 0) {
            godViewPager.setCurrentItem(0);
          }
        } else if (R.id.rb_fo == checkedId) {
          if (godViewPager.getChildCount() > 1) {
            godViewPager.setCurrentItem(1);
          }
        }
      }
    });

    godViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Any position other than 0 maps to the 佛 button; the adapter only ever holds pages 0 and
        // 1.
        if (position == 0) {
          // 显示道
          fromRadioGroup.check(R.id.rb_dao);
        } else {
          // 显示佛
          fromRadioGroup.check(R.id.rb_fo);
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  public final void initPager() {
    PrayGodViewPagerAdapter viewPagerAdapter = new PrayGodViewPagerAdapter(getSupportFragmentManager());
    godViewPager.setAdapter(viewPagerAdapter);
    List<Fragment> fragmentList = new ArrayList<>();
    // The source values 1 and 2 are what each PrayGodListFragment sends to getGodList. Page order
    // must match the rb_dao and rb_fo mapping above.
    fragmentList.add(PrayGodListFragment.newInstance(1));
    fragmentList.add(PrayGodListFragment.newInstance(2));
    viewPagerAdapter.setData(fragmentList);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.pray_activity_god_list);
    initStatusBar();
    // initViews must run before initPager, because initPager uses the godViewPager found there.
    initViews();
    initPager();
  }
}
