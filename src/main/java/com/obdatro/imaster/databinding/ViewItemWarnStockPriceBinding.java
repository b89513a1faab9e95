/*
 * Binds the three required children of the view_item_warn_stock_price layout to final fields on a
 * LinearLayout root. inflate creates the tree and calls bind, which searches each id in order and
 * either builds the binding or throws, naming the first missing id. The ids match those used by
 * the limit-rate item binding, and each binding searches only within its own root.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

public final class ViewItemWarnStockPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etWarnVal;

  @NonNull
  public final TextView tvDelWarn;

  @NonNull
  public final TextView tvWarnVal;

  /**
   * Reached only from bind, after every lookup has returned non-null.
   */
  private ViewItemWarnStockPriceBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etWarnVal, @NonNull TextView tvDelWarn, @NonNull TextView tvWarnVal) {
    this.rootView = rootView;
    this.etWarnVal = etWarnVal;
    this.tvDelWarn = tvDelWarn;
    this.tvWarnVal = tvWarnVal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemWarnStockPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemWarnStockPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only supplies layout params; attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_item_warn_stock_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemWarnStockPriceBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported below.
    int id;
    // A break skips the return and falls through to the throw, with id still holding the id that
    // was not found.
    missingId: {
      id = R.id.et_warn_val;
      EditText etWarnVal = rootView.findViewById(id);
      if (etWarnVal == null) {
        break missingId;
      }

      id = R.id.tv_del_warn;
      TextView tvDelWarn = rootView.findViewById(id);
      if (tvDelWarn == null) {
        break missingId;
      }

      id = R.id.tv_warn_val;
      TextView tvWarnVal = rootView.findViewById(id);
      if (tvWarnVal == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs after the lookups, so a wrong root class
      // throws ClassCastException.
      return new ViewItemWarnStockPriceBinding((LinearLayout) rootView, etWarnVal, tvDelWarn,
          tvWarnVal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
