/*
 * Binds a layout whose only view is an ImageView. bind does no lookup: it casts the given root and
 * stores that one object as both the root and ivSetting. No missing-view error can arise; only a
 * null or non-ImageView root fails.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.plat.android.R;

public final class HxWtTransactionPreSettingTitleRightBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivSetting;

  private HxWtTransactionPreSettingTitleRightBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivSetting) {
    this.rootView = rootView;
    this.ivSetting = ivSetting;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionPreSettingTitleRightBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Returns a detached ImageView; the caller places it, for example in a title bar container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionPreSettingTitleRightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToRoot is false; with attachToParent
    // true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_transaction_pre_setting_title_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionPreSettingTitleRightBinding bind(@NonNull View rootView) {
    // Explicit null check, since there is no child lookup that would otherwise fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws a ClassCastException here.
    ImageView ivSetting = (ImageView) rootView;

    // Both fields refer to the same view, so getRoot() and ivSetting are interchangeable.
    return new HxWtTransactionPreSettingTitleRightBinding(ivSetting, ivSetting);
  }
}
