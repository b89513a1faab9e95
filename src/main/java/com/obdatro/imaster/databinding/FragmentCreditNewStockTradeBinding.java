/*
 * Binds the fragment_credit_new_stock_trade layout: a tab layout, a title view, a FrameLayout
 * container and a tip TextView under a LinearLayout root. Both inflate overloads end in bind,
 * which finds the four children by id and throws naming the first one that is absent.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;

public final class FragmentCreditNewStockTradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final CTradeTitleView title;

  /**
   * FrameLayout; bind only checks that a view with this id exists under the root, whatever it
   * holds.
   */
  @NonNull
  public final FrameLayout tradeFragmentContainer;

  @NonNull
  public final TextView tvTip;

  private FragmentCreditNewStockTradeBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTabLayout tabLayout, @NonNull CTradeTitleView title,
      @NonNull FrameLayout tradeFragmentContainer, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.title = title;
    this.tradeFragmentContainer = tradeFragmentContainer;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditNewStockTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditNewStockTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the root is added with addView, so parent
    // must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_credit_new_stock_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditNewStockTradeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its id is then reported in the exception.
    int id;
    // Checks run tab layout, title, container, tip; if only the tip is missing, the three earlier
    // lookups succeed and id is tv_tip when the block is left.
    missingId: {
      id = R.id.tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      CTradeTitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trade_fragment_container;
      FrameLayout tradeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (tradeFragmentContainer == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds, so a root of another
      // type ends in ClassCastException, not in the missing-view message.
      return new FragmentCreditNewStockTradeBinding((LinearLayout) rootView, tabLayout, title,
          tradeFragmentContainer, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
