/*
 * Holds the MorePeriodLayout root of hx_hangqing_layout_kline_more and its four period text views,
 * each found once by id so callers need not search the tree again. Both inflate overloads create
 * the layout and hand its root to bind, and bind can also wrap a view that already sits inside a
 * larger layout.
 */
package com.evtanix.selfstock.multistock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.biz_selfstock.multistock.stockperiod.MorePeriodLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingLayoutKlineMoreBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type is narrowed to
   * MorePeriodLayout so callers need no cast.
   */
  @NonNull
  private final MorePeriodLayout rootView;

  @NonNull
  public final HXUITextView kline120;

  @NonNull
  public final HXUITextView kline15;

  @NonNull
  public final HXUITextView kline30;

  @NonNull
  public final HXUITextView kline5;

  private HxHangqingLayoutKlineMoreBinding(@NonNull MorePeriodLayout rootView,
      @NonNull HXUITextView kline120, @NonNull HXUITextView kline15, @NonNull HXUITextView kline30,
      @NonNull HXUITextView kline5) {
    this.rootView = rootView;
    this.kline120 = kline120;
    this.kline15 = kline15;
    this.kline30 = kline30;
    this.kline5 = kline5;
  }

  @Override
  @NonNull
  public MorePeriodLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingLayoutKlineMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingLayoutKlineMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false resolves the root's layout attributes against it
    // but still returns the layout root. Attaching happens separately and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_hangqing_layout_kline_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingLayoutKlineMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // child in the order kline_120, kline_15, kline_30, kline_5. The root is cast only after all
    // four are found.
    missingId: {
      id = R.id.kline_120;
      HXUITextView kline120 = rootView.findViewById(id);
      if (kline120 == null) {
        break missingId;
      }

      id = R.id.kline_15;
      HXUITextView kline15 = rootView.findViewById(id);
      if (kline15 == null) {
        break missingId;
      }

      id = R.id.kline_30;
      HXUITextView kline30 = rootView.findViewById(id);
      if (kline30 == null) {
        break missingId;
      }

      id = R.id.kline_5;
      HXUITextView kline5 = rootView.findViewById(id);
      if (kline5 == null) {
        break missingId;
      }

      return new HxHangqingLayoutKlineMoreBinding((MorePeriodLayout) rootView, kline120, kline15,
          kline30, kline5);
    }
    // getResourceName gives the package:type/entry form, so a missing kline_30 yields a message
    // ending in id/kline_30.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
