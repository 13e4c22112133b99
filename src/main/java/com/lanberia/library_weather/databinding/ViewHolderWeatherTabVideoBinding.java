/*
 * Holds typed references to the three views of the view_holder_weather_tab_video layout: a photo
 * ImageView, a cover mask View and a play icon ImageView. inflate builds the tree and calls bind;
 * bind can also wrap a root that was inflated elsewhere from the same layout.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_weather.R;

/**
 * Binding for the view_holder_weather_tab_video layout, with the views its callers use.
 */
public final class ViewHolderWeatherTabVideoBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivVideoPhoto;

  @NonNull
  public final View videoCoverMask;

  @NonNull
  public final ImageView videoPlayIcon;

  private ViewHolderWeatherTabVideoBinding(@NonNull View rootView, @NonNull ImageView ivVideoPhoto,
      @NonNull View videoCoverMask, @NonNull ImageView videoPlayIcon) {
    this.rootView = rootView;
    this.ivVideoPhoto = ivVideoPhoto;
    this.videoCoverMask = videoCoverMask;
    this.videoPlayIcon = videoPlayIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWeatherTabVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderWeatherTabVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root the parent's layout params. addView then
    // attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_weather_tab_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderWeatherTabVideoBinding bind(@NonNull View rootView) {
    // videoCoverMask is typed only as View, so any class under video_cover_mask binds. The two
    // image ids must resolve to ImageView, or the cast fails here with ClassCastException.
    return new ViewHolderWeatherTabVideoBinding(rootView, find(rootView, R.id.iv_video_photo),
        find(rootView, R.id.video_cover_mask), find(rootView, R.id.video_play_icon));
  }

  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
