/*
 * Binds a title-row layout whose root is an HXUILinearLayout containing one required text view,
 * tvTitle. Either inflate overload inflates the layout and hands it to bind, or bind is called
 * directly on an existing view. bind looks up tvTitle by id and throws a NullPointerException
 * naming that id if it is absent; the private constructor only stores both views.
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

public final class HxWtTransactionFlashorderWithdrawalHoldingTitleItemElderBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView tvTitle;

  private HxWtTransactionFlashorderWithdrawalHoldingTitleItemElderBinding(
      @NonNull HXUILinearLayout rootView, @NonNull HXUITextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionFlashorderWithdrawalHoldingTitleItemElderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionFlashorderWithdrawalHoldingTitleItemElderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets LayoutInflater supply layout params; attaching happens below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_transaction_flashorder_withdrawal_holding_title_item_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionFlashorderWithdrawalHoldingTitleItemElderBinding bind(
      @NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block still sends a missing tv_title to the shared error
    // path, where id holds R.id.tv_title.
    missingId: {
      id = R.id.tv_title;
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an HXUILinearLayout.
      return new HxWtTransactionFlashorderWithdrawalHoldingTitleItemElderBinding(
          (HXUILinearLayout) rootView, tvTitle);
    }
    // For example, the message reads "Missing required view with ID: " followed by the package
    // name and :id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
