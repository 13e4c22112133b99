/*
 * Collects the views of the activity_select_city layout, including its search field, tabs, pager
 * and result list, into final fields. A caller either inflates the layout through one of the
 * inflate overloads or hands an existing root to bind. Both paths meet in bind, which looks up
 * every ID with find and passes the views to the private constructor in a fixed order. A missing
 * ID stops construction with an exception naming that ID.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanberia.library_weather.R;

/**
 * Binding for the activity_select_city layout, with the views its callers use.
 */
public final class ActivitySelectCityBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView btRefresh;

  @NonNull
  public final EditText etSearchCity;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView imgDel;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final LinearLayout linearError;

  @NonNull
  public final RecyclerView recyclerCitySearchResult;

  @NonNull
  public final RelativeLayout relFirstLocation;

  @NonNull
  public final RelativeLayout relSelectCityContainer;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TabLayout tabLayoutSelectCity;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final ViewPager viewPagerSelectCity;

  @NonNull
  public final View weatherStatusBarView;

  /**
   * The parameter order here must match the argument order in bind exactly. Several parameters
   * share a type, so a swapped pair would still compile and put a view in the wrong field.
   */
  private ActivitySelectCityBinding(@NonNull View rootView, @NonNull TextView btRefresh,
      @NonNull EditText etSearchCity, @NonNull EditText searchInput, @NonNull ImageView imgDel,
      @NonNull ImageView clearIcon, @NonNull LinearLayout linearError,
      @NonNull RecyclerView recyclerCitySearchResult, @NonNull RelativeLayout relFirstLocation,
      @NonNull RelativeLayout relSelectCityContainer, @NonNull RelativeLayout emptyLayout,
      @NonNull TabLayout tabLayoutSelectCity, @NonNull TextView tvCancel,
      @NonNull TextView tvNoResult, @NonNull ViewPager viewPagerSelectCity,
      @NonNull View weatherStatusBarView) {
    this.rootView = rootView;
    this.btRefresh = btRefresh;
    this.etSearchCity = etSearchCity;
    this.searchInput = searchInput;
    this.imgDel = imgDel;
    this.clearIcon = clearIcon;
    this.linearError = linearError;
    this.recyclerCitySearchResult = recyclerCitySearchResult;
    this.relFirstLocation = relFirstLocation;
    this.relSelectCityContainer = relSelectCityContainer;
    this.emptyLayout = emptyLayout;
    this.tabLayoutSelectCity = tabLayoutSelectCity;
    this.tvCancel = tvCancel;
    this.tvNoResult = tvNoResult;
    this.viewPagerSelectCity = viewPagerSelectCity;
    this.weatherStatusBarView = weatherStatusBarView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This is the same object that was passed to bind, so it is the layout's root rather than any
    // parent given to inflate.
    return rootView;
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add getRoot() to a
    // window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater would return parent
    // instead of the layout root. The root still gets layout params from parent. A true
    // attachToParent needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_select_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCityBinding bind(@NonNull View rootView) {
    return new ActivitySelectCityBinding(rootView, find(rootView, R.id.bt_refresh),
        find(rootView, R.id.et_search_city), find(rootView, R.id.et_search_city),
        find(rootView, R.id.img_del), find(rootView, R.id.img_del),
        find(rootView, R.id.linear_error), find(rootView, R.id.recycler_city_search_result),
        find(rootView, R.id.rel_first_location), find(rootView, R.id.rel_select_city_container),
        find(rootView, R.id.rel_select_city_container), find(rootView, R.id.tab_layout_select_city),
        find(rootView, R.id.tv_cancel), find(rootView, R.id.tv_no_result),
        find(rootView, R.id.view_pager_select_city), find(rootView, R.id.weather_status_bar_view));
  }

  private static <T extends View> T find(View rootView, int id) {
    // Searches below rootView for id. The result is cast to T at the call in bind, so an ID on a
    // view of another class fails there with ClassCastException rather than here.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
