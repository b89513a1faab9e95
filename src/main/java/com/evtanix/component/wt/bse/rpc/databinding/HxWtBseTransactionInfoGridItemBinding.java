/*
 * Binds a layout with two HXUIAutoAdaptContentTextView children, tv_key and tv_value, under an
 * HXUIConstraintLayout root. These ids match those in
 * HxWtBseTransactionConfirmDialogContentItemBinding, but each bind searches only its own rootView
 * subtree, so the two layouts do not clash. Here the views must be HXUIAutoAdaptContentTextView
 * rather than HXUITextView.
 */
package com.evtanix.component.wt.bse.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.plat.android.R;

public final class HxWtBseTransactionInfoGridItemBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvKey;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvValue;

  private HxWtBseTransactionInfoGridItemBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIAutoAdaptContentTextView tvKey,
      @NonNull HXUIAutoAdaptContentTextView tvValue) {
    this.rootView = rootView;
    this.tvKey = tvKey;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBseTransactionInfoGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBseTransactionInfoGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the detached layout root; attaching happens only through the addView
    // below and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.hx_wt_bse_transaction_info_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBseTransactionInfoGridItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so when tv_key exists but tv_value does not, the exception
    // names tv_value.
    missingId: {
      id = R.id.tv_key;
      HXUIAutoAdaptContentTextView tvKey = rootView.findViewById(id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_value;
      HXUIAutoAdaptContentTextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not an HXUIConstraintLayout, even with both
      // texts present.
      return new HxWtBseTransactionInfoGridItemBinding((HXUIConstraintLayout) rootView, tvKey,
          tvValue);
    }
    // getResourceName resolves the failing id through the root view's resources, so the message
    // shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
