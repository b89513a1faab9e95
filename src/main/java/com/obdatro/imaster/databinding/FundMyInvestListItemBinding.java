/*
 * Gives typed access to the arrow ImageView and the four TextViews of the fund_my_invest_list_item
 * layout under its LinearLayout root. inflate builds the layout and hands its root to bind, which
 * checks the five IDs in turn and either returns a holder with all fields set or throws naming the
 * first ID it did not find.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class FundMyInvestListItemBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout; bind casts the given root to that type only after its
   * lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView fundCodeTv;

  @NonNull
  public final TextView fundNameTv;

  @NonNull
  public final TextView investMoneyTv;

  @NonNull
  public final TextView investNumTv;

  private FundMyInvestListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIv,
      @NonNull TextView fundCodeTv, @NonNull TextView fundNameTv, @NonNull TextView investMoneyTv,
      @NonNull TextView investNumTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.fundCodeTv = fundCodeTv;
    this.fundNameTv = fundNameTv;
    this.investMoneyTv = investMoneyTv;
    this.investNumTv = investNumTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundMyInvestListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundMyInvestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is given; the parent only supplies layout
    // parameters, and attaching is left to the next lines.
    View root = inflater.inflate(R.layout.fund_my_invest_list_item, parent, false);
    if (attachToParent) {
      // Reached only for attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundMyInvestListItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up: if arrow_iv and fund_code_tv resolve but fund_name_tv does
    // not, it is R.id.fund_name_tv when the block is left, and that name is reported.
    int id;
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.fund_code_tv;
      TextView fundCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (fundCodeTv == null) {
        break missingId;
      }

      id = R.id.fund_name_tv;
      TextView fundNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fundNameTv == null) {
        break missingId;
      }

      id = R.id.invest_money_tv;
      TextView investMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (investMoneyTv == null) {
        break missingId;
      }

      id = R.id.invest_num_tv;
      TextView investNumTv = ViewBindings.findChildViewById(rootView, id);
      if (investNumTv == null) {
        break missingId;
      }

      return new FundMyInvestListItemBinding((LinearLayout) rootView, arrowIv, fundCodeTv,
          fundNameTv, investMoneyTv, investNumTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
