/*
 * Binds layout_title_holdings_stock, a LinearLayout root with one TextView, through inflate and
 * bind. bind throws a NullPointerException naming tv_holdings_info when that view is absent, so
 * every binding it returns holds a non-null tvHoldingsInfo.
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

public final class LayoutTitleHoldingsStockBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHoldingsInfo;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private LayoutTitleHoldingsStockBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHoldingsInfo) {
    this.rootView = rootView;
    this.tvHoldingsInfo = tvHoldingsInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleHoldingsStockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleHoldingsStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; the addView below does so and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_title_holdings_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleHoldingsStockBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id is always R.id.tv_holdings_info when the block is left by break.
    missingId: {
      id = R.id.tv_holdings_info;
      TextView tvHoldingsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldingsInfo == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root throws ClassCastException.
      return new LayoutTitleHoldingsStockBinding((LinearLayout) rootView, tvHoldingsInfo);
    }
    // Converts the missing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
