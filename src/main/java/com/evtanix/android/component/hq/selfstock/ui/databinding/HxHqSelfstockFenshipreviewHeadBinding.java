/*
 * Wraps the layout R.layout.hx_hq_selfstock_fenshipreview_head and gives typed access to its
 * LinearLayout root and its one HXUITextView. Both inflate overloads end in bind. Callers that
 * already hold an inflated view can call bind directly. bind is the only place that checks the
 * layout holds the expected view, and the only path to an instance.
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqSelfstockFenshipreviewHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HXUITextView tvMultiStockShow;

  /**
   * Private, so an instance exists only after bind has found every required view.
   */
  private HxHqSelfstockFenshipreviewHeadBinding(@NonNull LinearLayout rootView,
      @NonNull HXUITextView tvMultiStockShow) {
    this.rootView = rootView;
    this.tvMultiStockShow = tvMultiStockShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqSelfstockFenshipreviewHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqSelfstockFenshipreviewHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the view is
    // added by hand below; passing attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_fenshipreview_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqSelfstockFenshipreviewHeadBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_multi_stock_show;
      HXUITextView tvMultiStockShow = (HXUITextView) rootView.findViewById(id);
      if (tvMultiStockShow == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException, not with the missing-view message.
      return new HxHqSelfstockFenshipreviewHeadBinding((LinearLayout) rootView, tvMultiStockShow);
    }
    // Reached only through break missingId; id still holds the lookup that returned null, so its
    // resource name identifies the absent view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
