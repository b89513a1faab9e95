/*
 * Binds the footer_stock_apply layout, a LinearLayout root with one TextView child. It matches
 * FooterCnvBondApplyBinding in field and id, but inflates a different layout. bind finds the child
 * by id and fails if it is missing.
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

public final class FooterStockApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNewStockRemind;

  /**
   * Private; bind calls it only with a found TextView.
   */
  private FooterStockApplyBinding(@NonNull LinearLayout rootView,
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
  public static FooterStockApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterStockApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root; attaching when requested is done below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.footer_stock_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterStockApplyBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id.
    int id;
    missingId: {
      // The single lookup; when it fails, id names tv_new_stock_remind.
      id = R.id.tv_new_stock_remind;
      TextView tvNewStockRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvNewStockRemind == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new FooterStockApplyBinding((LinearLayout) rootView, tvNewStockRemind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
