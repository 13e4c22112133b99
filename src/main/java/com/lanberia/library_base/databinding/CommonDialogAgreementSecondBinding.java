/*
 * Binds common_dialog_agreement_second, the root and three TextViews, into final fields set once.
 * inflate creates the root without attaching it during inflation, optionally adds it to parent,
 * then calls bind. bind resolves tv_cancel, tv_confirm and tv_content in that order and throws on
 * the first one missing.
 */
package com.lanberia.library_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.library_base.R;

/**
 * Binding for the common_dialog_agreement_second layout, with the views its callers use.
 */
public final class CommonDialogAgreementSecondBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  private CommonDialogAgreementSecondBinding(@NonNull View rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This is the same object bind was given; the three fields are views found under it.
    return rootView;
  }

  @NonNull
  public static CommonDialogAgreementSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogAgreementSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root, not parent; a non-null parent still
    // sets the root's LayoutParams.
    View root = inflater.inflate(R.layout.common_dialog_agreement_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogAgreementSecondBinding bind(@NonNull View rootView) {
    return new CommonDialogAgreementSecondBinding(rootView, find(rootView, R.id.tv_cancel),
        find(rootView, R.id.tv_confirm), find(rootView, R.id.tv_content));
  }

  /**
   * Resolves one required id. For the error message it names the id through getResourceName, which
   * looks it up in rootView's Resources.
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
