/*
 * Binds the footer_cnv_bond_apply layout: a LinearLayout root holding a single TextView. The
 * inflate overloads and bind all lead to the private constructor, and bind fails if that one child
 * cannot be found.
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

public final class FooterCnvBondApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNewStockRemind;

  /**
   * Only bind calls this, once the TextView has been found.
   */
  private FooterCnvBondApplyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNewStockRemind) {
    this.rootView = rootView;
    this.tvNewStockRemind = tvNewStockRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterCnvBondApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterCnvBondApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind gets the layout root; attaching below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.footer_cnv_bond_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterCnvBondApplyBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id.
    int id;
    missingId: {
      // With one child, tv_new_stock_remind is the only id that can be reported.
      id = R.id.tv_new_stock_remind;
      TextView tvNewStockRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvNewStockRemind == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FooterCnvBondApplyBinding((LinearLayout) rootView, tvNewStockRemind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
