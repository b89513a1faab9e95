/*
 * Binds the backtest history tip dialog layout: a LinearLayout root holding a SimpleArrowView,
 * title and data TextViews, a risk TextView and cancel and confirm TextViews. inflate builds the
 * tree and calls bind, which resolves the six children by id in declaration order, starting with
 * the arrow view. All six must be present. The first one missing stops bind with a
 * NullPointerException carrying its resource name, and no partial binding is returned.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.fund.R;
import com.obdatro.business.fund.widget.SimpleArrowView;

public final class FundDialogTipBacktestHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById is generic, so the found view is assigned as SimpleArrowView, and a view of
   * another class under that id would throw ClassCastException at the assignment in bind.
   */
  @NonNull
  public final SimpleArrowView backHistoryArrowView;

  @NonNull
  public final TextView backTestHistoryDataTv;

  @NonNull
  public final TextView fundCancelTv;

  @NonNull
  public final TextView fundConfirmTv;

  @NonNull
  public final TextView fundRiskTv;

  @NonNull
  public final TextView tipBackTitleTv;

  private FundDialogTipBacktestHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleArrowView backHistoryArrowView, @NonNull TextView backTestHistoryDataTv,
      @NonNull TextView fundCancelTv, @NonNull TextView fundConfirmTv, @NonNull TextView fundRiskTv,
      @NonNull TextView tipBackTitleTv) {
    this.rootView = rootView;
    this.backHistoryArrowView = backHistoryArrowView;
    this.backTestHistoryDataTv = backTestHistoryDataTv;
    this.fundCancelTv = fundCancelTv;
    this.fundConfirmTv = fundConfirmTv;
    this.fundRiskTv = fundRiskTv;
    this.tipBackTitleTv = tipBackTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundDialogTipBacktestHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent, so the root carries no container layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundDialogTipBacktestHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout params only; attaching is done by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fund_dialog_tip_backtest_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundDialogTipBacktestHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.back_history_arrow_view;
      SimpleArrowView backHistoryArrowView = ViewBindings.findChildViewById(rootView, id);
      if (backHistoryArrowView == null) {
        break missingId;
      }

      id = R.id.back_test_history_data_tv;
      TextView backTestHistoryDataTv = ViewBindings.findChildViewById(rootView, id);
      if (backTestHistoryDataTv == null) {
        break missingId;
      }

      id = R.id.fund_cancel_tv;
      TextView fundCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (fundCancelTv == null) {
        break missingId;
      }

      id = R.id.fund_confirm_tv;
      TextView fundConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (fundConfirmTv == null) {
        break missingId;
      }

      id = R.id.fund_risk_tv;
      TextView fundRiskTv = ViewBindings.findChildViewById(rootView, id);
      if (fundRiskTv == null) {
        break missingId;
      }

      id = R.id.tip_back_title_tv;
      TextView tipBackTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (tipBackTitleTv == null) {
        break missingId;
      }

      // Only reached when all six lookups succeeded; the root is cast to LinearLayout, throwing
      // ClassCastException for other root types.
      return new FundDialogTipBacktestHistoryBinding((LinearLayout) rootView, backHistoryArrowView,
          backTestHistoryDataTv, fundCancelTv, fundConfirmTv, fundRiskTv, tipBackTitleTv);
    }
    // The resource name lookup turns the failing id into readable text for the message; for
    // example, an absent cancel view yields the name of fund_cancel_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
