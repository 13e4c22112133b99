/*
 * Wraps the dialog_calendar_tools layout: inflate builds the tree and hands it to bind, bind
 * resolves four child IDs with find, and the constructor stores them together with the root. Any
 * missing ID aborts binding with an exception.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_weather.R;

/**
 * Binding for the dialog_calendar_tools layout, with the views its callers use.
 */
public final class DialogCalendarToolsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imgClocked;

  @NonNull
  public final ImageView imgDismiss;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final RecyclerView recyclerTools;

  /**
   * Not looked up by ID: bind passes the root view itself here, so relRoot and rootView always
   * hold the same object.
   */
  @NonNull
  public final View relRoot;

  /**
   * Unlike the lookup path, this constructor is public, so any caller can assemble a binding from
   * views it already holds, without the ID checks in find.
   */
  public DialogCalendarToolsBinding(@NonNull View rootView, @NonNull ImageView imgClocked,
      @NonNull ImageView imgDismiss, @NonNull LinearLayout linearContent,
      @NonNull RecyclerView recyclerTools, @NonNull View relRoot) {
    this.rootView = rootView;
    this.imgClocked = imgClocked;
    this.imgDismiss = imgDismiss;
    this.linearContent = linearContent;
    this.recyclerTools = recyclerTools;
    this.relRoot = relRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalendarToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalendarToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand keeps the returned view as the layout root, with
    // layout params derived from parent. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_calendar_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalendarToolsBinding bind(@NonNull View rootView) {
    return new DialogCalendarToolsBinding(rootView, find(rootView, R.id.img_clocked),
        find(rootView, R.id.img_dismiss), find(rootView, R.id.linear_content),
        find(rootView, R.id.recycler_tools), rootView);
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
