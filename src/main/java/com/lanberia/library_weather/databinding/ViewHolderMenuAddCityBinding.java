/*
 * Wraps only the root view of the view_holder_menu_add_city layout, with no child views exposed.
 * inflate builds the tree and passes it to bind, which stores the root and nothing more.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanberia.library_weather.R;

/**
 * Binding for the view_holder_menu_add_city layout, with the views its callers use.
 */
public final class ViewHolderMenuAddCityBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private ViewHolderMenuAddCityBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderMenuAddCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderMenuAddCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached. addView attaches it only when asked, and that call needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_holder_menu_add_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderMenuAddCityBinding bind(@NonNull View rootView) {
    // Nothing is looked up or checked, so bind accepts any view as the root.
    return new ViewHolderMenuAddCityBinding(rootView);
  }
}
