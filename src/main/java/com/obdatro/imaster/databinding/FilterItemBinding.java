/*
 * Binds a filter list item's code, market and name text views to final fields under a
 * RelativeLayout root. One field, rlRootLayout, is the root itself rather than a child, so bind
 * needs only three lookups before it builds the instance. A missing child raises a
 * NullPointerException naming that child's id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FilterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView filterItemCode;

  @NonNull
  public final TextView filterItemMarket;

  @NonNull
  public final TextView filterItemName;

  /**
   * Refers to the same object as rootView; it is public, while rootView is reachable only through
   * getRoot.
   */
  @NonNull
  public final RelativeLayout rlRootLayout;

  private FilterItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView filterItemCode,
      @NonNull TextView filterItemMarket, @NonNull TextView filterItemName,
      @NonNull RelativeLayout rlRootLayout) {
    this.rootView = rootView;
    this.filterItemCode = filterItemCode;
    this.filterItemMarket = filterItemMarket;
    this.filterItemName = filterItemName;
    this.rlRootLayout = rlRootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout parameters for the RelativeLayout root; with attachToParent true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The code, market and name views are searched in this order, and the first null stops the
      // search.
      id = R.id.filter_item_code;
      TextView filterItemCode = ViewBindings.findChildViewById(rootView, id);
      if (filterItemCode == null) {
        break missingId;
      }

      id = R.id.filter_item_market;
      TextView filterItemMarket = ViewBindings.findChildViewById(rootView, id);
      if (filterItemMarket == null) {
        break missingId;
      }

      id = R.id.filter_item_name;
      TextView filterItemName = ViewBindings.findChildViewById(rootView, id);
      if (filterItemName == null) {
        break missingId;
      }

      // No lookup or null check for this field: the root is cast directly, so a root that is not a
      // RelativeLayout throws ClassCastException here before the constructor runs.
      RelativeLayout rlRootLayout = (RelativeLayout) rootView;

      return new FilterItemBinding((RelativeLayout) rootView, filterItemCode, filterItemMarket,
          filterItemName, rlRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
