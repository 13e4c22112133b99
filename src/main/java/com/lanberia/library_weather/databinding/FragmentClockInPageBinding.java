/*
 * Gathers the views of the fragment_clock_in_page layout into final fields. These are an
 * unnumbered avatar, name, description and ranking, plus three numbered sets each with an avatar,
 * board image, name and description, and a list. Building always goes through bind, whether
 * reached from inflate or called on an existing tree, and bind resolves all twenty IDs with find
 * before the private constructor stores them. If even one ID is missing, find throws and the
 * binding is not created.
 */
package com.lanberia.library_weather.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_weather.R;

/**
 * Binding for the fragment_clock_in_page layout, with the views its callers use.
 */
public final class FragmentClockInPageBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * The unnumbered avatar and name map to img_avatar and tv_user_name. Fields ending in 1 to 3 map
   * to IDs ending in _1 to _3.
   */
  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgAvatar1;

  @NonNull
  public final ImageView imgAvatar2;

  @NonNull
  public final ImageView imgAvatar3;

  @NonNull
  public final ImageView imgAvatarBoard1;

  @NonNull
  public final ImageView imgAvatarBoard2;

  @NonNull
  public final ImageView imgAvatarBoard3;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final RelativeLayout relClockIn;

  @NonNull
  public final RelativeLayout relUserInfo;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvTopDesc;

  @NonNull
  public final TextView tvUserDesc;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserName1;

  @NonNull
  public final TextView tvUserName2;

  @NonNull
  public final TextView tvUserName3;

  @NonNull
  public final TextView tvUserRanking;

  /**
   * Twenty view parameters follow rootView. The ten TextViews and seven ImageViews are told apart
   * only by position, so this order and the argument order in bind must stay in step.
   */
  private FragmentClockInPageBinding(@NonNull View rootView, @NonNull ImageView imgAvatar,
      @NonNull ImageView imgAvatar1, @NonNull ImageView imgAvatar2, @NonNull ImageView imgAvatar3,
      @NonNull ImageView imgAvatarBoard1, @NonNull ImageView imgAvatarBoard2,
      @NonNull ImageView imgAvatarBoard3, @NonNull RecyclerView recyclerList,
      @NonNull RelativeLayout relClockIn, @NonNull RelativeLayout relUserInfo,
      @NonNull TextView tvDesc1, @NonNull TextView tvDesc2, @NonNull TextView tvDesc3,
      @NonNull TextView tvTopDesc, @NonNull TextView tvUserDesc, @NonNull TextView tvUserName,
      @NonNull TextView tvUserName1, @NonNull TextView tvUserName2, @NonNull TextView tvUserName3,
      @NonNull TextView tvUserRanking) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgAvatar1 = imgAvatar1;
    this.imgAvatar2 = imgAvatar2;
    this.imgAvatar3 = imgAvatar3;
    this.imgAvatarBoard1 = imgAvatarBoard1;
    this.imgAvatarBoard2 = imgAvatarBoard2;
    this.imgAvatarBoard3 = imgAvatarBoard3;
    this.recyclerList = recyclerList;
    this.relClockIn = relClockIn;
    this.relUserInfo = relUserInfo;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvTopDesc = tvTopDesc;
    this.tvUserDesc = tvUserDesc;
    this.tvUserName = tvUserName;
    this.tvUserName1 = tvUserName1;
    this.tvUserName2 = tvUserName2;
    this.tvUserName3 = tvUserName3;
    this.tvUserRanking = tvUserRanking;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root passed to bind; after inflate with a parent, this is still the layout root,
    // not parent.
    return rootView;
  }

  @NonNull
  public static FragmentClockInPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClockInPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout root rather than parent while still applying
    // parent's layout params, and attaching is then done by hand. A true attachToParent with a
    // null parent fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_clock_in_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClockInPageBinding bind(@NonNull View rootView) {
    // Arguments are evaluated left to right, so when several IDs are missing the exception names
    // the first one in this list, with img_avatar checked first.
    return new FragmentClockInPageBinding(rootView, find(rootView, R.id.img_avatar),
        find(rootView, R.id.img_avatar_1), find(rootView, R.id.img_avatar_2),
        find(rootView, R.id.img_avatar_3), find(rootView, R.id.img_avatar_board_1),
        find(rootView, R.id.img_avatar_board_2), find(rootView, R.id.img_avatar_board_3),
        find(rootView, R.id.recycler_list), find(rootView, R.id.rel_clock_in),
        find(rootView, R.id.rel_user_info), find(rootView, R.id.tv_desc_1),
        find(rootView, R.id.tv_desc_2), find(rootView, R.id.tv_desc_3),
        find(rootView, R.id.tv_top_desc), find(rootView, R.id.tv_user_desc),
        find(rootView, R.id.tv_user_name), find(rootView, R.id.tv_user_name_1),
        find(rootView, R.id.tv_user_name_2), find(rootView, R.id.tv_user_name_3),
        find(rootView, R.id.tv_user_ranking));
  }

  private static <T extends View> T find(View rootView, int id) {
    // Looks id up beneath rootView. The unchecked result is cast to T at the call site, so a view
    // of the wrong class fails with ClassCastException in bind.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    return view;
  }
}
