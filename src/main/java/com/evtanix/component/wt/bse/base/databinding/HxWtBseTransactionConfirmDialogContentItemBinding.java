/*
 * Binds the hx_wt_bse_transaction_confirm_dialog_content_item layout: a constraint-layout root
 * with three text views, tv_key, tv_split and tv_value. Both inflate overloads end in bind, which
 * checks the three IDs in that order and throws a NullPointerException naming the first one it
 * cannot find. HxWtBseTransactionInfoGridItemBinding also uses the IDs tv_key and tv_value. Each
 * bind searches only under the view it is given, so the shared names do not clash.
 */
package com.evtanix.component.wt.bse.base.databinding;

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

  private HxWtBseTransactionConfirmDialogContentItemBinding(
      @NonNull HXUIConstraintLayout rootView, @NonNull HXUITextView tvKey,
      @NonNull HXUITextView tvSplit, @NonNull HXUITextView tvValue) {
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
    // The parent is used for LayoutParams only, and attaching is done separately so the layout
    // root is returned.
    View root = inflater.inflate(R.layout.hx_wt_bse_transaction_confirm_dialog_content_item, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBseTransactionConfirmDialogContentItemBinding bind(@NonNull View rootView) {
    int id;
    // Example: if only tv_split is missing, tv_key is found, the break happens at the second
    // check, and id holds tv_split.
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

      // The root is cast rather than looked up by ID. A root that is not an HXUIConstraintLayout
      // throws ClassCastException.
      return new HxWtBseTransactionConfirmDialogContentItemBinding(
          (HXUIConstraintLayout) rootView, tvKey, tvSplit, tvValue);
    }
    // getResourceName turns the numeric id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
