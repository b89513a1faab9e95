/*
 * Gives typed access to three TextViews inside the root LinearLayout of
 * view_pawned_stock_list_item, found by the ids for code, count and name. inflate produces the
 * tree and passes it to bind. bind finds the three children in that order and builds the binding.
 * Otherwise it throws, naming the first absent id.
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

public final class ViewPawnedStockListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemPawnedStockCode;

  @NonNull
  public final TextView tvItemPawnedStockCount;

  @NonNull
  public final TextView tvItemPawnedStockName;

  /**
   * Three parameters of the same type make the order significant: bind passes code, count, name.
   * Swapping two would compile but bind each field to the wrong view.
   */
  private ViewPawnedStockListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemPawnedStockCode, @NonNull TextView tvItemPawnedStockCount,
      @NonNull TextView tvItemPawnedStockName) {
    this.rootView = rootView;
    this.tvItemPawnedStockCode = tvItemPawnedStockCode;
    this.tvItemPawnedStockCount = tvItemPawnedStockCount;
    this.tvItemPawnedStockName = tvItemPawnedStockName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPawnedStockListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout parameters to the root without attaching it during inflation, so bind
   * receives the layout root, not the parent. Attachment then comes from addView when requested,
   * which requires a non-null parent.
   */
  @NonNull
  public static ViewPawnedStockListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pawned_stock_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPawnedStockListItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    // id is reassigned before each lookup, so at the break it names the child just searched. With
    // code and count present but name absent, the message names tv_item_pawned_stock_name.
    missingId: {
      id = R.id.tv_item_pawned_stock_code;
      TextView tvItemPawnedStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPawnedStockCode == null) {
        break missingId;
      }

      id = R.id.tv_item_pawned_stock_count;
      TextView tvItemPawnedStockCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPawnedStockCount == null) {
        break missingId;
      }

      id = R.id.tv_item_pawned_stock_name;
      TextView tvItemPawnedStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPawnedStockName == null) {
        break missingId;
      }

      return new ViewPawnedStockListItemBinding((LinearLayout) rootView, tvItemPawnedStockCode,
          tvItemPawnedStockCount, tvItemPawnedStockName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
