/*
 * Holds typed references to the views of the user-info layout, found once by ID so callers avoid
 * repeated lookups. inflate creates the layout and passes its root to bind. bind resolves each
 * required child and builds the holder. A missing view fails at once with its resource name,
 * rather than later as a null reference.
 */
package com.lanberia.library_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_base.R;
import com.lanberia.library_ui.app.TitleBar;

public final class BaseLibActivityUserInfoBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView imgUserAvatar;

  @NonNull
  public final RelativeLayout relUserAvatar;

  @NonNull
  public final RelativeLayout relUserName;

  @NonNull
  public final TitleBar titleBarUserInfo;

  @NonNull
  public final TextView tvLogoff;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View weatherStatusBarView;

  private BaseLibActivityUserInfoBinding(@NonNull View rootView, @NonNull ImageView imgUserAvatar,
      @NonNull RelativeLayout relUserAvatar, @NonNull RelativeLayout relUserName,
      @NonNull TitleBar titleBarUserInfo, @NonNull TextView tvLogoff, @NonNull TextView tvLogout,
      @NonNull TextView tvUserName, @NonNull View weatherStatusBarView) {
    this.rootView = rootView;
    this.imgUserAvatar = imgUserAvatar;
    this.relUserAvatar = relUserAvatar;
    this.relUserName = relUserName;
    this.titleBarUserInfo = titleBarUserInfo;
    this.tvLogoff = tvLogoff;
    this.tvLogout = tvLogout;
    this.tvUserName = tvUserName;
    this.weatherStatusBarView = weatherStatusBarView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLibActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLibActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching and the root is added afterwards. The
    // parent's layout params still apply, but attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.base_lib_activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLibActivityUserInfoBinding bind(@NonNull View rootView) {
    // Arguments must follow the constructor's parameter order; each find call infers its view type
    // from the matching parameter.
    return new BaseLibActivityUserInfoBinding(rootView, find(rootView, R.id.img_user_avatar),
        find(rootView, R.id.rel_user_avatar), find(rootView, R.id.rel_user_name),
        find(rootView, R.id.title_bar_user_info), find(rootView, R.id.tv_logoff),
        find(rootView, R.id.tv_logout), find(rootView, R.id.tv_user_name),
        find(rootView, R.id.weather_status_bar_view));
  }

  private static <T extends View> T find(View rootView, int id) {
    // findChildViewById searches the root's descendants for the ID and returns null when none
    // matches.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
