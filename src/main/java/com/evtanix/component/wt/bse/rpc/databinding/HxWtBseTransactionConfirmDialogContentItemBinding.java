/*
 * Binds a row layout of three HXUITextView children (key, split and value) under an
 * HXUIConstraintLayout root. The inflate overload that takes a parent lets the row pick up layout
 * parameters from a container without attaching to it. bind then requires all three texts in order
 * and reports the first absent id.
 */
package com.evtanix.component.wt.bse.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtBseTransactionConfirmDialogContentItemBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUITextView tvKey;

  @NonNull
  public final HXUITextView tvSplit;

  @NonNull
  public final HXUITextView tvValue;

  private HxWtBseTransactionConfirmDialogContentItemBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUITextView tvKey, @NonNull HXUITextView tvSplit, @NonNull HXUITextView tvValue) {
    this.rootView = rootView;
    this.tvKey = tvKey;
    this.tvSplit = tvSplit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBseTransactionConfirmDialogContentItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBseTransactionConfirmDialogContentItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the row comes back detached, leaving the container to add it.
    // parent still sizes the row through the layout parameters it generates.
    View root = inflater.inflate(R.layout.hx_wt_bse_transaction_confirm_dialog_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBseTransactionConfirmDialogContentItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current search, so a break reports exactly one id. Example: with tv_key
    // present and tv_split missing, the message names tv_split, and tv_value is never searched.
    missingId: {
      id = R.id.tv_key;
      HXUITextView tvKey = rootView.findViewById(id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_split;
      HXUITextView tvSplit = rootView.findViewById(id);
      if (tvSplit == null) {
        break missingId;
      }

      id = R.id.tv_value;
      HXUITextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // The root must be an HXUIConstraintLayout; otherwise this cast throws even though all three
      // texts were found.
      return new HxWtBseTransactionConfirmDialogContentItemBinding(
          (HXUIConstraintLayout) rootView, tvKey, tvSplit, tvValue);
    }
    // Only the first missing id appears in the message, even if later children would also be
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
