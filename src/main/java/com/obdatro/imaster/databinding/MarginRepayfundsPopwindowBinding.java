/*
 * Binds margin_repayfunds_popwindow: a cancel button, a pop layout and two text choices, pay all
 * and pay profit, under a RelativeLayout root that is also exposed as the main field. bind
 * resolves four children by id in order and throws with the name of the first one missing.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class MarginRepayfundsPopwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * Not a separate child: bind assigns the root here, so main and getRoot share one instance.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearLayout popLayout;

  @NonNull
  public final TextView tvPayAll;

  @NonNull
  public final TextView tvPayProfit;

  private MarginRepayfundsPopwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull RelativeLayout main, @NonNull LinearLayout popLayout,
      @NonNull TextView tvPayAll, @NonNull TextView tvPayProfit) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.main = main;
    this.popLayout = popLayout;
    this.tvPayAll = tvPayAll;
    this.tvPayProfit = tvPayProfit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarginRepayfundsPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is given the parent but told not to attach, so it can still build layout params
   * for the root; attachment then happens by addView, and parent may be null only when
   * attachToParent is false.
   */
  @NonNull
  public static MarginRepayfundsPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.margin_repayfunds_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarginRepayfundsPopwindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // findChildViewById only visits descendants, so the root is cast here instead of looked up;
      // a root that is not a RelativeLayout throws ClassCastException before any further lookup.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.pop_layout;
      LinearLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.tv_pay_all;
      TextView tvPayAll = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAll == null) {
        break missingId;
      }

      // This is the last check; failing here means the three earlier views exist, and the message
      // names tv_pay_profit.
      id = R.id.tv_pay_profit;
      TextView tvPayProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvPayProfit == null) {
        break missingId;
      }

      return new MarginRepayfundsPopwindowBinding((RelativeLayout) rootView, btnCancel, main,
          popLayout, tvPayAll, tvPayProfit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
