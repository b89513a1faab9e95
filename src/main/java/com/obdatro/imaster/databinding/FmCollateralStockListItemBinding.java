/*
 * Binds the fm_collateral_stock_list_item layout: a LinearLayout root with four TextViews for
 * code, market, name and ratio. inflate builds the tree and bind finds each TextView by ID, so a
 * caller gets either a binding with all four views set or an exception naming the first one that
 * is missing.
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

public final class FmCollateralStockListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRatio;

  private FmCollateralStockListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCode,
      @NonNull TextView tvMarket, @NonNull TextView tvName, @NonNull TextView tvRatio) {
    this.rootView = rootView;
    this.tvCode = tvCode;
    this.tvMarket = tvMarket;
    this.tvName = tvName;
    this.tvRatio = tvRatio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmCollateralStockListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout_ attributes on the root get no LayoutParams until the root is
    // added to a container.
    return inflate(inflater, null, false);
  }

  /**
   * Calling this with a parent and attachToParent false inflates a row with LayoutParams taken
   * from that parent without adding it; with true, parent must be non-null.
   */
  @NonNull
  public static FmCollateralStockListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fm_collateral_stock_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmCollateralStockListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four IDs are checked in the order code, market, name, ratio; if tv_market and tv_ratio
      // are both absent, only tv_market is reported.
      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      TextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed and throws ClassCastException for
      // any root type other than LinearLayout.
      return new FmCollateralStockListItemBinding((LinearLayout) rootView, tvCode, tvMarket, tvName,
          tvRatio);
    }
    // id still holds the lookup that failed, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
