/*
 * Binds a step input made of an edit text in a frame, minus and plus images each with a relative
 * layout, and an overlay text view. Unlike the other bindings, its only inflate method requires a
 * parent. The layout is inflated straight into that parent, and the parent itself becomes the root
 * that bind searches and getRoot returns. bind can also be called on any view that already holds
 * these seven ids; it checks them in declaration order before building the instance.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionModifyCostPriceStepInputViewBinding implements ViewBinding {
  /**
   * Typed as plain View and never cast: bind stores whatever view it was handed, which after
   * inflate is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final HXUIEditText etInput;

  @NonNull
  public final HXUIFrameLayout flInput;

  @NonNull
  public final HXUIImageView ivMinus;

  @NonNull
  public final HXUIImageView ivPlus;

  @NonNull
  public final HXUIRelativeLayout rlMinus;

  @NonNull
  public final HXUIRelativeLayout rlPlus;

  @NonNull
  public final HXUITextView tvOverlay;

  private HxWtTransactionModifyCostPriceStepInputViewBinding(@NonNull View rootView,
      @NonNull HXUIEditText etInput, @NonNull HXUIFrameLayout flInput,
      @NonNull HXUIImageView ivMinus, @NonNull HXUIImageView ivPlus,
      @NonNull HXUIRelativeLayout rlMinus, @NonNull HXUIRelativeLayout rlPlus,
      @NonNull HXUITextView tvOverlay) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.flInput = flInput;
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.rlMinus = rlMinus;
    this.rlPlus = rlPlus;
    this.tvOverlay = tvOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionModifyCostPriceStepInputViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with the message "parent" before any inflation,
    // since @NonNull alone does not stop a null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated content to parent, so
    // its views end up under parent.
    inflater.inflate(R.layout.hx_wt_transaction_modify_cost_price_step_input_view, parent);
    // Binding parent rather than the inflate result means the lookups search everything under
    // parent, including any children it held before.
    return bind(parent);
  }

  @NonNull
  public static HxWtTransactionModifyCostPriceStepInputViewBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id, which the exception reports.
    int id;
    missingId: {
      // If the overlay and the input are both absent, et_input is checked first and is the id the
      // exception names; tv_overlay, checked last, is reported only when the other six are
      // present.
      id = R.id.et_input;
      HXUIEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.fl_input;
      HXUIFrameLayout flInput = ViewBindings.findChildViewById(rootView, id);
      if (flInput == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      HXUIImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      HXUIImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.rl_minus;
      HXUIRelativeLayout rlMinus = ViewBindings.findChildViewById(rootView, id);
      if (rlMinus == null) {
        break missingId;
      }

      id = R.id.rl_plus;
      HXUIRelativeLayout rlPlus = ViewBindings.findChildViewById(rootView, id);
      if (rlPlus == null) {
        break missingId;
      }

      id = R.id.tv_overlay;
      HXUITextView tvOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tvOverlay == null) {
        break missingId;
      }

      // rootView goes in uncast, so any View type passes here, unlike the bindings whose root
      // field is a concrete layout class.
      return new HxWtTransactionModifyCostPriceStepInputViewBinding(rootView, etInput, flInput,
          ivMinus, ivPlus, rlMinus, rlPlus, tvOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
