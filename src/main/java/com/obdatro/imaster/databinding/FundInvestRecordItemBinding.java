/*
 * Binds the fund_invest_record_item layout: an ImageView and three TextViews under a LinearLayout
 * root. inflate loads it, attaches it to parent only on request, and hands the root to bind. bind
 * finds the four views in order and either constructs the binding or throws a NullPointerException
 * naming the first missing id.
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

public final class FundInvestRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView fundCodeTv;

  @NonNull
  public final TextView fundInvestStatusTv;

  @NonNull
  public final TextView fundNameTv;

  private FundInvestRecordItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIv,
      @NonNull TextView fundCodeTv, @NonNull TextView fundInvestStatusTv,
      @NonNull TextView fundNameTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.fundCodeTv = fundCodeTv;
    this.fundInvestStatusTv = fundInvestStatusTv;
    this.fundNameTv = fundNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundInvestRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundInvestRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so LayoutInflater returns the item root rather than parent; when
    // attachToParent is true, the addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.fund_invest_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundInvestRecordItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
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

      id = R.id.fund_invest_status_tv;
      TextView fundInvestStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (fundInvestStatusTv == null) {
        break missingId;
      }

      id = R.id.fund_name_tv;
      TextView fundNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fundNameTv == null) {
        break missingId;
      }

      // Every lookup above has passed, so all four arguments are non-null; the cast requires the
      // layout root to be a LinearLayout.
      return new FundInvestRecordItemBinding((LinearLayout) rootView, arrowIv, fundCodeTv,
          fundInvestStatusTv, fundNameTv);
    }
    // Reached only through a break; for a missing fund_name_tv, the message ends with a name of
    // the form package:id/fund_name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
