/*
 * Wraps the hx_hangqing_gegu_no_stock layout, whose root must be an HXUILinearLayout, and exposes
 * its image and text views as fields. inflate creates the view tree and passes it to bind. bind
 * looks up both children by id and throws, naming the first id it cannot find, if either is
 * absent.
 */
package com.evtanix.hq.uicomponent.databinding;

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

public final class HxHangqingGeguNoStockBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView noStockIv;

  @NonNull
  public final HXUITextView noStockTv;

  private HxHangqingGeguNoStockBinding(@NonNull HXUILinearLayout rootView,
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
  public static HxHangqingGeguNoStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingGeguNoStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below when attachToParent is
    // true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.hx_hangqing_gegu_no_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingGeguNoStockBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The image is checked first, so if both views are missing the message names no_stock_iv.
      id = R.id.no_stock_iv;
      HXUIImageView noStockIv = (HXUIImageView) rootView.findViewById(id);
      if (noStockIv == null) {
        break missingId;
      }

      id = R.id.no_stock_tv;
      HXUITextView noStockTv = (HXUITextView) rootView.findViewById(id);
      if (noStockTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an HXUILinearLayout, even after both
      // children have been found.
      return new HxHangqingGeguNoStockBinding((HXUILinearLayout) rootView, noStockIv, noStockTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
