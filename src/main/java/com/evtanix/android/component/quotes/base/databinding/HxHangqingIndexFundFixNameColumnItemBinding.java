/*
 * Binds a fixed name column item: a market logo text and two font-fit text columns inside a linear
 * layout root. bind finds stock_market_logo, tv_col1 and tv_col2 in that order, and casts the root
 * only in the final constructor call. A missing child ends the labeled block, and its resource
 * name is thrown in a NullPointerException.
 */
package com.evtanix.android.component.quotes.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingIndexFundFixNameColumnItemBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView stockMarketLogo;

  @NonNull
  public final HXUIFontFitTextView tvCol1;

  @NonNull
  public final HXUIFontFitTextView tvCol2;

  private HxHangqingIndexFundFixNameColumnItemBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView stockMarketLogo, @NonNull HXUIFontFitTextView tvCol1,
      @NonNull HXUIFontFitTextView tvCol2) {
    this.rootView = rootView;
    this.stockMarketLogo = stockMarketLogo;
    this.tvCol1 = tvCol1;
    this.tvCol2 = tvCol2;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingIndexFundFixNameColumnItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingIndexFundFixNameColumnItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the item root. If attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.hx_hangqing_index_fund_fix_name_column_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingIndexFundFixNameColumnItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If tv_col1 is missing, id still equals R.id.tv_col1 after the break. tv_col2 is then never
    // looked up, and the message names tv_col1.
    missingId: {
      id = R.id.stock_market_logo;
      HXUITextView stockMarketLogo = rootView.findViewById(id);
      if (stockMarketLogo == null) {
        break missingId;
      }

      id = R.id.tv_col1;
      HXUIFontFitTextView tvCol1 = rootView.findViewById(id);
      if (tvCol1 == null) {
        break missingId;
      }

      id = R.id.tv_col2;
      HXUIFontFitTextView tvCol2 = rootView.findViewById(id);
      if (tvCol2 == null) {
        break missingId;
      }

      // Unlike the other item bindings, the root is not stored in a separate public field here, so
      // getRoot is the only way back to it.
      return new HxHangqingIndexFundFixNameColumnItemBinding((HXUILinearLayout) rootView,
          stockMarketLogo, tvCol1, tvCol2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
