/*
 * Gives typed access to the views of the item_cnv_bond_apply layout: two images, a nested
 * LinearLayout and four text views. It also holds rootLayout, which is the root view itself rather
 * than a looked-up child. inflate builds the tree unattached, adds it to the parent only on
 * request, and hands the root to bind. bind resolves each child by id in order and throws on the
 * first one missing.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemCnvBondApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelectItem;

  @NonNull
  public final ImageView ivStockType;

  @NonNull
  public final LinearLayout llEditStockLayout;

  /**
   * Refers to the same object as rootView and getRoot(), kept as its own field.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvStockCode;

  @NonNull
  public final TextView tvStockMaxNum;

  @NonNull
  public final TextView tvStockName;

  @NonNull
  public final TextView tvStockPrice;

  /**
   * Private; bind is the only caller and passes the root twice, once as rootView and once as
   * rootLayout.
   */
  private ItemCnvBondApplyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSelectItem, @NonNull ImageView ivStockType,
      @NonNull LinearLayout llEditStockLayout, @NonNull LinearLayout rootLayout,
      @NonNull TextView tvStockCode, @NonNull TextView tvStockMaxNum, @NonNull TextView tvStockName,
      @NonNull TextView tvStockPrice) {
    this.rootView = rootView;
    this.imgSelectItem = imgSelectItem;
    this.ivStockType = ivStockType;
    this.llEditStockLayout = llEditStockLayout;
    this.rootLayout = rootLayout;
    this.tvStockCode = tvStockCode;
    this.tvStockMaxNum = tvStockMaxNum;
    this.tvStockName = tvStockName;
    this.tvStockPrice = tvStockPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCnvBondApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnvBondApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so inflate returns this root; a null parent with attach set
    // fails at addView.
    View root = inflater.inflate(R.layout.item_cnv_bond_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnvBondApplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so a break leaves it naming the view that was absent.
    missingId: {
      id = R.id.img_select_item;
      ImageView imgSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectItem == null) {
        break missingId;
      }

      id = R.id.iv_stock_type;
      ImageView ivStockType = ViewBindings.findChildViewById(rootView, id);
      if (ivStockType == null) {
        break missingId;
      }

      id = R.id.ll_edit_stock_layout;
      LinearLayout llEditStockLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEditStockLayout == null) {
        break missingId;
      }

      // Taken from the root itself, since findChildViewById searches only below the root. The cast
      // here means a non-LinearLayout root throws ClassCastException before the remaining text
      // views are checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_stock_code;
      TextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_max_num;
      TextView tvStockMaxNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStockMaxNum == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      id = R.id.tv_stock_price;
      TextView tvStockPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvStockPrice == null) {
        break missingId;
      }

      return new ItemCnvBondApplyBinding((LinearLayout) rootView, imgSelectItem, ivStockType,
          llEditStockLayout, rootLayout, tvStockCode, tvStockMaxNum, tvStockName, tvStockPrice);
    }
    // Example: if only tv_stock_price is absent, the six earlier lookups succeed, id holds
    // R.id.tv_stock_price, and getResourceName gives its full package:id/tv_stock_price name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
