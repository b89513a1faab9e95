/*
 * Binds the page_wt_bond_trading_quotation_reply_multi_select layout. An HXUILinearLayout root
 * holds the text view btn_quotation_reply, the check box cb_all, the edit field et_code_input, an
 * HXUIBondTradingOurInfo widget and a query view. inflate builds the tree and calls bind. bind
 * resolves the five ids one after another and throws a NullPointerException with the first missing
 * id's resource name. A binding returned by bind has all five fields set.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingOurInfo;
import com.evtanix.lib.hxui.widget.basic.HXUICheckBox;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class PageWtBondTradingQuotationReplyMultiSelectBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView btnQuotationReply;

  @NonNull
  public final HXUICheckBox cbAll;

  @NonNull
  public final HXUIEditText etCodeInput;

  @NonNull
  public final HXUIBondTradingOurInfo ourInfo;

  @NonNull
  public final HXBaseQueryView queryView;

  /**
   * Private, so the only way to get an instance is through bind after every lookup has succeeded.
   */
  private PageWtBondTradingQuotationReplyMultiSelectBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView btnQuotationReply, @NonNull HXUICheckBox cbAll,
      @NonNull HXUIEditText etCodeInput, @NonNull HXUIBondTradingOurInfo ourInfo,
      @NonNull HXBaseQueryView queryView) {
    this.rootView = rootView;
    this.btnQuotationReply = btnQuotationReply;
    this.cbAll = cbAll;
    this.etCodeInput = etCodeInput;
    this.ourInfo = ourInfo;
    this.queryView = queryView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBondTradingQuotationReplyMultiSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingQuotationReplyMultiSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_quotation_reply_multi_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBondTradingQuotationReplyMultiSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order is btn_quotation_reply, cb_all, et_code_input, our_info, query_view. If cb_all and
    // query_view are both missing, the message names cb_all, because the break comes before
    // query_view is looked up.
    missingId: {
      id = R.id.btn_quotation_reply;
      HXUITextView btnQuotationReply = ViewBindings.findChildViewById(rootView, id);
      if (btnQuotationReply == null) {
        break missingId;
      }

      id = R.id.cb_all;
      HXUICheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.et_code_input;
      HXUIEditText etCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etCodeInput == null) {
        break missingId;
      }

      id = R.id.our_info;
      // findChildViewById returns the match typed as HXUIBondTradingOurInfo; a view of another
      // type under this id would fail at this assignment.
      HXUIBondTradingOurInfo ourInfo = ViewBindings.findChildViewById(rootView, id);
      if (ourInfo == null) {
        break missingId;
      }

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      // The cast requires an HXUILinearLayout root; any other root type throws ClassCastException.
      return new PageWtBondTradingQuotationReplyMultiSelectBinding((HXUILinearLayout) rootView,
          btnQuotationReply, cbAll, etCodeInput, ourInfo, queryView);
    }
    // Reached only by a break, so id is the first of the five ids whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
