/*
 * Gives typed access to the children of the item_search_portfolio1 layout: a divider and four text
 * views under a LinearLayout root. inflate builds the tree and hands it to bind. bind finds each
 * child by id in a fixed order. It either returns a single holder of all five or throws a
 * NullPointerException naming the first child that was not present.
 */
package com.obdatro.imaster.business.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.business.search.R;

public final class ItemSearchPortfolio1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOwnerName;

  private ItemSearchPortfolio1Binding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView tvAdd, @NonNull TextView tvCode, @NonNull TextView tvName,
      @NonNull TextView tvOwnerName) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvAdd = tvAdd;
    this.tvCode = tvCode;
    this.tvName = tvName;
    this.tvOwnerName = tvOwnerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPortfolio1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPortfolio1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent contributes layout parameters but does not receive the
    // view. The attach below runs only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_search_portfolio1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPortfolio1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The order is divider, tvAdd, tvCode, tvName, tvOwnerName, and id always holds the id being
    // searched. For example, a tree missing tvCode and tvOwnerName reports only tvCode, because
    // the search stops at the first failure.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.tvOwnerName;
      TextView tvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, so another root type gives ClassCastException after
      // all five children were found.
      return new ItemSearchPortfolio1Binding((LinearLayout) rootView, divider, tvAdd, tvCode,
          tvName, tvOwnerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
