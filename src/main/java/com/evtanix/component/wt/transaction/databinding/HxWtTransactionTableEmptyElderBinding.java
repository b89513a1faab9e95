/*
 * Provides typed access to the hx_wt_transaction_table_empty_elder layout: a linear root holding
 * an image and a text view. inflate turns the layout into views and passes the root to bind, which
 * looks up iv_no_data and tv_no_data and stores both with the root. The holder is immutable once
 * built. Code that shows or fills this layout goes through getRoot and the two public fields,
 * which bind has already checked are present.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionTableEmptyElderBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivNoData;

  @NonNull
  public final HXUITextView tvNoData;

  private HxWtTransactionTableEmptyElderBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivNoData, @NonNull HXUITextView tvNoData) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionTableEmptyElderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone view: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionTableEmptyElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Creates the tree without attaching it; the parent only shapes the root's LayoutParams.
    // Attaching, when requested, is done by the addView below, and that call needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.hx_wt_transaction_table_empty_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionTableEmptyElderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The image is checked before the text, so if both are missing, the error names iv_no_data.
    missingId: {
      id = R.id.iv_no_data;
      HXUIImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      // A null here means no view under the root has iv_no_data, so the method jumps to the error
      // path with id still set to that value.
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      HXUITextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      // The root must be an HXUILinearLayout, or this cast throws ClassCastException.
      return new HxWtTransactionTableEmptyElderBinding((HXUILinearLayout) rootView, ivNoData,
          tvNoData);
    }
    // Turns the failing id into its full resource name, such as package:id/tv_no_data, and builds
    // the exception message from it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
