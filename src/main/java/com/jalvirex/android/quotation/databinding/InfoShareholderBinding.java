/*
 * Gives typed access to the six child views of the info_shareholder layout. The inflate overloads
 * build the tree from R.layout.info_shareholder and pass its root to bind. bind resolves the views
 * by id in order, casts the root to LinearLayout and stores everything in final fields through the
 * private constructor. A layout that lacks any of the ids, or whose root is not a LinearLayout,
 * yields no binding at all.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.views.ListInScrollView;

public final class InfoShareholderBinding implements ViewBinding {
  /**
   * Root of the tree; every public field points at a view inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fragmentInfoShareholderFlowA;

  @NonNull
  public final LinearLayout fragmentInfoShareholderLl;

  @NonNull
  public final TextView fragmentInfoShareholderNumberOfShareholders;

  @NonNull
  public final TextView fragmentInfoShareholderPerCapitaHoldings;

  /**
   * The view with R.id.fragment_info_shareholder_ten_lv must be a ListInScrollView, or the generic
   * result of findChildViewById fails with ClassCastException when it is assigned.
   */
  @NonNull
  public final ListInScrollView fragmentInfoShareholderTenLv;

  @NonNull
  public final TextView fragmentInfoShareholderTotalShareCapital;

  /**
   * Private, so only bind creates instances, and only after all six lookups have returned non-null
   * views.
   */
  private InfoShareholderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fragmentInfoShareholderFlowA,
      @NonNull LinearLayout fragmentInfoShareholderLl,
      @NonNull TextView fragmentInfoShareholderNumberOfShareholders,
      @NonNull TextView fragmentInfoShareholderPerCapitaHoldings,
      @NonNull ListInScrollView fragmentInfoShareholderTenLv,
      @NonNull TextView fragmentInfoShareholderTotalShareCapital) {
    this.rootView = rootView;
    this.fragmentInfoShareholderFlowA = fragmentInfoShareholderFlowA;
    this.fragmentInfoShareholderLl = fragmentInfoShareholderLl;
    this.fragmentInfoShareholderNumberOfShareholders = fragmentInfoShareholderNumberOfShareholders;
    this.fragmentInfoShareholderPerCapitaHoldings = fragmentInfoShareholderPerCapitaHoldings;
    this.fragmentInfoShareholderTenLv = fragmentInfoShareholderTenLv;
    this.fragmentInfoShareholderTotalShareCapital = fragmentInfoShareholderTotalShareCapital;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given LayoutParams from a
   * parent.
   */
  @NonNull
  public static InfoShareholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false keeps the returned view as the layout root instead of
   * parent. When parent is given, it still shapes the root's LayoutParams, and addView attaches
   * the root afterwards. attachToParent true needs a non-null parent.
   */
  @NonNull
  public static InfoShareholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info_shareholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoShareholderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // Worked case: if fragment_info_shareholder_per_capita_holdings is absent, the first three
    // lookups succeed and the fourth returns null. The break leaves id at that value for the error
    // below, and the last two ids are never looked up.
    missingId: {
      id = R.id.fragment_info_shareholder_flow_a;
      TextView fragmentInfoShareholderFlowA = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoShareholderFlowA == null) {
        break missingId;
      }

      id = R.id.fragment_info_shareholder_ll;
      LinearLayout fragmentInfoShareholderLl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoShareholderLl == null) {
        break missingId;
      }

      id = R.id.fragment_info_shareholder_number_of_shareholders;
      TextView fragmentInfoShareholderNumberOfShareholders = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoShareholderNumberOfShareholders == null) {
        break missingId;
      }

      id = R.id.fragment_info_shareholder_per_capita_holdings;
      TextView fragmentInfoShareholderPerCapitaHoldings = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoShareholderPerCapitaHoldings == null) {
        break missingId;
      }

      id = R.id.fragment_info_shareholder_ten_lv;
      ListInScrollView fragmentInfoShareholderTenLv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoShareholderTenLv == null) {
        break missingId;
      }

      id = R.id.fragment_info_shareholder_total_share_capital;
      TextView fragmentInfoShareholderTotalShareCapital = ViewBindings.findChildViewById(rootView, id);
      if (fragmentInfoShareholderTotalShareCapital == null) {
        break missingId;
      }

      return new InfoShareholderBinding((LinearLayout) rootView, fragmentInfoShareholderFlowA,
          fragmentInfoShareholderLl, fragmentInfoShareholderNumberOfShareholders,
          fragmentInfoShareholderPerCapitaHoldings, fragmentInfoShareholderTenLv,
          fragmentInfoShareholderTotalShareCapital);
    }
    // Turns the numeric id into its package:id/entry name so the message is readable; the
    // exception thrown is a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
