/*
 * Binds the bond trading home page layout, whose root is an HXUIRelativeLayout, to its recycler
 * view. The inflate overloads create the layout and hand its root to bind. bind checks that the
 * recycler child exists before it builds the holder.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.plat.android.R;

public final class PageWtBondTradingHomePageBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUIRecyclerView rvBondList;

  private PageWtBondTradingHomePageBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUIRecyclerView rvBondList) {
    this.rootView = rootView;
    this.rvBondList = rvBondList;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBondTradingHomePageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left early by break when the child is missing. Falling out of it leads
    // to the exception below.
    missingId: {
      id = R.id.rv_bond_list;
      HXUIRecyclerView rvBondList = ViewBindings.findChildViewById(rootView, id);
      if (rvBondList == null) {
        break missingId;
      }

      // A root of any type other than HXUIRelativeLayout fails here with ClassCastException.
      return new PageWtBondTradingHomePageBinding((HXUIRelativeLayout) rootView, rvBondList);
    }
    // The resource name of the missing id makes the message readable, rather than showing a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PageWtBondTradingHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout's root. The optional attach is
    // done explicitly on the next lines.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
