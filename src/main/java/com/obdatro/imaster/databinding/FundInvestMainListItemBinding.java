/*
 * Binds the fund_invest_main_list_item layout, giving typed access to five TextViews under a
 * LinearLayout root. inflate loads the layout and passes its root to bind. bind looks the views up
 * by id one after another and either returns a binding with all five set or throws a
 * NullPointerException naming the first id not found.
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

public final class FundInvestMainListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fundCodeTv;

  /**
   * Held as a TextView; the lookup for fund_invest_btn requires the view under that id to be a
   * TextView or a subclass.
   */
  @NonNull
  public final TextView fundInvestBtn;

  @NonNull
  public final TextView fundNameTv;

  @NonNull
  public final TextView fundPercentTv;

  @NonNull
  public final TextView fundTypeTv;

  private FundInvestMainListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fundCodeTv, @NonNull TextView fundInvestBtn,
      @NonNull TextView fundNameTv, @NonNull TextView fundPercentTv,
      @NonNull TextView fundTypeTv) {
    this.rootView = rootView;
    this.fundCodeTv = fundCodeTv;
    this.fundInvestBtn = fundInvestBtn;
    this.fundNameTv = fundNameTv;
    this.fundPercentTv = fundPercentTv;
    this.fundTypeTv = fundTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundInvestMainListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundInvestMainListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row itself for bind; addView then attaches it when
    // asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fund_invest_main_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundInvestMainListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.fund_code_tv;
      TextView fundCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (fundCodeTv == null) {
        break missingId;
      }

      id = R.id.fund_invest_btn;
      TextView fundInvestBtn = ViewBindings.findChildViewById(rootView, id);
      if (fundInvestBtn == null) {
        break missingId;
      }

      // For example, if fund_code_tv and fund_invest_btn are found but fund_name_tv is not, id
      // stays at fund_name_tv and the exception names it.
      id = R.id.fund_name_tv;
      TextView fundNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fundNameTv == null) {
        break missingId;
      }

      id = R.id.fund_percent_tv;
      TextView fundPercentTv = ViewBindings.findChildViewById(rootView, id);
      if (fundPercentTv == null) {
        break missingId;
      }

      id = R.id.fund_type_tv;
      TextView fundTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (fundTypeTv == null) {
        break missingId;
      }

      return new FundInvestMainListItemBinding((LinearLayout) rootView, fundCodeTv, fundInvestBtn,
          fundNameTv, fundPercentTv, fundTypeTv);
    }
    // Runs only after a break, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
