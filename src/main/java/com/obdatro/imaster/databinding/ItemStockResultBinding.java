/*
 * Binds the item_stock_result layout: a LinearLayout root with an ImageView for a status and two
 * TextViews for info and name. inflate builds the tree and passes it to bind. bind looks up the
 * three children in order and either returns a binding holding all of them or throws, naming the
 * first absent id.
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

public final class ItemStockResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStockStatus;

  @NonNull
  public final TextView tvStockResultInfo;

  @NonNull
  public final TextView tvStockResultName;

  private ItemStockResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStockStatus,
      @NonNull TextView tvStockResultInfo, @NonNull TextView tvStockResultName) {
    this.rootView = rootView;
    this.ivStockStatus = ivStockStatus;
    this.tvStockResultInfo = tvStockResultInfo;
    this.tvStockResultName = tvStockResultName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStockResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied, and the caller attaches
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStockResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The attach flag is applied separately, and a
    // true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.item_stock_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStockResultBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.iv_stock_status;
      // The result is cast to ImageView at this assignment. A view with this id but of another
      // type throws ClassCastException rather than the exception below.
      ImageView ivStockStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStockStatus == null) {
        break missingId;
      }

      id = R.id.tv_stock_result_info;
      TextView tvStockResultInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvStockResultInfo == null) {
        break missingId;
      }

      id = R.id.tv_stock_result_name;
      TextView tvStockResultName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockResultName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all three
      // children were already found.
      return new ItemStockResultBinding((LinearLayout) rootView, ivStockStatus, tvStockResultInfo,
          tvStockResultName);
    }
    // For example, if iv_stock_status is found but tv_stock_result_info is not, the message names
    // tv_stock_result_info, and tv_stock_result_name is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
