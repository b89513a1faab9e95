/*
 * Gives typed access to the four children of the hx_hq_selfstock_search_stock_item layout: a
 * ShapeTextView label, two HXUITextView fields, and an HXUIAutoAdaptContentTextView for the stock
 * name. inflate creates the hierarchy and passes it to bind, which looks up each child and
 * constructs the binding only when all four exist.
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.view.ShapeTextView;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqSelfstockSearchStockItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view given to bind, cast to HXUIConstraintLayout.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final ShapeTextView stvLabel;

  @NonNull
  public final HXUITextView tvOptionSelfstockBtn;

  @NonNull
  public final HXUITextView tvStockCode;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvStockName;

  /**
   * Private, and called solely from bind once every lookup has returned non-null.
   */
  private HxHqSelfstockSearchStockItemBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull ShapeTextView stvLabel, @NonNull HXUITextView tvOptionSelfstockBtn,
      @NonNull HXUITextView tvStockCode, @NonNull HXUIAutoAdaptContentTextView tvStockName) {
    this.rootView = rootView;
    this.stvLabel = stvLabel;
    this.tvOptionSelfstockBtn = tvOptionSelfstockBtn;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up stv_label, tv_option_selfstock_btn, tv_stock_code and tv_stock_name in that order. A
   * missing one ends the search and causes a NullPointerException naming it.
   */
  @NonNull
  public static HxHqSelfstockSearchStockItemBinding bind(@NonNull View rootView) {
    // Kept outside the block so the exception path can read the ID of the lookup that failed.
    int id;
    missingId: {
      // Setting id before each lookup is what makes the report accurate. If tv_stock_code is
      // absent, id equals R.id.tv_stock_code at the break.
      id = R.id.stv_label;
      ShapeTextView stvLabel = rootView.findViewById(id);
      if (stvLabel == null) {
        break missingId;
      }

      id = R.id.tv_option_selfstock_btn;
      HXUITextView tvOptionSelfstockBtn = rootView.findViewById(id);
      if (tvOptionSelfstockBtn == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      HXUITextView tvStockCode = rootView.findViewById(id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      HXUIAutoAdaptContentTextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      // The root is cast only at this point, after all four children are confirmed. A root of
      // another type therefore fails with ClassCastException here.
      return new HxHqSelfstockSearchStockItemBinding((HXUIConstraintLayout) rootView, stvLabel,
          tvOptionSelfstockBtn, tvStockCode, tvStockName);
    }
    // Uses the resource name, not the raw integer, in the message. This String local does not
    // clash with the block label, because labels occupy a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HxHqSelfstockSearchStockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it unguarded.
   */
  @NonNull
  public static HxHqSelfstockSearchStockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams generation. attachToRoot is false, so the
    // inflater returns this layout's own root.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_search_stock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
