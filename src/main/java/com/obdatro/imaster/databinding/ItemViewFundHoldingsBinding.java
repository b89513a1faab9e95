/*
 * Binds the item_view_fund_holdings layout, a LinearLayout root with four TextViews, into one
 * object with typed fields. inflate builds the view tree and passes its root to bind. bind looks
 * up the four ids in order and constructs the binding only when all of them are present; otherwise
 * it throws with the resource name of the first missing id.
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

public final class ItemViewFundHoldingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFundCode;

  @NonNull
  public final TextView tvFundEarning;

  @NonNull
  public final TextView tvFundHolding;

  @NonNull
  public final TextView tvFundName;

  private ItemViewFundHoldingsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFundCode,
      @NonNull TextView tvFundEarning, @NonNull TextView tvFundHolding,
      @NonNull TextView tvFundName) {
    this.rootView = rootView;
    this.tvFundCode = tvFundCode;
    this.tvFundEarning = tvFundEarning;
    this.tvFundHolding = tvFundHolding;
    this.tvFundName = tvFundName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewFundHoldingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewFundHoldingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the item root itself. Attaching by hand afterward
    // keeps that true; a null parent with attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.item_view_fund_holdings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewFundHoldingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_fund_code;
      TextView tvFundCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFundCode == null) {
        break missingId;
      }

      id = R.id.tv_fund_earning;
      TextView tvFundEarning = ViewBindings.findChildViewById(rootView, id);
      if (tvFundEarning == null) {
        break missingId;
      }

      id = R.id.tv_fund_holding;
      TextView tvFundHolding = ViewBindings.findChildViewById(rootView, id);
      if (tvFundHolding == null) {
        break missingId;
      }

      id = R.id.tv_fund_name;
      TextView tvFundName = ViewBindings.findChildViewById(rootView, id);
      if (tvFundName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemViewFundHoldingsBinding((LinearLayout) rootView, tvFundCode, tvFundEarning,
          tvFundHolding, tvFundName);
    }
    // Example: if tv_fund_code and tv_fund_holding are both absent, the block exits at the first
    // lookup, so only tv_fund_code is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
