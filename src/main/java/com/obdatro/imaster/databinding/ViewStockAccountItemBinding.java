/*
 * Binds the view_stock_account_item layout. inflate builds the tree and may attach it. bind then
 * requires the divider_view and normal_account_tip_warn children before building a holder with the
 * LinearLayout root.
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

public final class ViewStockAccountItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so a view of any class under divider_view satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView normalAccountTipWarn;

  private ViewStockAccountItemBinding(@NonNull LinearLayout rootView, @NonNull View dividerView,
      @NonNull TextView normalAccountTipWarn) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.normalAccountTipWarn = normalAccountTipWarn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStockAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params; the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStockAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the new root; addView below attaches it when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_stock_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStockAccountItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Example: if normal_account_tip_warn is absent, divider_view is still found, id moves to
    // R.id.normal_account_tip_warn, and the exception names
    // com.obdatro.imaster:id/normal_account_tip_warn.
    missingId: {
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.normal_account_tip_warn;
      TextView normalAccountTipWarn = ViewBindings.findChildViewById(rootView, id);
      if (normalAccountTipWarn == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewStockAccountItemBinding((LinearLayout) rootView, dividerView,
          normalAccountTipWarn);
    }
    // Reached only through a break, with id on the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
