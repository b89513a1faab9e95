/*
 * Inflates the own-side information dialog layout and binds its recycler view, negative action
 * text and title to public final fields. inflate passes the new tree to bind, which finds each id
 * under the root. bind throws a NullPointerException naming the first absent id, and otherwise
 * builds the binding through the private constructor with the root cast to HXUILinearLayout.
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
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * 己方信息弹窗 binding类
 */
public final class ComponentWtBondTradingOurInfoDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; all three child fields were found by searching under this view.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIRecyclerView rvOurInfo;

  @NonNull
  public final HXUITextView tvNegative;

  @NonNull
  public final HXUITextView tvTitle;

  private ComponentWtBondTradingOurInfoDialogBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIRecyclerView rvOurInfo, @NonNull HXUITextView tvNegative,
      @NonNull HXUITextView tvTitle) {
    this.rootView = rootView;
    this.rvOurInfo = rvOurInfo;
    this.tvNegative = tvNegative;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWtBondTradingOurInfoDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentWtBondTradingOurInfoDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added via parent.addView, so a null parent then
    // fails before bind.
    View root = inflater.inflate(R.layout.component_wt_bond_trading_our_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentWtBondTradingOurInfoDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // Checked first: with rv_our_info absent, tv_negative and tv_title are not looked up.
      id = R.id.rv_our_info;
      HXUIRecyclerView rvOurInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvOurInfo == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      HXUITextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root of another class fails the cast with
      // a ClassCastException.
      return new ComponentWtBondTradingOurInfoDialogBinding((HXUILinearLayout) rootView, rvOurInfo,
          tvNegative, tvTitle);
    }
    // id is the failed lookup's resource, resolved to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
