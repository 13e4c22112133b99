package com.lanberia.library_weather.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the week-first-day dialog; cancel, confirm and disconf are image views, so any click
 * handling has to be attached to them.
 */
public final class DialogWeekFirstDayBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView confirm;

  @NonNull
  public final ImageView disconf;

  @NonNull
  public final RelativeLayout rlDialogBackground;

  @NonNull
  public final RelativeLayout rlDialogBarContainer;

  /**
   * llDialogCon is accepted but not stored, so the dialog content row is reachable only through
   * its parents.
   */
  public DialogWeekFirstDayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancel,
      @NonNull ImageView confirm, @NonNull ImageView disconf, @NonNull LinearLayout llDialogCon,
      @NonNull RelativeLayout rlDialogBackground, @NonNull RelativeLayout rlDialogBarContainer) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.disconf = disconf;
    this.rlDialogBackground = rlDialogBackground;
    this.rlDialogBarContainer = rlDialogBarContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
