/*
 * Binds an action bar layout with three text views, one each for the all, buy and sale actions,
 * under an HXUILinearLayout root. The root is stored both as the private rootView returned by
 * getRoot and as the public llAction field, so the two are the same object. inflate inflates
 * without attaching, optionally adds the view to the parent, and then calls bind. bind resolves
 * the three text views in order and throws if any is missing, naming the first one absent.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionWithdrawalAllElderBinding implements ViewBinding {
  /**
   * Refers to the same view as llAction.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Filled from the root itself, not from a lookup by ID.
   */
  @NonNull
  public final HXUILinearLayout llAction;

  @NonNull
  public final HXUITextView tvWithdrawalAll;

  @NonNull
  public final HXUITextView tvWithdrawalBuy;

  @NonNull
  public final HXUITextView tvWithdrawalSale;

  private HxWtTransactionWithdrawalAllElderBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUILinearLayout llAction, @NonNull HXUITextView tvWithdrawalAll,
      @NonNull HXUITextView tvWithdrawalBuy, @NonNull HXUITextView tvWithdrawalSale) {
    this.rootView = rootView;
    this.llAction = llAction;
    this.tvWithdrawalAll = tvWithdrawalAll;
    this.tvWithdrawalBuy = tvWithdrawalBuy;
    this.tvWithdrawalSale = tvWithdrawalSale;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionWithdrawalAllElderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root's layout_ attributes yield no layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionWithdrawalAllElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is left to the step below, so bind
    // always gets the layout root.
    View root = inflater.inflate(R.layout.hx_wt_transaction_withdrawal_all_elder, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionWithdrawalAllElderBinding bind(@NonNull View rootView) {
    // Holds whichever ID was tried last; the failure branch reads it to build the message.
    int id;
    missingId: {
      // The root layout itself serves as the action container.
      HXUILinearLayout llAction = (HXUILinearLayout) rootView;

      // Lookups run in this order (all, buy, sale), so when several are absent the error reports
      // the earliest one.
      id = R.id.tv_withdrawal_all;
      HXUITextView tvWithdrawalAll = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalAll == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_buy;
      HXUITextView tvWithdrawalBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalBuy == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal_sale;
      HXUITextView tvWithdrawalSale = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawalSale == null) {
        break missingId;
      }

      // Passes the root twice, once as the root and once as llAction.
      return new HxWtTransactionWithdrawalAllElderBinding((HXUILinearLayout) rootView, llAction,
          tvWithdrawalAll, tvWithdrawalBuy, tvWithdrawalSale);
    }
    // For example, if only tv_withdrawal_sale is missing, the first two lookups pass, id ends as
    // R.id.tv_withdrawal_sale, and that resource name is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
