/*
 * Wraps the item_search_master layout in typed fields for a divider, a label image, a name text,
 * two yield text views and the root itself under the name layoutFundItem. inflate creates the tree
 * and delegates to bind, which can also take a tree inflated elsewhere. bind checks five ids in
 * order, takes layoutFundItem from the root without searching, and returns one holder. If a child
 * is not found, it throws a NullPointerException carrying that child's resource name.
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

public final class ItemSearchMasterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivLabel;

  /**
   * bind fills this field from the root, so it is the same LinearLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout layoutFundItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvYieldNumber;

  @NonNull
  public final TextView tvYieldText;

  private ItemSearchMasterBinding(@NonNull LinearLayout rootView, @NonNull View divider,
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
  public static ItemSearchMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for its layout parameters because attachToRoot is false.
    // Attachment happens below on request, when parent has to be non-null.
    View root = inflater.inflate(R.layout.item_search_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchMasterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups go divider, ivLabel, tvName, tvYieldNumber, tvYieldText, with id updated before
    // each. If tvName is absent, the exception reports tvName even when the yield views are also
    // absent, because their searches never run.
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

      // With no search here, this step cannot fail as a missing view. A root that is not a
      // LinearLayout instead throws ClassCastException, but only after divider and ivLabel were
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

      // The root is passed both as the root and as layoutFundItem.
      return new ItemSearchMasterBinding((LinearLayout) rootView, divider, ivLabel, layoutFundItem,
          tvName, tvYieldNumber, tvYieldText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
