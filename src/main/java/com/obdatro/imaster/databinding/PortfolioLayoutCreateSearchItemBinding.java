/*
 * Gives typed access to the two text views of the portfolio_layout_create_search_item layout.
 * inflate builds the tree and passes its root to bind. bind finds both children in turn and builds
 * the binding only when both exist, otherwise throwing with the first absent ID. The references
 * are final and fixed at construction.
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

public final class PortfolioLayoutCreateSearchItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCreatePortfolio3;

  @NonNull
  public final TextView tvSearchPortfolio3;

  private PortfolioLayoutCreateSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCreatePortfolio3, @NonNull TextView tvSearchPortfolio3) {
    this.rootView = rootView;
    this.tvCreatePortfolio3 = tvCreatePortfolio3;
    this.tvSearchPortfolio3 = tvSearchPortfolio3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortfolioLayoutCreateSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PortfolioLayoutCreateSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root itself; when parent is non-null it
    // still sets the layout parameters.
    View root = inflater.inflate(R.layout.portfolio_layout_create_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PortfolioLayoutCreateSearchItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // tv_create_portfolio3 is checked before tv_search_portfolio3, so when both are absent only
    // the create ID appears in the message.
    missingId: {
      id = R.id.tv_create_portfolio3;
      TextView tvCreatePortfolio3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePortfolio3 == null) {
        break missingId;
      }

      id = R.id.tv_search_portfolio3;
      TextView tvSearchPortfolio3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchPortfolio3 == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type fails here with a
      // ClassCastException.
      return new PortfolioLayoutCreateSearchItemBinding((LinearLayout) rootView,
          tvCreatePortfolio3, tvSearchPortfolio3);
    }
    // Turns the numeric ID left in id into its full resource name, in the form package:id/entry,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
