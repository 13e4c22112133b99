/*
 * Holds typed references to the views of the view_holder_weather_tab_news layout: a refresh
 * TextView, a TabLayout from the material library and ViewPager fields. inflate builds the tree
 * and delegates to bind, which looks each id up once and passes the results to the private
 * constructor.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanberia.library_weather.R;

/**
 * Binding for the view_holder_weather_tab_news layout, with the views its callers use.
 */
public final class ViewHolderWeatherTabNewsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView btnRefreshNews;

  @NonNull
  public final ViewPager newsViewPager;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TabLayout tabLayout;

  private ViewHolderWeatherTabNewsBinding(@NonNull View rootView, @NonNull TextView btnRefreshNews,
      @NonNull ViewPager newsViewPager, @NonNull ViewPager viewPager,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.btnRefreshNews = btnRefreshNews;
    this.newsViewPager = newsViewPager;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWeatherTabNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderWeatherTabNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens below so that bind is handed
    // the layout's root. attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.view_holder_weather_tab_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderWeatherTabNewsBinding bind(@NonNull View rootView) {
    // tab_layout must resolve to a TabLayout and the pager id to a ViewPager, and btn_refresh_news
    // only needs to be a TextView. A view of any other class fails the cast at this call.
    return new ViewHolderWeatherTabNewsBinding(rootView, find(rootView, R.id.btn_refresh_news),
        find(rootView, R.id.news_view_pager), find(rootView, R.id.news_view_pager),
        find(rootView, R.id.tab_layout));
  }

  /**
   * Returns the view found beneath rootView or throws with the id's resource name, so a broken
   * layout fails here instead of leaving a null in a field marked NonNull.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
