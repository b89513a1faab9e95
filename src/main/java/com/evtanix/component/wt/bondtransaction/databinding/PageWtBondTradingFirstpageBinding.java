/*
 * Binds a tree built from page_wt_bond_trading_firstpage, whose HXUINestedScrollView root holds a
 * recycler list, a text view and a ppcj child. Unlike the other children, ppcj is exposed as its
 * own ItemBondTradeFirstpagePecjBinding rather than as a view. That nested binding is built by
 * handing the found view to ItemBondTradeFirstpagePecjBinding.bind.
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
import com.evtanix.lib.hxui.widget.basic.HXUINestedScrollView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class PageWtBondTradingFirstpageBinding implements ViewBinding {
  @NonNull
  private final HXUINestedScrollView rootView;

  @NonNull
  public final ItemBondTradeFirstpagePecjBinding ppcj;

  @NonNull
  public final HXUIRecyclerView rvList;

  @NonNull
  public final HXUITextView tvOther;

  private PageWtBondTradingFirstpageBinding(@NonNull HXUINestedScrollView rootView,
      @NonNull ItemBondTradeFirstpagePecjBinding ppcj, @NonNull HXUIRecyclerView rvList,
      @NonNull HXUITextView tvOther) {
    this.rootView = rootView;
    this.ppcj = ppcj;
    this.rvList = rvList;
    this.tvOther = tvOther;
  }

  @Override
  @NonNull
  public HXUINestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBondTradingFirstpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingFirstpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_wt_bond_trading_firstpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBondTradingFirstpageBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.ppcj;
      // Looked up as a plain View, because the nested binding types the children of this subtree
      // itself.
      View ppcj = ViewBindings.findChildViewById(rootView, id);
      if (ppcj == null) {
        break missingId;
      }
      // Runs before rv_list and tv_other are looked up. Nothing here catches, so any exception
      // thrown by the nested bind passes out unchanged before a missing rv_list or tv_other could
      // be reported.
      ItemBondTradeFirstpagePecjBinding binding_ppcj = ItemBondTradeFirstpagePecjBinding.bind(ppcj);

      id = R.id.rv_list;
      HXUIRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_other;
      HXUITextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
        break missingId;
      }

      // The constructor receives the nested binding rather than the ppcj view. The root cast
      // throws ClassCastException if rootView is not an HXUINestedScrollView.
      return new PageWtBondTradingFirstpageBinding((HXUINestedScrollView) rootView, binding_ppcj,
          rvList, tvOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
