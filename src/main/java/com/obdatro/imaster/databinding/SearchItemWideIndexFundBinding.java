/*
 * Binds the search_item_wide_index_fund layout, whose root is a FrameLayout, to typed fields
 * holding the root and two required TextViews. inflate always ends in bind, which checks both
 * children and throws NullPointerException with the resource name of the first one missing.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class SearchItemWideIndexFundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutFundItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPbYield;

  private SearchItemWideIndexFundBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutFundItem, @NonNull TextView tvName, @NonNull TextView tvPbYield) {
    this.rootView = rootView;
    this.layoutFundItem = layoutFundItem;
    this.tvName = tvName;
    this.tvPbYield = tvPbYield;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemWideIndexFundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemWideIndexFundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent as the source of layout parameters only. The manual addView needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.search_item_wide_index_fund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemWideIndexFundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast rather than searched for, since the child lookup skips rootView. This
      // cast runs before any id is assigned, so a wrong root type throws ClassCastException, not
      // the missing-view exception.
      FrameLayout layoutFundItem = (FrameLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pb_yield;
      TextView tvPbYield = ViewBindings.findChildViewById(rootView, id);
      if (tvPbYield == null) {
        break missingId;
      }

      return new SearchItemWideIndexFundBinding((FrameLayout) rootView, layoutFundItem, tvName,
          tvPbYield);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
