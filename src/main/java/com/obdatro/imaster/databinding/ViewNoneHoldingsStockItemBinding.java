/*
 * Holds the root LinearLayout of view_none_holdings_stock_item and its TextView warn_tv. Both
 * inflate overloads route through bind, which looks up warn_tv under the root. bind returns the
 * pair as a binding, or throws a NullPointerException naming the id when the child is not found.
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

public final class ViewNoneHoldingsStockItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView warnTv;

  private ViewNoneHoldingsStockItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView warnTv) {
    this.rootView = rootView;
    this.warnTv = warnTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoneHoldingsStockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters but is attached to only through addView, so root stays
   * the inflated LinearLayout passed to bind. A true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ViewNoneHoldingsStockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_none_holdings_stock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoneHoldingsStockItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.warn_tv;
      TextView warnTv = ViewBindings.findChildViewById(rootView, id);
      if (warnTv == null) {
        break missingId;
      }

      return new ViewNoneHoldingsStockItemBinding((LinearLayout) rootView, warnTv);
    }
    // Reached only by the break, so id is warn_tv here. getResourceName gives a full name of the
    // form package:type/entry for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
