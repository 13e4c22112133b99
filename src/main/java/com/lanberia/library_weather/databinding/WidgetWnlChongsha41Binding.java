package com.lanberia.library_weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the chongsha 4x1 widget layout; only the settings icon and the two result texts are
 * exposed.
 */
public final class WidgetWnlChongsha41Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgWidgetWnlSet;

  @NonNull
  public final TextView tvWidgetWnlCsResultBottom;

  @NonNull
  public final TextView tvWidgetWnlCsResultTop;

  /**
   * The result images, the rows and the TextClock are accepted but not stored; the TextClock keeps
   * its own time.
   */
  public WidgetWnlChongsha41Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgWidgetWnlSet, @NonNull ImageView imgWidgetWnlCsResultBottom,
      @NonNull ImageView imgWidgetWnlCsResultTop, @NonNull LinearLayout linear1,
      @NonNull RelativeLayout relWidgetWnlBottom, @NonNull TextView tvWidgetWnlCsResultBottom,
      @NonNull TextClock tvWidgetWnlTime, @NonNull TextView tvWidgetWnlCsResultTop) {
    this.rootView = rootView;
    this.imgWidgetWnlSet = imgWidgetWnlSet;
    // The bottom and top result texts are kept as separate fields, so each can be set
    // independently.
    this.tvWidgetWnlCsResultBottom = tvWidgetWnlCsResultBottom;
    this.tvWidgetWnlCsResultTop = tvWidgetWnlCsResultTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
