/*
 * Binds R.layout.fm_no_repay_contract. Inflation hands the root to bind, which looks up, in this
 * order, a PullToRefreshScrollView, an InScrollViewListView and a CTradeTitleView. It then stores
 * them with the LinearLayout root in final fields. A missing view ends bind with a
 * NullPointerException carrying the resource name of the first ID not found, so a constructed
 * instance never holds a null view.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.handmark.pulltorefreshmain.library.PullToRefreshScrollView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;
import com.obdatro.imaster.widget.InScrollViewListView;

public final class FmNoRepayContractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshScrollView pullToScrollView;

  @NonNull
  public final InScrollViewListView repayContractLv;

  /**
   * The field name copies R.id.title. The lookup searches every descendant of the root, so if the
   * ID repeats in the layout, the first match found is the one bound.
   */
  @NonNull
  public final CTradeTitleView title;

  private FmNoRepayContractBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshScrollView pullToScrollView,
      @NonNull InScrollViewListView repayContractLv, @NonNull CTradeTitleView title) {
    this.rootView = rootView;
    this.pullToScrollView = pullToScrollView;
    this.repayContractLv = repayContractLv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmNoRepayContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmNoRepayContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params resolve against it. The root is added
    // afterwards only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fm_no_repay_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmNoRepayContractBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.pull_to_scroll_view;
      PullToRefreshScrollView pullToScrollView = ViewBindings.findChildViewById(rootView, id);
      if (pullToScrollView == null) {
        break missingId;
      }

      id = R.id.repay_contract_lv;
      InScrollViewListView repayContractLv = ViewBindings.findChildViewById(rootView, id);
      if (repayContractLv == null) {
        break missingId;
      }

      id = R.id.title;
      CTradeTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FmNoRepayContractBinding((LinearLayout) rootView, pullToScrollView, repayContractLv,
          title);
    }
    // Reached only through a break. id is the constant of the failed lookup; with only the list
    // missing it is R.id.repay_contract_lv, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
