package com.lanberia.library_weather.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the yi-ji choose tab: a radio group above a list.
 */
public final class FragmentTabYiJiChooseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final View topView;

  /**
   * rb1 and rb2 are not stored; choices are read through radioGroup, for example by the checked
   * id.
   */
  public FragmentTabYiJiChooseBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rb1,
      @NonNull RadioButton rb2, @NonNull RecyclerView recyclerView,
      @NonNull RadioGroup radioGroup, @NonNull View topView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.radioGroup = radioGroup;
    this.topView = topView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
