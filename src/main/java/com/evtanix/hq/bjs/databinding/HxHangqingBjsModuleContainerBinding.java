/*
 * Binds the hx_hangqing_bjs_module_container layout into typed fields: a linear layout holding
 * seven plain child views plus an included head section. bind looks up the children in a fixed
 * order and hands the head view to HxHangqingBjsHeadBinding.bind, so this binding owns a nested
 * binding for the head's three views. A missing view stops binding with an exception; a complete
 * set yields a binding whose fields are all final.
 */
package com.evtanix.hq.bjs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxHangqingBjsModuleContainerBinding implements ViewBinding {
  private final HXUILinearLayout rootView;

  public final View amountLayout;

  public final View bjsHot;

  public final View bjsIpo;

  public final View bjsKezhuanban;

  /**
   * Nested binding for the included head, built from the view found under R.id.head rather than
   * kept as a plain View.
   */
  public final HxHangqingBjsHeadBinding head;

  public final View tradeState;

  public final View tradeVolume;

  public final View zhangdie;

  private HxHangqingBjsModuleContainerBinding(HXUILinearLayout rootView,
      View amountLayout, View bjsHot, View bjsIpo,
      View bjsKezhuanban, HxHangqingBjsHeadBinding head,
      View tradeState, View tradeVolume, View zhangdie) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.bjsHot = bjsHot;
    this.bjsIpo = bjsIpo;
    this.bjsKezhuanban = bjsKezhuanban;
    this.head = head;
    this.tradeState = tradeState;
    this.tradeVolume = tradeVolume;
    this.zhangdie = zhangdie;
  }

  @Override
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  public static HxHangqingBjsModuleContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HxHangqingBjsModuleContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params suited to that parent, while
    // attachToParent alone decides whether it is added.
    View root = inflater.inflate(R.layout.hx_hangqing_bjs_module_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return HxHangqingBjsModuleContainerBinding.bind(root);
  }

  public static HxHangqingBjsModuleContainerBinding bind(View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.amount_layout;
      View amountLayout = rootView.findViewById(id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.bjs_hot;
      View bjsHot = rootView.findViewById(id);
      if (bjsHot == null) {
        break missingId;
      }

      id = R.id.bjs_ipo;
      View bjsIpo = rootView.findViewById(id);
      if (bjsIpo == null) {
        break missingId;
      }

      id = R.id.bjs_kezhuanban;
      View bjsKezhuanban = rootView.findViewById(id);
      if (bjsKezhuanban == null) {
        break missingId;
      }

      id = R.id.head;
      View head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }
      // If the head view lacks one of its own children, the nested bind throws with that child's
      // id rather than R.id.head, and the lookups below never run.
      HxHangqingBjsHeadBinding headBinding = HxHangqingBjsHeadBinding.bind(head);

      id = R.id.trade_state;
      View tradeState = rootView.findViewById(id);
      if (tradeState == null) {
        break missingId;
      }

      id = R.id.trade_volume;
      View tradeVolume = rootView.findViewById(id);
      if (tradeVolume == null) {
        break missingId;
      }

      id = R.id.zhangdie;
      View zhangdie = rootView.findViewById(id);
      if (zhangdie == null) {
        break missingId;
      }

      // The cast requires the layout's root to be an HXUIConstraintLayout's sibling type
      // HXUILinearLayout; any other root throws ClassCastException.
      return new HxHangqingBjsModuleContainerBinding((HXUILinearLayout) rootView, amountLayout,
          bjsHot, bjsIpo, bjsKezhuanban, headBinding, tradeState, tradeVolume, zhangdie);
    }
    // Lookups run in declared order, so when several views are absent only the earliest is named:
    // if both bjs_ipo and zhangdie are missing, the message carries the resource name of bjs_ipo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
