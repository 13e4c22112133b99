/*
 * Binds a ranking row from view_holder_clock_in_ranking: an avatar ImageView and three TextViews
 * for the description, ranking and user name. inflate creates the tree and calls bind. bind
 * resolves each child by ID and passes them to the private constructor, so every field of a
 * returned binding is set. getRoot hands back the root that bind received.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_weather.R;

/**
 * Binding for the view_holder_clock_in_ranking layout, with the views its callers use.
 */
public final class ViewHolderClockInRankingBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * The only ImageView in this binding. The other three fields are TextViews, and an ID swap among
   * those three would go undetected.
   */
  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRanking;

  @NonNull
  public final TextView tvUserName;

  private ViewHolderClockInRankingBinding(@NonNull View rootView, @NonNull ImageView imgAvatar,
      @NonNull TextView tvDesc, @NonNull TextView tvRanking, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.tvDesc = tvDesc;
    this.tvRanking = tvRanking;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderClockInRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderClockInRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters but the root is not attached here. Attachment happens
    // below only if attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_holder_clock_in_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderClockInRankingBinding bind(@NonNull View rootView) {
    // The order matches the constructor: img_avatar, tv_desc, tv_ranking, tv_user_name. The first
    // missing ID stops bind before the later ones are looked up.
    return new ViewHolderClockInRankingBinding(rootView, find(rootView, R.id.img_avatar),
        find(rootView, R.id.tv_desc), find(rootView, R.id.tv_ranking),
        find(rootView, R.id.tv_user_name));
  }

  /**
   * Turns a missing child into a NullPointerException that names its resource, instead of letting
   * a null reach the constructor.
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
