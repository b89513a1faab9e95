/*
 * Binds the credit_trade_popwindow layout to typed fields: either inflate overload builds the tree
 * and calls bind, which finds four required children by id and returns a binding or throws with
 * the name of the first one absent. The RelativeLayout root is held twice, as rootView for getRoot
 * and as main.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;

public final class CreditTradePopwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Taken straight from the root by a cast, with no id lookup, so it always equals getRoot.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearLayout popLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCreditTrade;

  @NonNull
  public final TextView tvNormalTrade;

  private CreditTradePopwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout main, @NonNull LinearLayout popLayout, @NonNull TextView tvCancel,
      @NonNull TextView tvCreditTrade, @NonNull TextView tvNormalTrade) {
    this.rootView = rootView;
    this.main = main;
    this.popLayout = popLayout;
    this.tvCancel = tvCancel;
    this.tvCreditTrade = tvCreditTrade;
    this.tvNormalTrade = tvNormalTrade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditTradePopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditTradePopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching happens through addView
    // below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.credit_trade_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditTradePopwindowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      RelativeLayout main = (RelativeLayout) rootView;

      // CreditCancelPopwindowBinding also looks up pop_layout and tv_cancel; findViewById searches
      // only this tree, so the shared names find this layout's own views.
      id = R.id.pop_layout;
      LinearLayout popLayout = rootView.findViewById(id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_credit_trade;
      TextView tvCreditTrade = rootView.findViewById(id);
      if (tvCreditTrade == null) {
        break missingId;
      }

      id = R.id.tv_normal_trade;
      TextView tvNormalTrade = rootView.findViewById(id);
      if (tvNormalTrade == null) {
        break missingId;
      }

      return new CreditTradePopwindowBinding((RelativeLayout) rootView, main, popLayout, tvCancel,
          tvCreditTrade, tvNormalTrade);
    }
    // Only a break reaches here, so id names the first of the four lookups, in order, that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
