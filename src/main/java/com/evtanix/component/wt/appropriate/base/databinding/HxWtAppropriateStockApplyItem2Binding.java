/*
 * Binds the stock item layout's root HXUILinearLayout and its three text views to typed fields.
 * inflate builds the layout and passes its root to bind, which looks up each text view by id and
 * returns a binding only when all three are found. Otherwise it throws NullPointerException naming
 * the first missing id.
 */
package com.evtanix.component.wt.appropriate.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtAppropriateStockApplyItem2Binding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView tvIcon;

  @NonNull
  public final HXUITextView tvStockCode;

  @NonNull
  public final HXUITextView tvStockName;

  private HxWtAppropriateStockApplyItem2Binding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView tvIcon, @NonNull HXUITextView tvStockCode,
      @NonNull HXUITextView tvStockName) {
    this.rootView = rootView;
    this.tvIcon = tvIcon;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtAppropriateStockApplyItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params at
    // this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtAppropriateStockApplyItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned even when a parent is passed; adding
    // it to the parent happens only in the branch below.
    View root = inflater.inflate(R.layout.hx_wt_appropriate_stock_apply_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtAppropriateStockApplyItem2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order tv_icon, tv_stock_code, tv_stock_name; if tv_icon is present but
      // tv_stock_code is not, id still holds tv_stock_code when the block is left.
      id = R.id.tv_icon;
      HXUITextView tvIcon = rootView.findViewById(id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      HXUITextView tvStockCode = rootView.findViewById(id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      HXUITextView tvStockName = rootView.findViewById(id);
      if (tvStockName == null) {
        break missingId;
      }

      // The root is cast to HXUILinearLayout, so a root view of any other type fails here with
      // ClassCastException.
      return new HxWtAppropriateStockApplyItem2Binding((HXUILinearLayout) rootView, tvIcon,
          tvStockCode, tvStockName);
    }
    // The failing id is turned into its readable resource name before the exception is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
