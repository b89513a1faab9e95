/*
 * Binds one key–value row of the transaction dialog: a constraint-layout root holding key,
 * separator and value text views. The row is inflated without attaching and then passed to bind().
 * bind() finds the three views and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.evtanix.android.dialogmanager.custom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxStyleSimpleDialogTransactionItemBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUITextView tvKey;

  @NonNull
  public final HXUITextView tvSplit;

  @NonNull
  public final HXUITextView tvValue;

  private HxStyleSimpleDialogTransactionItemBinding(@NonNull HXUIConstraintLayout rootView,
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
  public static HxStyleSimpleDialogTransactionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxStyleSimpleDialogTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row view itself is returned. addView then attaches it, which
    // needs a non-null parent when attachToParent is true. Rows handed to a RecyclerView are
    // attached by the list itself, so they are inflated with attachToParent false.
    View root = inflater.inflate(R.layout.hx_style_simple_dialog_transaction_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxStyleSimpleDialogTransactionItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingId;
    // Lookups run in the order tvKey, tvSplit, tvValue and stop at the first null. For example, a
    // row containing only tv_key throws naming tvSplit.
    missingId = "tvKey";
    HXUITextView tvKey = rootView.findViewById(R.id.tv_key);
    if (tvKey != null) {
      missingId = "tvSplit";
      HXUITextView tvSplit = rootView.findViewById(R.id.tv_split);
      if (tvSplit != null) {
        missingId = "tvValue";
        HXUITextView tvValue = rootView.findViewById(R.id.tv_value);
        if (tvValue != null) {
          // The cast to HXUIConstraintLayout throws ClassCastException for any other root type.
          return new HxStyleSimpleDialogTransactionItemBinding((HXUIConstraintLayout) rootView,
              tvKey, tvSplit, tvValue);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
