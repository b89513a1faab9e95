/*
 * Gives typed access to one trade-detail row, whose LinearLayout root holds a single
 * TextMarqueeView found under tv_amount; bind throws naming that ID when it is absent.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.TextMarqueeView;

public final class FmL2StockDetailTradeDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextMarqueeView, unlike the TextView amount fields of the other rows, so code
   * handling rows of several kinds cannot assume one field type.
   */
  @NonNull
  public final TextMarqueeView tvAmount;

  private FmL2StockDetailTradeDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextMarqueeView tvAmount) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmL2StockDetailTradeDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmL2StockDetailTradeDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly
    // before bind runs.
    View root = inflater.inflate(R.layout.fm_l2_stock_detail_trade_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmL2StockDetailTradeDetailItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.tv_amount;
      TextMarqueeView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise it throws ClassCastException.
      return new FmL2StockDetailTradeDetailItemBinding((LinearLayout) rootView, tvAmount);
    }
    // With one lookup, any break here means tv_amount was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
