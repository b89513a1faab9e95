/*
 * Binds a linear action bar layout made of three text views, one each for the all, buy and sale
 * actions. The root HXUILinearLayout is kept twice: as the private root behind getRoot and as the
 * public llAction field, and both refer to the same object. inflate inflates without attaching,
 * optionally adds the root to a parent, and passes it to bind. bind checks the three text views in
 * order and throws, naming the first ID it cannot find.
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

public final class HxWtTransactionWithdrawalAllBinding implements ViewBinding {
  /**
   * Same object as llAction once bind returns.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * Not looked up by ID; it is the root view cast to HXUILinearLayout.
   */
  @NonNull
  public final HXUILinearLayout llAction;

  @NonNull
  public final HXUITextView tvWithdrawalAll;

  @NonNull
  public final HXUITextView tvWithdrawalBuy;

  @NonNull
  public final HXUITextView tvWithdrawalSale;

  private HxWtTransactionWithdrawalAllBinding(@NonNull HXUILinearLayout rootView,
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
  public static HxWtTransactionWithdrawalAllBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionWithdrawalAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflated root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.hx_wt_transaction_withdrawal_all, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionWithdrawalAllBinding bind(@NonNull View rootView) {
    // Records the ID of each lookup before it runs, so the throw below can name the view that was
    // missing.
    int id;
    missingId: {
      // The root layout itself serves as the action container.
      HXUILinearLayout llAction = (HXUILinearLayout) rootView;

      // The child lookup skips the root, which is why llAction is taken from the root directly and
      // only the text views are searched for.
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

      // The root is cast a second time for the rootView parameter; a non-HXUILinearLayout root
      // would already have failed at the earlier cast.
      return new HxWtTransactionWithdrawalAllBinding((HXUILinearLayout) rootView, llAction,
          tvWithdrawalAll, tvWithdrawalBuy, tvWithdrawalSale);
    }
    // For example, a missing tv_withdrawal_buy leaves id at R.id.tv_withdrawal_buy, so the message
    // ends with "<package>:id/tv_withdrawal_buy".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
