/*
 * Binds base_lib_activity_back and holds seven named views, among them a TitleBar from library_ui,
 * a CheckBox, an EditText and a ScrollView. inflate builds the tree and hands its root to bind.
 * bind resolves each id through find in constructor order and passes the results to a constructor
 * that only assigns them. Any unresolved id throws inside bind, so every public field is non-null
 * on a returned binding.
 */
package com.lanberia.library_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_base.R;
import com.lanberia.library_ui.app.TitleBar;

/**
 * Binding for the base_lib_activity_back layout, with the views its callers use.
 */
public final class BaseLibActivityBackBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; the other fields are views found beneath it.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView btSubmit;

  @NonNull
  public final CheckBox checkboxAdLogcat;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout linearSubmit;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TitleBar titleBarBack;

  @NonNull
  public final TextView tvContent;

  private BaseLibActivityBackBinding(@NonNull View rootView, @NonNull TextView btSubmit,
      @NonNull CheckBox checkboxAdLogcat, @NonNull EditText etPassword,
      @NonNull LinearLayout linearSubmit, @NonNull ScrollView scrollContent,
      @NonNull TitleBar titleBarBack, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.checkboxAdLogcat = checkboxAdLogcat;
    this.etPassword = etPassword;
    this.linearSubmit = linearSubmit;
    this.scrollContent = scrollContent;
    this.titleBarBack = titleBarBack;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLibActivityBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent to supply LayoutParams and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLibActivityBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_lib_activity_back, parent, false);
    // The view is attached here with addView and not by the inflater, because inflating with
    // attachToRoot true would return parent instead of the new root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLibActivityBackBinding bind(@NonNull View rootView) {
    return new BaseLibActivityBackBinding(rootView, find(rootView, R.id.bt_submit),
        find(rootView, R.id.checkbox_ad_logcat), find(rootView, R.id.et_password),
        find(rootView, R.id.linear_submit), find(rootView, R.id.scroll_content),
        find(rootView, R.id.title_bar_back), find(rootView, R.id.tv_content));
  }

  /**
   * Each binding class carries its own copy of this helper. It throws a NullPointerException
   * carrying the missing id's resource name instead of returning null.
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
