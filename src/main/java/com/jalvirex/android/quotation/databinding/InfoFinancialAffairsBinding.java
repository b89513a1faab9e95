/*
 * Binds a financial section made of a LinearLayout with an inner layout and three finance tables
 * for cash flow, debt and profit. inflate creates the section and passes it to bind. bind looks up
 * the four children in order and builds the binding only when all are found. Callers fill each
 * table through its field, and the tables are fixed at binding time and belong to that one view
 * tree.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.views.SimpleFinanceTable;

public final class InfoFinancialAffairsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentInfoFinancialAffairsLl;

  @NonNull
  public final SimpleFinanceTable sftCashFlow;

  @NonNull
  public final SimpleFinanceTable sftDebt;

  @NonNull
  public final SimpleFinanceTable sftProfit;

  /**
   * Private. Instances come only from bind, after each table has passed its null check.
   */
  private InfoFinancialAffairsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentInfoFinancialAffairsLl,
      @NonNull SimpleFinanceTable sftCashFlow, @NonNull SimpleFinanceTable sftDebt,
      @NonNull SimpleFinanceTable sftProfit) {
    this.rootView = rootView;
    this.fragmentInfoFinancialAffairsLl = fragmentInfoFinancialAffairsLl;
    this.sftCashFlow = sftCashFlow;
    this.sftDebt = sftDebt;
    this.sftProfit = sftProfit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoFinancialAffairsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the section detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoFinancialAffairsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only shapes the layout params. addView below
    // attaches it on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.info_financial_affairs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoFinancialAffairsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the missing view. If both
    // sft_debt and sft_profit are absent, sft_debt is reported because it is checked first.
    missingId: {
      id = R.id.fragment_info_financial_affairs_ll;
      LinearLayout fragmentInfoFinancialAffairsLl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoFinancialAffairsLl == null) {
        break missingId;
      }

      id = R.id.sft_cashFlow;
      // Because the lookup is generic, a view of another class under this id throws a
      // ClassCastException on assignment.
      SimpleFinanceTable sftCashFlow = ViewBindings.findChildViewById(rootView, id);
      if (sftCashFlow == null) {
        break missingId;
      }

      id = R.id.sft_debt;
      SimpleFinanceTable sftDebt = ViewBindings.findChildViewById(rootView, id);
      if (sftDebt == null) {
        break missingId;
      }

      id = R.id.sft_profit;
      SimpleFinanceTable sftProfit = ViewBindings.findChildViewById(rootView, id);
      if (sftProfit == null) {
        break missingId;
      }

      return new InfoFinancialAffairsBinding((LinearLayout) rootView,
          fragmentInfoFinancialAffairsLl, sftCashFlow, sftDebt, sftProfit);
    }
    // Turns the id into its resource name, so the exception states which table or layout is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
