/*
 * Binds the view_stock_list_item layout to a holder of its LinearLayout root and six required
 * descendants, among them an OpeningCleanEditView and a LinearLayout under the id left. inflate
 * builds the tree and may attach it. bind looks up the six children in field order and throws on
 * the first that is absent. The private constructor runs only once all of them are found, and the
 * holder keeps only these references.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.widget.OpeningCleanEditView;
import com.obdatro.imaster.R;

public final class ViewStockListItemBinding implements ViewBinding {
  /**
   * The root bind received, cast to LinearLayout; getRoot returns exactly this object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OpeningCleanEditView etStockArgument;

  /**
   * Bound from R.id.left and typed LinearLayout, so a view of another type under that id fails
   * with ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout left;

  @NonNull
  public final TextView tvDelStockItem;

  @NonNull
  public final TextView tvStockHoldings;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvStockNo;

  private ViewStockListItemBinding(@NonNull LinearLayout rootView,
      @NonNull OpeningCleanEditView etStockArgument, @NonNull LinearLayout left,
      @NonNull TextView tvDelStockItem, @NonNull TextView tvStockHoldings,
      @NonNull TextView tvStockName, @NonNull TextView tvStockNo) {
    this.rootView = rootView;
    this.etStockArgument = etStockArgument;
    this.left = left;
    this.tvDelStockItem = tvDelStockItem;
    this.tvStockHoldings = tvStockHoldings;
    this.tvStockName = tvStockName;
    this.tvStockNo = tvStockNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStockListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root without parent layout params; the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStockListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so it returns the new root rather than parent;
    // attaching happens below.
    View root = inflater.inflate(R.layout.view_stock_list_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStockListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Example: with tv_stock_holdings absent, et_stock_argument, left and tv_del_stock_item are
    // found, id stops at R.id.tv_stock_holdings, and the exception names
    // com.obdatro.imaster:id/tv_stock_holdings.
    missingId: {
      id = R.id.et_stock_argument;
      // The result is assigned to OpeningCleanEditView, so the view under et_stock_argument must
      // be of that class or this line throws ClassCastException.
      OpeningCleanEditView etStockArgument = ViewBindings.findChildViewById(rootView, id);
      if (etStockArgument == null) {
        break missingId;
      }

      id = R.id.left;
      LinearLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.tv_del_stock_item;
      TextView tvDelStockItem = ViewBindings.findChildViewById(rootView, id);
      if (tvDelStockItem == null) {
        break missingId;
      }

      id = R.id.tv_stock_holdings;
      TextView tvStockHoldings = ViewBindings.findChildViewById(rootView, id);
      if (tvStockHoldings == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_stock_no;
      TextView tvStockNo = ViewBindings.findChildViewById(rootView, id);
      if (tvStockNo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ViewStockListItemBinding((LinearLayout) rootView, etStockArgument, left,
          tvDelStockItem, tvStockHoldings, tvStockName, tvStockNo);
    }
    // Only a break reaches this point, leaving id on the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
