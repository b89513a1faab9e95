/*
 * Binds the hx_hangqing_etf_function_operation_hotlist_item layout, an HXUIRelativeLayout root
 * holding two required HXUITextView children. Both inflate methods hand the new root to bind. bind
 * looks up the stock name view first and the zhangfu view second, then builds the binding. If
 * either is missing, the lookups stop at the first gap and a NullPointerException names that ID.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingEtfFunctionOperationHotlistItemBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  /**
   * Set only after a successful lookup, as bind breaks out before construction when the view is
   * missing.
   */
  @NonNull
  public final HXUITextView tvHotlistStockname;

  /**
   * Looked up after tvHotlistStockname, so it is reported missing only when the first view was
   * found.
   */
  @NonNull
  public final HXUITextView tvHotlistZhangfu;

  private HxHangqingEtfFunctionOperationHotlistItemBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUITextView tvHotlistStockname, @NonNull HXUITextView tvHotlistZhangfu) {
    this.rootView = rootView;
    this.tvHotlistStockname = tvHotlistStockname;
    this.tvHotlistZhangfu = tvHotlistZhangfu;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingEtfFunctionOperationHotlistItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingEtfFunctionOperationHotlistItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching lets bind receive the item root. A given parent still supplies LayoutParams
    // before addView attaches the view.
    View root = inflater.inflate(R.layout.hx_hangqing_etf_function_operation_hotlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingEtfFunctionOperationHotlistItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the failure path names whichever view was not found.
    int id;
    // Any break here skips construction and falls through to the exception.
    missingId: {
      id = R.id.tv_hotlist_stockname;
      HXUITextView tvHotlistStockname = (HXUITextView) rootView.findViewById(id);
      if (tvHotlistStockname == null) {
        break missingId;
      }

      id = R.id.tv_hotlist_zhangfu;
      HXUITextView tvHotlistZhangfu = (HXUITextView) rootView.findViewById(id);
      if (tvHotlistZhangfu == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root cast throws ClassCastException if the
      // root is not an HXUIRelativeLayout.
      return new HxHangqingEtfFunctionOperationHotlistItemBinding((HXUIRelativeLayout) rootView,
          tvHotlistStockname, tvHotlistZhangfu);
    }
    // getResourceName yields the package:type/entry form of the ID for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
