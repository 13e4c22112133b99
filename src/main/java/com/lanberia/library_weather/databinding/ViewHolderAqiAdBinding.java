/*
 * Wraps a row inflated from view_holder_aqi_ad and keeps its two FrameLayout containers as fields,
 * so callers do not have to look them up again. Both inflate overloads build the view tree and
 * pass it to bind. bind can also wrap a view that is already inflated. bind resolves the children
 * through find. A missing child stops construction with an exception, so a returned binding never
 * holds a null field.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_weather.R;

/**
 * Binding for the view_holder_aqi_ad layout, with the views its callers use.
 */
public final class ViewHolderAqiAdBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout frameAdContainer;

  @NonNull
  public final FrameLayout adContainer;

  private ViewHolderAqiAdBinding(@NonNull View rootView, @NonNull FrameLayout frameAdContainer,
      @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.frameAdContainer = frameAdContainer;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderAqiAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderAqiAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag lets the parent supply layout parameters for the root without attaching it,
    // and the check below decides attachment. If attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.view_holder_aqi_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderAqiAdBinding bind(@NonNull View rootView) {
    // The arguments follow the private constructor's parameter order, and this is the only place
    // that constructor is called.
    return new ViewHolderAqiAdBinding(rootView, find(rootView, R.id.frame_ad_container),
        find(rootView, R.id.frame_ad_container));
  }

  /**
   * Java infers T from the receiving parameter, so the cast to the declared field type happens at
   * the call site in bind. A view of another type therefore fails there with ClassCastException.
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
