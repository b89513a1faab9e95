/*
 * Binds the margin-cancel layout. It inflates R.layout.fm_margin_trade_cancel, looks up the
 * RecyclerView and then the TradeTimeTipView by ID, and wraps both with the LinearLayout root in a
 * holder whose fields never change. If either lookup fails, bind throws a NullPointerException
 * naming the missing ID, so a half-filled instance never exists.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.trade.widget.TradeTimeTipView;
import com.obdatro.imaster.R;

public final class FmMarginTradeCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TradeTimeTipView tradeWarningLayout;

  private FmMarginTradeCancelBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull TradeTimeTipView tradeWarningLayout) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.tradeWarningLayout = tradeWarningLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmMarginTradeCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmMarginTradeCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root rather than parent.
    // Attaching, when requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fm_margin_trade_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmMarginTradeCancelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.trade_warning_layout;
      TradeTimeTipView tradeWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (tradeWarningLayout == null) {
        break missingId;
      }

      // The cast needs a LinearLayout at the top of the layout. If both views were absent, control
      // would never get here and the message would name recyclerview, because it is checked first.
      return new FmMarginTradeCancelBinding((LinearLayout) rootView, recyclerview,
          tradeWarningLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
