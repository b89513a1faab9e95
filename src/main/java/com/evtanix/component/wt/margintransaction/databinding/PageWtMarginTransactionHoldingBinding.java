/*
 * Binds the layout page_wt_margin_transaction_holding, whose root is an
 * HXUIConsecutiveScrollerLayout. inflate builds the views and passes the root to bind. bind looks
 * up six children in a fixed order: layout_capital, which is wrapped in
 * ComponentMarginChicangPersonalCapitalBinding, then query_view, three radio buttons and a radio
 * group. The first missing id aborts the lookup and is reported by resource name in a
 * NullPointerException. Otherwise all six views go to the private constructor.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.basic.HXUIRadioButton;
import com.evtanix.lib.hxui.widget.basic.HXUIRadioGroup;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.plat.android.R;

/**
 * Instances come only from bind, and the fields are final, so each field refers to the view found
 * when bind ran.
 */
public final class PageWtMarginTransactionHoldingBinding implements ViewBinding {
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  /**
   * Holds a nested binding; the views inside layout_capital are reached through it rather than
   * through fields here.
   */
  @NonNull
  public final ComponentMarginChicangPersonalCapitalBinding layoutCapital;

  @NonNull
  public final HXBaseQueryView queryView;

  /**
   * Each radio button is found by its own id across the whole tree, so these fields are filled
   * whether or not the buttons sit inside tableHoldingGroup.
   */
  @NonNull
  public final HXUIRadioButton rbChicang;

  @NonNull
  public final HXUIRadioButton rbFinDebt;

  @NonNull
  public final HXUIRadioButton rbSloDebt;

  @NonNull
  public final HXUIRadioGroup tableHoldingGroup;

  private PageWtMarginTransactionHoldingBinding(@NonNull HXUIConsecutiveScrollerLayout rootView,
      @NonNull ComponentMarginChicangPersonalCapitalBinding layoutCapital,
      @NonNull HXBaseQueryView queryView, @NonNull HXUIRadioButton rbChicang,
      @NonNull HXUIRadioButton rbFinDebt, @NonNull HXUIRadioButton rbSloDebt,
      @NonNull HXUIRadioGroup tableHoldingGroup) {
    this.rootView = rootView;
    this.layoutCapital = layoutCapital;
    this.queryView = queryView;
    this.rbChicang = rbChicang;
    this.rbFinDebt = rbFinDebt;
    this.rbSloDebt = rbSloDebt;
    this.tableHoldingGroup = tableHoldingGroup;
  }

  /**
   * Returns the root with its concrete scroller type, so callers need no cast.
   */
  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtMarginTransactionHoldingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and the root element's layout_*
    // attributes get no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtMarginTransactionHoldingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's root; attaching is handled by
    // the check below.
    View root = inflater.inflate(R.layout.page_wt_margin_transaction_holding, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtMarginTransactionHoldingBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id that failed. The
    // return inside is reached only when all six views exist.
    missingId: {
      id = R.id.layout_capital;
      // Fetched as a plain View and then wrapped. Any exception from the nested bind propagates
      // directly and skips the handler below.
      View layoutCapital = ViewBindings.findChildViewById(rootView, id);
      if (layoutCapital == null) {
        break missingId;
      }
      ComponentMarginChicangPersonalCapitalBinding binding_layoutCapital = ComponentMarginChicangPersonalCapitalBinding.bind(layoutCapital);

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.rb_chicang;
      // A view with this id that is not an HXUIRadioButton throws ClassCastException at this
      // assignment, not the missing-id error.
      HXUIRadioButton rbChicang = ViewBindings.findChildViewById(rootView, id);
      if (rbChicang == null) {
        break missingId;
      }

      id = R.id.rb_fin_debt;
      HXUIRadioButton rbFinDebt = ViewBindings.findChildViewById(rootView, id);
      if (rbFinDebt == null) {
        break missingId;
      }

      id = R.id.rb_slo_debt;
      HXUIRadioButton rbSloDebt = ViewBindings.findChildViewById(rootView, id);
      if (rbSloDebt == null) {
        break missingId;
      }

      id = R.id.table_holding_group;
      HXUIRadioGroup tableHoldingGroup = ViewBindings.findChildViewById(rootView, id);
      if (tableHoldingGroup == null) {
        break missingId;
      }

      // The cast requires the root to be an HXUIConsecutiveScrollerLayout, or it throws
      // ClassCastException here.
      return new PageWtMarginTransactionHoldingBinding((HXUIConsecutiveScrollerLayout) rootView,
          binding_layoutCapital, queryView, rbChicang, rbFinDebt, rbSloDebt, tableHoldingGroup);
    }
    // For example, if rb_fin_debt is missing after rb_chicang was found, the message names
    // rb_fin_debt, because lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
