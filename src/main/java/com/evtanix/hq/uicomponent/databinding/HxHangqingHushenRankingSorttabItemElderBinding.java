/*
 * Binds a sort-tab item whose layout, R.layout.hx_hangqing_hushen_ranking_sorttab_item_elder, is a
 * single HXUICheckedTextView. Both inflate overloads end in bind. There the root is null-checked,
 * cast, and stored twice, as the root and as tvTabName.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUICheckedTextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenRankingSorttabItemElderBinding implements ViewBinding {
  @NonNull
  private final HXUICheckedTextView rootView;

  @NonNull
  public final HXUICheckedTextView tvTabName;

  private HxHangqingHushenRankingSorttabItemElderBinding(@NonNull HXUICheckedTextView rootView,
      @NonNull HXUICheckedTextView tvTabName) {
    this.rootView = rootView;
    this.tvTabName = tvTabName;
  }

  @Override
  @NonNull
  public HXUICheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenRankingSorttabItemElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenRankingSorttabItemElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches afterwards. A true attachToParent needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_ranking_sorttab_item_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenRankingSorttabItemElderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Rejects a null view with the message rootView, so the cast and the constructor never get
      // one.
      throw new NullPointerException("rootView");
    }

    // The label is the root view itself, so tvTabName and getRoot() return the same object. Any
    // root that is not an HXUICheckedTextView throws ClassCastException here.
    HXUICheckedTextView tvTabName = (HXUICheckedTextView) rootView;

    return new HxHangqingHushenRankingSorttabItemElderBinding((HXUICheckedTextView) rootView, tvTabName);
  }
}
