/*
 * Binds the hx_hangqing_no_stock layout to typed fields: its HXUILinearLayout root and two
 * required children, an image view and a text view. Inflation runs through bind, which looks up
 * both ids in order and throws a NullPointerException naming the first one absent. As a result, a
 * returned instance always holds non-null views.
 */
package com.evtanix.listcomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingNoStockBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView noStockIv;

  @NonNull
  public final HXUITextView noStockTv;

  private HxHangqingNoStockBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView noStockIv, @NonNull HXUITextView noStockTv) {
    this.rootView = rootView;
    this.noStockIv = noStockIv;
    this.noStockTv = noStockTv;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingNoStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingNoStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which is what bind
    // expects; attaching is done separately below.
    View root = inflater.inflate(R.layout.hx_hangqing_no_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingNoStockBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first view not found.
    int id;
    missingId: {
      id = R.id.no_stock_iv;
      HXUIImageView noStockIv = rootView.findViewById(id);
      if (noStockIv == null) {
        break missingId;
      }

      id = R.id.no_stock_tv;
      HXUITextView noStockTv = rootView.findViewById(id);
      if (noStockTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not an HXUILinearLayout.
      return new HxHangqingNoStockBinding((HXUILinearLayout) rootView, noStockIv, noStockTv);
    }
    // id still holds whichever of no_stock_iv or no_stock_tv failed, checked in that order, so a
    // layout lacking both reports no_stock_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
