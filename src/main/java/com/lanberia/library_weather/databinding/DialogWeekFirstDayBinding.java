/*
 * Inflates the week-first-day dialog layout or binds an existing root, resolving the two check
 * icons, their rows, the close icon and the content panel by id. Control runs from inflate to bind
 * to find, and bind calls the constructor only after all six lookups succeed. The constructor is
 * public, so a caller can also build an instance directly from views it already holds, which skips
 * those checks.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_weather.R;

/**
 * Binding for the week-first-day dialog: a check icon for Monday and one for Sunday, their rows, a close icon and the content panel.
 */
public final class DialogWeekFirstDayBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imgCheckMon;

  @NonNull
  public final ImageView imgCheckSun;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final RelativeLayout relMon;

  @NonNull
  public final RelativeLayout relSun;

  /**
   * When this constructor is called directly, nothing verifies that the views belong to rootView
   * or to this layout. Only the NonNull annotations state the expectation.
   */
  public DialogWeekFirstDayBinding(@NonNull View rootView, @NonNull ImageView imgCheckMon,
      @NonNull ImageView imgCheckSun, @NonNull ImageView imgClose,
      @NonNull LinearLayout linearContent, @NonNull RelativeLayout relMon,
      @NonNull RelativeLayout relSun) {
    this.rootView = rootView;
    this.imgCheckMon = imgCheckMon;
    this.imgCheckSun = imgCheckSun;
    this.imgClose = imgClose;
    this.linearContent = linearContent;
    this.relMon = relMon;
    this.relSun = relSun;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeekFirstDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, producing a detached root with no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeekFirstDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attach off lets the parent set the root's layout params without
    // adding it yet.
    View root = inflater.inflate(R.layout.dialog_week_first_day, parent, false);
    if (attachToParent) {
      // Adds the root once. With attachToParent true, a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeekFirstDayBinding bind(@NonNull View rootView) {
    // Arguments resolve left to right from img_check_mon to rel_sun. If img_close and rel_mon are
    // both absent, img_close is the one reported.
    return new DialogWeekFirstDayBinding(rootView, find(rootView, R.id.img_check_mon),
        find(rootView, R.id.img_check_sun), find(rootView, R.id.img_close),
        find(rootView, R.id.linear_content), find(rootView, R.id.rel_mon),
        find(rootView, R.id.rel_sun));
  }

  /**
   * Resolves one id under rootView. T follows the constructor parameter, so a view of another type
   * in an ImageView slot fails with a ClassCastException in bind.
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
