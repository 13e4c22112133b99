package com.lanberia.library_base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_ui.app.TitleBar;

/**
 * Holds the views of the user info screen. getRoot returns the LinearLayout passed in as rootView.
 */
public final class BaseLibActivityUserInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatarNext;

  @NonNull
  public final RelativeLayout avatarRow;

  @NonNull
  public final RelativeLayout emailRow;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView nicknameTextview;

  @NonNull
  public final TextView phoneTextview;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final View view;

  /**
   * avatarIcon and avatarIconBg are accepted but not stored, so no field on this binding exposes
   * them.
   */
  public BaseLibActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarIcon,
      @NonNull ImageView avatarIconBg, @NonNull ImageView avatarNext, @NonNull RelativeLayout avatarRow,
      @NonNull RelativeLayout emailRow, @NonNull TitleBar titleBar, @NonNull TextView nicknameTextview,
      @NonNull TextView phoneTextview, @NonNull TextView tvEmail, @NonNull View view) {
    this.rootView = rootView;
    this.avatarNext = avatarNext;
    this.avatarRow = avatarRow;
    this.emailRow = emailRow;
    this.titleBar = titleBar;
    this.nicknameTextview = nicknameTextview;
    this.phoneTextview = phoneTextview;
    this.tvEmail = tvEmail;
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
