/*
 * Binds the fund_invest_end_list_item layout: an ImageView and five TextViews under a LinearLayout
 * root. inflate loads the row layout, attaches it to parent only when asked, and passes the root
 * to bind. bind finds the six views by id in order and builds the binding, or throws a
 * NullPointerException naming the first id it could not find.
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

/**
 * Fields are public and final, so callers set text and images on these views directly but cannot
 * swap the views themselves.
 */
public final class FundInvestEndListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView fundCodeTv;

  @NonNull
  public final TextView fundNameTv;

  @NonNull
  public final TextView fundStatusTv;

  @NonNull
  public final TextView investMoneyTv;

  @NonNull
  public final TextView investNumTv;

  private FundInvestEndListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIv,
      @NonNull TextView fundCodeTv, @NonNull TextView fundNameTv, @NonNull TextView fundStatusTv,
      @NonNull TextView investMoneyTv, @NonNull TextView investNumTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.fundCodeTv = fundCodeTv;
    this.fundNameTv = fundNameTv;
    this.fundStatusTv = fundStatusTv;
    this.investMoneyTv = investMoneyTv;
    this.investNumTv = investNumTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundInvestEndListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundInvestEndListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflated row, not parent, is returned and bound; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fund_invest_end_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundInvestEndListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.arrow_iv;
      // This is the one ImageView lookup; a view of another type under arrow_iv would fail the
      // cast at this assignment.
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

      id = R.id.fund_status_tv;
      TextView fundStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (fundStatusTv == null) {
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

      // Reached only when all six lookups returned non-null; the root itself must be a
      // LinearLayout for the cast to pass.
      return new FundInvestEndListItemBinding((LinearLayout) rootView, arrowIv, fundCodeTv,
          fundNameTv, fundStatusTv, investMoneyTv, investNumTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
