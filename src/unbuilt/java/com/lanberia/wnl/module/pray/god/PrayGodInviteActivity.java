/*
 * Shows the gods the user can invite as swipeable pages, one PrayGodInviteFragment per god,
 * followed by one PrayNoGodInviteFragment page that carries the notice text. onCreate finds the
 * views and wires the pager, dot indicator and title. Every onResume requests the invite list
 * again, and bindGodList then rebuilds all pages. godCode, filled from the god_code extra, picks
 * the starting page. After that, selectedIndex follows the page the user swiped to, so a later
 * reload lands on the same page. onNewIntent applies a newly passed code to the pages that are
 * already loaded.
 */
package com.lanberia.wnl.module.pray.god;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.lanberia.library_ui.widget.indicator.ViewPagerDotIndicator;
import com.lanberia.wnl.R;
import com.lanberia.wnl.module.pray.god.adapter.PrayGodViewPagerAdapter;
import com.lanberia.wnl.module.pray.god.dto.DTOInviteGodList;
import com.lanberia.library_base.base.BaseActivity;

import app.base.core.net.response.ApiResponse;
import app.main.calendar.api.ApiManager;
import app.main.common.manager.BackNavigator;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 邀请神明
 */
@Route(path = "/pray/godInVite")
public class PrayGodInviteActivity extends BaseActivity {

  public ImageView imgBack;
  public TextView titleText;
  public ViewPager godViewPager;
  public ViewPagerDotIndicator dotIndicator;
  public PrayGodViewPagerAdapter pagerAdapter;
  /**
   * Gods from the last response that carried a list. onPageSelected and restoreSelection index
   * into it. It is replaced when a new list arrives and cleared when a response carries none.
   */
  public List<DTOInviteGodList.DTOList> godList;
  /**
   * Page to show after a bind. It is set by a godCode match or by onPageSelected and is kept
   * across reloads, so when there is no code the user's last page comes back.
   */
  public int selectedIndex = 0;

  @Autowired(name = "god_code")
  public String godCode;

  private Disposable inviteGodsDisposable;

  public final void initStatusBar() {
    ImmersionBar.with(this)
        .statusBarView(findViewById(R.id.wnl_status_bar_view))
        .statusBarColor(R.color.transparent)
        .statusBarDarkFont(false)
        .statusBarAlpha(0f)
        .init();
  }

  /**
   * Reselects only among pages that are already built. The title is set to the first god's name
   * here; ViewPager's page-selected callback replaces it when setCurrentItem moves to another
   * page.
   */
  public final void restoreSelection() {
    // 通过传入神明默认选中
    if (godList != null && godList.size() > 0) {
      for (int i = 0; i < godList.size(); i++) {
        DTOInviteGodList.DTOList tmpGod = godList.get(i);
        if (i == 0) {
          titleText.setText(tmpGod.getGodName());
        }
        if (TextUtils.equals(tmpGod.getGodCode(), godCode)) {
          // 找到神明
          selectedIndex = i;
        }
        dotIndicator.refresh();
      }
      if (this.selectedIndex < pagerAdapter.getCount()) {
        godViewPager.setCurrentItem(selectedIndex, false);
      }
      // Clearing the code means later reloads no longer force this god, so from now on the user's
      // swipes decide the page.
      godCode = null;
    } else {
      titleText.setText("恭请神明");
    }
  }

  public final void loadInviteGods() {
    inviteGodsDisposable = ApiManager.getInstance().getService().getInviteGodList()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<ApiResponse<DTOInviteGodList>>() {
          @Override
          public void accept(ApiResponse<DTOInviteGodList> tApiResponse) throws Throwable {
            DTOInviteGodList data = tApiResponse.data;
            // data may be null; bindGodList then builds only the trailing notice page.
            bindGodList(data);
          }
        }, new Consumer<Throwable>() {
          // An error is swallowed, which leaves the pages built earlier unchanged.
          @Override
          public void accept(Throwable throwable) throws Throwable {

          }
        });
  }

  public final void initViews() {
    imgBack = findViewById(R.id.img_back);
    titleText = findViewById(R.id.tv_title);
    godViewPager = findViewById(R.id.view_pager_god_invite);
    dotIndicator = findViewById(R.id.view_pager_dot);

    pagerAdapter = new PrayGodViewPagerAdapter(getSupportFragmentManager());
    godViewPager.setAdapter(pagerAdapter);
    dotIndicator.bindViewPager(this.godViewPager);

    imgBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        BackNavigator.getInstance().current().back();
      }
    });

    godViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Positions past the gods belong to the trailing notice page, which gets the fixed title.
        // For example, with three gods that is position 3.
        if (godList != null && position < godList.size()) {
          DTOInviteGodList.DTOList tmpGod = godList.get(position);
          titleText.setText(tmpGod.getGodName());
        } else {
          titleText.setText("恭请神明");
        }
        selectedIndex = position;
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ARouter.getInstance().inject(this);
    setContentView(R.layout.pray_activity_god_invite);
    initStatusBar();
    initViews();
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent is needed so that getIntent, which the injector reads god_code from, returns this
    // new intent rather than the one the activity was launched with.
    setIntent(intent);
    ARouter.getInstance().inject(this);
    restoreSelection();
  }

  @Override
  public void onPause() {
    super.onPause();
    if (inviteGodsDisposable != null) {
      inviteGodsDisposable.dispose();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads on every resume, so each return to this screen rebuilds all pages from fresh data.
    loadInviteGods();
  }

  public final void bindGodList(DTOInviteGodList inviteGodList) {
    List<Fragment> fragmentList = new ArrayList<>();
    List<String> noticeList = null;
    godList = null;
    if (inviteGodList != null && inviteGodList.getList() != null) {
      godList = inviteGodList.getList();
      if (godList != null && godList.size() > 0) {
        for (int i = 0; i < godList.size(); i++) {
          DTOInviteGodList.DTOList tmpGod = godList.get(i);
          if (i == 0) {
            titleText.setText(tmpGod.getGodName());
          }
          // If several gods match, the later one wins. With no match, selectedIndex is left as it
          // was.
          if (TextUtils.equals(tmpGod.getGodCode(), godCode)) {
            // 找到神明
            selectedIndex = i;
          }
          fragmentList.add(PrayGodInviteFragment.newInstance(tmpGod));
        }
        godCode = null;
      } else {
        titleText.setText("恭请神明");
      }
      if (inviteGodList.getNotice() != null) {
        noticeList = inviteGodList.getNotice().getContent();
      }
    }
    // The notice page is always appended last, so the adapter holds the number of gods plus one.
    // For example, three gods give four pages, and a null or empty list still shows this one page.
    fragmentList.add(PrayNoGodInviteFragment.newInstance(noticeList));
    if (pagerAdapter != null) {
      pagerAdapter.setData(fragmentList);
    }
    dotIndicator.refresh();

    // 通过传入神明默认选中
    if (this.selectedIndex < pagerAdapter.getCount()) {
      // The bound check matters when the list shrank. For example, selectedIndex 5 after a reload
      // with two gods (three pages) is skipped, and the pager stays wherever the new adapter puts
      // it.
      godViewPager.setCurrentItem(selectedIndex, false);
    }
    int current = godViewPager.getCurrentItem();
    if (godList != null && current < godList.size()) {
      titleText.setText(godList.get(current).getGodName());
    } else {
      titleText.setText("恭请神明");
    }
  }
}
