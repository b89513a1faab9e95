/*
 * Binds the act_reallocate_holdings layout to four fields: a ListContainerLayout, a LifeProgress,
 * a BaseTitle and a TextView. Both inflate overloads end in bind. bind looks the four up by id in
 * that order under a LinearLayout root and constructs the binding only when none is missing.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.ui.widget.LifeProgress;
import com.obdatro.imaster.widget.ListContainerLayout;

public final class ActReallocateHoldingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListContainerLayout holdingsStockList;

  @NonNull
  public final LifeProgress lifeProgressbar;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvAddStock;

  /**
   * Private, and bind is its only caller, which guarantees the four public fields are non-null.
   */
  private ActReallocateHoldingsBinding(@NonNull LinearLayout rootView,
      @NonNull ListContainerLayout holdingsStockList, @NonNull LifeProgress lifeProgressbar,
      @NonNull BaseTitle title, @NonNull TextView tvAddStock) {
    this.rootView = rootView;
    this.holdingsStockList = holdingsStockList;
    this.lifeProgressbar = lifeProgressbar;
    this.title = title;
    this.tvAddStock = tvAddStock;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActReallocateHoldingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActReallocateHoldingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the call return the inflated root rather than parent, which
    // bind needs. The addView below attaches it only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.act_reallocate_holdings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActReallocateHoldingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null from any lookup jumps past the constructor call to the throw, with id naming that
    // view; for example, the message names life_progressbar if only that view is absent.
    missingId: {
      id = R.id.holdings_stock_list;
      ListContainerLayout holdingsStockList = ViewBindings.findChildViewById(rootView, id);
      if (holdingsStockList == null) {
        break missingId;
      }

      id = R.id.life_progressbar;
      LifeProgress lifeProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (lifeProgressbar == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_add_stock;
      TextView tvAddStock = ViewBindings.findChildViewById(rootView, id);
      if (tvAddStock == null) {
        break missingId;
      }

      return new ActReallocateHoldingsBinding((LinearLayout) rootView, holdingsStockList,
          lifeProgressbar, title, tvAddStock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
