/*
 * Binds the hx_wt_onlinevoting_not_accumulation_item layout: an HXUIConstraintLayout root with
 * three HXUIRadioButtons, an HXUIRadioGroup, an HXUIRecyclerView and an HXUITextView, each kept as
 * a public final field. inflate creates the view tree and hands it to bind, which resolves all six
 * children by id before constructing the binding. The lookups follow a fixed order. The first
 * child that cannot be found stops them and is reported by resource name in a
 * NullPointerException, so no partly filled binding is ever returned.
 */
package com.evtanix.component.wt.onlinevoting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIRadioButton;
import com.evtanix.lib.hxui.widget.basic.HXUIRadioGroup;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtOnlinevotingNotAccumulationItemBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIRadioButton cbAgree;

  @NonNull
  public final HXUIRadioButton cbDisagree;

  @NonNull
  public final HXUIRadioButton cbGiveUp;

  @NonNull
  public final HXUIRadioGroup rgStatus;

  @NonNull
  public final HXUIRecyclerView rvNotAccumulationChild;

  @NonNull
  public final HXUITextView tvNotAccumulationTitle;

  private HxWtOnlinevotingNotAccumulationItemBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIRadioButton cbAgree, @NonNull HXUIRadioButton cbDisagree,
      @NonNull HXUIRadioButton cbGiveUp, @NonNull HXUIRadioGroup rgStatus,
      @NonNull HXUIRecyclerView rvNotAccumulationChild,
      @NonNull HXUITextView tvNotAccumulationTitle) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.cbDisagree = cbDisagree;
    this.cbGiveUp = cbGiveUp;
    this.rgStatus = rgStatus;
    this.rvNotAccumulationChild = rvNotAccumulationChild;
    this.tvNotAccumulationTitle = tvNotAccumulationTitle;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtOnlinevotingNotAccumulationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtOnlinevotingNotAccumulationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false still gives the root layout params from that parent.
    // addView then attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_onlinevoting_not_accumulation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtOnlinevotingNotAccumulationItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name
    int id;
    // Each step stores the id before searching, so a break out of this block leaves id pointing at
    // the child that was not found.
    missingId: {
      id = R.id.cb_agree;
      HXUIRadioButton cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.cb_disagree;
      HXUIRadioButton cbDisagree = ViewBindings.findChildViewById(rootView, id);
      if (cbDisagree == null) {
        break missingId;
      }

      id = R.id.cb_give_up;
      HXUIRadioButton cbGiveUp = ViewBindings.findChildViewById(rootView, id);
      if (cbGiveUp == null) {
        break missingId;
      }

      id = R.id.rg_status;
      HXUIRadioGroup rgStatus = ViewBindings.findChildViewById(rootView, id);
      if (rgStatus == null) {
        break missingId;
      }

      // The recycler view is checked fifth. A layout missing both rg_status and
      // rv_not_accumulation_child therefore reports only rg_status.
      id = R.id.rv_not_accumulation_child;
      HXUIRecyclerView rvNotAccumulationChild = ViewBindings.findChildViewById(rootView, id);
      if (rvNotAccumulationChild == null) {
        break missingId;
      }

      id = R.id.tv_not_accumulation_title;
      HXUITextView tvNotAccumulationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAccumulationTitle == null) {
        break missingId;
      }

      // This is reached only when all six children exist. The cast requires the layout root to be
      // an HXUIConstraintLayout.
      return new HxWtOnlinevotingNotAccumulationItemBinding((HXUIConstraintLayout) rootView, cbAgree,
          cbDisagree, cbGiveUp, rgStatus, rvNotAccumulationChild, tvNotAccumulationTitle);
    }
    // Example: with cb_disagree absent, the second check breaks. getResourceName turns that id
    // into its package:id/cb_disagree form for the message, and the four later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
