/*
 * Binds the item_search_fund_manager layout to typed fields for a divider, a label image, a name
 * text and two yield text views, plus the root exposed a second time as layoutFundItem. inflate
 * builds the tree and calls bind. bind searches the root's descendants for five ids in order and
 * takes layoutFundItem from the root directly. The result is one holder, or a NullPointerException
 * naming the first absent child.
 */
package com.obdatro.imaster.business.search.databinding;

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

import com.obdatro.imaster.business.search.R;

public final class ItemSearchFundManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivLabel;

  /**
   * Holds the root view itself, as set in bind, so it and getRoot refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutFundItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvYieldNumber;

  @NonNull
  public final TextView tvYieldText;

  private ItemSearchFundManagerBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView ivLabel, @NonNull LinearLayout layoutFundItem, @NonNull TextView tvName,
      @NonNull TextView tvYieldNumber, @NonNull TextView tvYieldText) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivLabel = ivLabel;
    this.layoutFundItem = layoutFundItem;
    this.tvName = tvName;
    this.tvYieldNumber = tvYieldNumber;
    this.tvYieldText = tvYieldText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchFundManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFundManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater reads layout parameters from parent without adding the
    // view. Adding is done explicitly below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_fund_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFundManagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The search order is divider, ivLabel, tvName, tvYieldNumber, tvYieldText. For example, a
    // tree lacking only tvYieldNumber produces a message with that view's resource name, and
    // tvYieldText is never looked up.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivLabel;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      // This value comes from the root rather than a search, so it cannot be reported missing. A
      // root of another type fails with ClassCastException here, after the first two children were
      // found.
      LinearLayout layoutFundItem = (LinearLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvYieldNumber;
      TextView tvYieldNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvYieldNumber == null) {
        break missingId;
      }

      id = R.id.tvYieldText;
      TextView tvYieldText = ViewBindings.findChildViewById(rootView, id);
      if (tvYieldText == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as layoutFundItem.
      return new ItemSearchFundManagerBinding((LinearLayout) rootView, divider, ivLabel,
          layoutFundItem, tvName, tvYieldNumber, tvYieldText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
