package com.lanberia.library_weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_ui.app.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for the pray-god history screen: a list inside a refresh layout, with a status area and
 * a title bar.
 */
public final class ActivityPrayGodHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RelativeLayout statusView;

  @NonNull
  public final View statusViewHold1;

  @NonNull
  public final TitleBar titleBar;

  /**
   * tvLoadEmpty and tvLoadError are taken but not kept, so the empty and error texts are only
   * reachable through statusView's own hierarchy.
   */
  public ActivityPrayGodHistoryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull RelativeLayout statusView,
      @NonNull View statusViewHold1, @NonNull TitleBar titleBar, @NonNull TextView tvLoadEmpty,
      @NonNull TextView tvLoadError) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusView = statusView;
    // statusViewHold1 is a plain View, so callers can use it only for generic calls such as
    // visibility or sizing.
    this.statusViewHold1 = statusViewHold1;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
