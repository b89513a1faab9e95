/*
 * Binds the A-H tip layout, whose root is an HXUIConstraintLayout. It exposes a ConstraintLayout
 * Barrier and a close image. Each inflate path ends in bind, which looks up the barrier and then
 * the close image. bind throws a NullPointerException naming the first id it cannot find.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.plat.android.R;

public final class HxHangqingHkStocklistAhTipBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final HXUIImageView ivClose;

  private HxHangqingHkStocklistAhTipBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull HXUIImageView ivClose) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHkStocklistAhTipBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the tip detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHkStocklistAhTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that inflate returns the constraint layout root.
    View root = inflater.inflate(R.layout.hx_hangqing_hk_stocklist_ah_tip, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHkStocklistAhTipBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.barrier;
      // Must be the androidx ConstraintLayout Barrier, or the cast fails.
      Barrier barrier = (Barrier) rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_close;
      HXUIImageView ivClose = (HXUIImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast fails if the layout root is not an HXUIConstraintLayout.
      return new HxHangqingHkStocklistAhTipBinding((HXUIConstraintLayout) rootView, barrier,
          ivClose);
    }
    // For example, if the barrier is present but iv_close is absent, the message ends with
    // "id/iv_close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
