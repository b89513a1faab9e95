/*
 * Maps the item_search_fund layout onto typed fields for a divider, a label image, two inner
 * LinearLayouts and five text views. inflate creates the tree and delegates to bind, which can
 * also wrap a tree inflated elsewhere. bind finds nine children by id in a fixed order and reuses
 * the root itself for the tenth field. It either builds one holder of all ten or throws a
 * NullPointerException naming the first child not found.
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

public final class ItemSearchFundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivLabel;

  /**
   * Set from the root in bind, so it is the same object that getRoot returns rather than a
   * separate child.
   */
  @NonNull
  public final LinearLayout layoutFundItem;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final LinearLayout llYield;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvYieldNumber;

  @NonNull
  public final TextView tvYieldText;

  private ItemSearchFundBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView ivLabel, @NonNull LinearLayout layoutFundItem,
      @NonNull LinearLayout llName, @NonNull LinearLayout llYield, @NonNull TextView tvAdd,
      @NonNull TextView tvCode, @NonNull TextView tvName, @NonNull TextView tvYieldNumber,
      @NonNull TextView tvYieldText) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivLabel = ivLabel;
    this.layoutFundItem = layoutFundItem;
    this.llName = llName;
    this.llYield = llYield;
    this.tvAdd = tvAdd;
    this.tvCode = tvCode;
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
  public static ItemSearchFundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends its layout parameters here because attachToRoot is false. The root is
    // attached afterwards only on request, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.item_search_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchFundBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups run divider, ivLabel, llName, llYield, tvAdd, tvCode, tvName, tvYieldNumber,
    // tvYieldText, and each one sets id first. If divider, ivLabel, llName and llYield are found
    // but tvAdd is not, the exception names tvAdd and the last four are never searched.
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

      // No search is made for this field, so it can never trigger the missing-view exception. The
      // cast runs after divider and ivLabel are found, so a root that is not a LinearLayout throws
      // ClassCastException here before any later child is checked.
      LinearLayout layoutFundItem = (LinearLayout) rootView;

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.llYield;
      LinearLayout llYield = ViewBindings.findChildViewById(rootView, id);
      if (llYield == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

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

      // The root and layoutFundItem are the same view, so both constructor arguments receive it.
      return new ItemSearchFundBinding((LinearLayout) rootView, divider, ivLabel, layoutFundItem,
          llName, llYield, tvAdd, tvCode, tvName, tvYieldNumber, tvYieldText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
