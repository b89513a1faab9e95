/*
 * Binds the act_gznhg_transaction_choose layout to seven typed views under a LinearLayout root: a
 * BaseTitleWithProgress, a LinearLayout, two RadioButtons, a MyPullToRefreshListView and two
 * TextViews. Callers reach bind either directly or through inflate, which inflates the layout
 * first. bind walks the ids in a fixed order and builds the binding only when all seven exist;
 * otherwise it throws for the first missing one. The fields are final, so one instance stays tied
 * to one view tree.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitleWithProgress;
import com.obdatro.imaster.widget.MyPullToRefreshListView;

public final class ActGznhgTransactionChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseTitleWithProgress baseTitleWithProgress;

  /**
   * A plain LinearLayout child, separate from the root even though both have the same type.
   */
  @NonNull
  public final LinearLayout noTransactionLayout;

  /**
   * tabHuMarket and tabShenMarket are separate RadioButtons; bind requires both, in that order.
   */
  @NonNull
  public final RadioButton tabHuMarket;

  @NonNull
  public final RadioButton tabShenMarket;

  @NonNull
  public final MyPullToRefreshListView transactionDataList;

  @NonNull
  public final TextView tvTenRateTitle;

  @NonNull
  public final TextView tvValueName;

  private ActGznhgTransactionChooseBinding(@NonNull LinearLayout rootView,
      @NonNull BaseTitleWithProgress baseTitleWithProgress,
      @NonNull LinearLayout noTransactionLayout, @NonNull RadioButton tabHuMarket,
      @NonNull RadioButton tabShenMarket,
      @NonNull MyPullToRefreshListView transactionDataList, @NonNull TextView tvTenRateTitle,
      @NonNull TextView tvValueName) {
    this.rootView = rootView;
    this.baseTitleWithProgress = baseTitleWithProgress;
    this.noTransactionLayout = noTransactionLayout;
    this.tabHuMarket = tabHuMarket;
    this.tabShenMarket = tabShenMarket;
    this.transactionDataList = transactionDataList;
    this.tvTenRateTitle = tvTenRateTitle;
    this.tvValueName = tvValueName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGznhgTransactionChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view is neither attached nor given LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGznhgTransactionChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so parent only shapes LayoutParams
    // and the addView below does the attaching. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.act_gznhg_transaction_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGznhgTransactionChooseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // First of seven ordered checks. Example: if tab_hu_market and tv_value_name are both
      // absent, the block breaks at tab_hu_market, the third check, and tv_value_name is never
      // looked up.
      id = R.id.baseTitleWithProgress;
      BaseTitleWithProgress baseTitleWithProgress = ViewBindings.findChildViewById(rootView, id);
      if (baseTitleWithProgress == null) {
        break missingId;
      }

      id = R.id.no_transaction_layout;
      LinearLayout noTransactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (noTransactionLayout == null) {
        break missingId;
      }

      id = R.id.tab_hu_market;
      RadioButton tabHuMarket = ViewBindings.findChildViewById(rootView, id);
      if (tabHuMarket == null) {
        break missingId;
      }

      id = R.id.tab_shen_market;
      RadioButton tabShenMarket = ViewBindings.findChildViewById(rootView, id);
      if (tabShenMarket == null) {
        break missingId;
      }

      id = R.id.transaction_data_list;
      MyPullToRefreshListView transactionDataList = ViewBindings.findChildViewById(rootView, id);
      if (transactionDataList == null) {
        break missingId;
      }

      id = R.id.tv_ten_rate_title;
      TextView tvTenRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTenRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_value_name;
      TextView tvValueName = ViewBindings.findChildViewById(rootView, id);
      if (tvValueName == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ActGznhgTransactionChooseBinding((LinearLayout) rootView, baseTitleWithProgress,
          noTransactionLayout, tabHuMarket, tabShenMarket, transactionDataList, tvTenRateTitle,
          tvValueName);
    }
    // Converts the id to a readable name such as com.obdatro.imaster:id/tab_shen_market for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
