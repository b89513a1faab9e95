/*
 * Exposes the three text views of the win_stock_list_item layout as tvStkCode, tvStkName and
 * tvStkShort, with the RelativeLayout root returned by getRoot. Both inflate overloads end in
 * bind. bind finds the three views in that order and either returns a fully populated binding or
 * throws for the first missing ID.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class WinStockListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvStkCode;

  @NonNull
  public final TextView tvStkName;

  @NonNull
  public final TextView tvStkShort;

  private WinStockListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvStkCode,
      @NonNull TextView tvStkName, @NonNull TextView tvStkShort) {
    this.rootView = rootView;
    this.tvStkCode = tvStkCode;
    this.tvStkName = tvStkName;
    this.tvStkShort = tvStkShort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WinStockListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WinStockListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only shapes the root's layout params; the root joins the parent
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.win_stock_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WinStockListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so the name resolved after the block always matches
    // the view that returned null.
    missingId: {
      id = R.id.tv_stk_code;
      TextView tvStkCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStkCode == null) {
        break missingId;
      }

      id = R.id.tv_stk_name;
      TextView tvStkName = ViewBindings.findChildViewById(rootView, id);
      if (tvStkName == null) {
        break missingId;
      }

      id = R.id.tv_stk_short;
      TextView tvStkShort = ViewBindings.findChildViewById(rootView, id);
      if (tvStkShort == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException for any other root type.
      return new WinStockListItemBinding((RelativeLayout) rootView, tvStkCode, tvStkName,
          tvStkShort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
