/*
 * Holds typed references to the views of the fragment_collateral_revoke layout: a root
 * LinearLayout, a RecyclerView and a TradeTimeTipView. Both inflate overloads end in bind, which
 * looks up each child by id and builds the binding only when every lookup succeeds, so callers
 * never get a partly filled binding.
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

public final class FragmentCollateralRevokeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it is given to
   * LinearLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TradeTimeTipView tradeWarningLayout;

  private FragmentCollateralRevokeBinding(@NonNull LinearLayout rootView,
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
  public static FragmentCollateralRevokeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so the root's layout
    // attributes from the XML go unused until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollateralRevokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params; attaching is done by
    // hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_collateral_revoke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollateralRevokeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported in the exception.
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

      return new FragmentCollateralRevokeBinding((LinearLayout) rootView, recyclerview,
          tradeWarningLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
