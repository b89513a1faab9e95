/*
 * Binds the hx_wt_margin_transaction_stockholder_title layout: an HXUIConstraintLayout root
 * holding the text views tvTitle and tvTitleSecond. The inflate overloads inflate that layout and
 * pass the root to bind. bind requires both text views and throws on the first one it cannot find.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtMarginTransactionStockholderTitleBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot as an HXUIConstraintLayout.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUITextView tvTitle;

  @NonNull
  public final HXUITextView tvTitleSecond;

  private HxWtMarginTransactionStockholderTitleBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUITextView tvTitle, @NonNull HXUITextView tvTitleSecond) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvTitleSecond = tvTitleSecond;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtMarginTransactionStockholderTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtMarginTransactionStockholderTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent here only shapes the root's layout params. The attach step below is
    // explicit and depends on attachToParent.
    View root = inflater.inflate(R.layout.hx_wt_margin_transaction_stockholder_title, parent, false);
    // A null parent combined with attachToParent set to true reaches addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtMarginTransactionStockholderTitleBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The id of each lookup is recorded first, so a missing view is reported by name. For example,
    // a layout that has tv_title but not tv_title_second breaks on the second lookup and reports
    // tv_title_second.
    missingId: {
      id = R.id.tv_title;
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_second;
      HXUITextView tvTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSecond == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root of another class throws ClassCastException
      // even when both titles exist.
      return new HxWtMarginTransactionStockholderTitleBinding((HXUIConstraintLayout) rootView,
          tvTitle, tvTitleSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
