/*
 * Binds the five child views of the item_choose_stock layout, whose root must be a LinearLayout.
 * inflate builds the tree without attaching it, adds it to the parent only on request, and hands
 * the root to bind. bind looks up each child by id and fails on the first one absent.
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

import com.obdatro.imaster.R;

public final class ItemChooseStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout left;

  @NonNull
  public final TextView tvAddStock;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvStockNo;

  @NonNull
  public final TextView tvStockStatus;

  /**
   * Only bind calls this, after checking that each child is non-null.
   */
  private ItemChooseStockBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout left,
      @NonNull TextView tvAddStock, @NonNull TextView tvStockName, @NonNull TextView tvStockNo,
      @NonNull TextView tvStockStatus) {
    this.rootView = rootView;
    this.left = left;
    this.tvAddStock = tvAddStock;
    this.tvStockName = tvStockName;
    this.tvStockNo = tvStockNo;
    this.tvStockStatus = tvStockStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the call returns this item's root; a true flag with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_choose_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseStockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. The first null leaves the block with id still set to that view's
    // id, which the error message below turns into a resource name.
    missingId: {
      // findChildViewById searches below the root through its children in order, never matching
      // the root's own id.
      id = R.id.left;
      LinearLayout left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.tv_add_stock;
      TextView tvAddStock = ViewBindings.findChildViewById(rootView, id);
      if (tvAddStock == null) {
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

      id = R.id.tv_stock_status;
      TextView tvStockStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStockStatus == null) {
        break missingId;
      }

      // The root cast is the last check, so a root that is not a LinearLayout raises
      // ClassCastException only once every child has been found.
      return new ItemChooseStockBinding((LinearLayout) rootView, left, tvAddStock, tvStockName,
          tvStockNo, tvStockStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
