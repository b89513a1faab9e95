/*
 * Binds a sort-tab item whose whole layout, R.layout.hx_hangqing_hushen_ranking_sorttab_item, is a
 * single HXUICheckedTextView. Both inflate overloads end in bind. bind casts the root and exposes
 * it both as the root and as tvTabName.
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

public final class HxHangqingHushenRankingSorttabItemBinding implements ViewBinding {
  @NonNull
  private final HXUICheckedTextView rootView;

  @NonNull
  public final HXUICheckedTextView tvTabName;

  private HxHangqingHushenRankingSorttabItemBinding(@NonNull HXUICheckedTextView rootView,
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
  public static HxHangqingHushenRankingSorttabItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenRankingSorttabItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, and attaching is left to addView. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_ranking_sorttab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenRankingSorttabItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Fails with the message rootView before the cast below, so a null view never reaches it.
      throw new NullPointerException("rootView");
    }

    // The tab label is the root view itself, so tvTabName and rootView hold the same object and no
    // findViewById lookup is made. The cast throws ClassCastException if the root is another
    // class.
    HXUICheckedTextView tvTabName = (HXUICheckedTextView) rootView;

    return new HxHangqingHushenRankingSorttabItemBinding((HXUICheckedTextView) rootView, tvTabName);
  }
}
