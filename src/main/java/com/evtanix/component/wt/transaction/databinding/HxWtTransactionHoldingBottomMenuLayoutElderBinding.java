/*
 * Keeps typed references to the views of the elder bottom-menu layout: top, divider and bottom
 * HXUIView items, two HXUITextView items, and an HXUILinearLayout root also exposed as llAction.
 * Instances come only from bind, reached directly or through either inflate overload. Bind rejects
 * any view tree that lacks one of the five required children.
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
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionHoldingBottomMenuLayoutElderBinding implements ViewBinding {
     /**
      * The root view of this binding.
      */
     @NonNull
     private final HXUILinearLayout rootView;

     @NonNull
     public final HXUIView bottom;

     @NonNull
     public final HXUIView divider;

     /**
      * Not looked up separately: bind assigns the root itself here, so llAction and getRoot return
      * one object.
      */
     @NonNull
     public final HXUILinearLayout llAction;

     @NonNull
     public final HXUIView top;

     @NonNull
     public final HXUITextView tvBatchSale;

     @NonNull
     public final HXUITextView tvViewClearedStocks;

  private HxWtTransactionHoldingBottomMenuLayoutElderBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIView bottom, @NonNull HXUIView divider, @NonNull HXUILinearLayout llAction,
      @NonNull HXUIView top, @NonNull HXUITextView tvBatchSale,
      @NonNull HXUITextView tvViewClearedStocks) {
      this.rootView = rootView;
      this.bottom = bottom;
      this.divider = divider;
      this.llAction = llAction;
      this.top = top;
      this.tvBatchSale = tvBatchSale;
      this.tvViewClearedStocks = tvViewClearedStocks;
  }

  @Override
  @NonNull
   public HXUILinearLayout getRoot() {
    // Returns the root typed as HXUILinearLayout, narrowing the View type that ViewBinding
    // declares.
    return rootView;
  }

   /**
    * Inflates HxWtTransactionHoldingBottomMenuLayoutElderBinding from layout file.
    */
   @NonNull
   public static HxWtTransactionHoldingBottomMenuLayoutElderBinding inflate(
       @NonNull LayoutInflater inflater) {
      // Inflates without a parent, so the caller must attach the returned root itself.
      return inflate(inflater, null, false);
   }

   /**
    * Inflates HxWtTransactionHoldingBottomMenuLayoutElderBinding from layout file, optionally attaching it to the parent.
    */
   @NonNull
   public static HxWtTransactionHoldingBottomMenuLayoutElderBinding inflate(
       @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Attach is passed as false so inflate returns the new root instead of the parent; the
      // parent, when non-null, only shapes the root's layout parameters. Calling with
      // attachToParent true and a null parent fails at addView.
      View root = inflater.inflate(R.layout.hx_wt_transaction_holding_bottom_menu_layout_elder, parent, false);
      if (attachToParent) {
      parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Binds the Views from root into a new instance of HxWtTransactionHoldingBottomMenuLayoutElderBinding.
    */
   @NonNull
   public static HxWtTransactionHoldingBottomMenuLayoutElderBinding bind(@NonNull View rootView) {
    int id;
      // The labeled block lets any failed lookup jump straight to the error path, with id still
      // holding the id just tried. If bottom and divider exist but top does not, id is R.id.top
      // when the block is left.
      missingId: {
      id = R.id.bottom;
      HXUIView bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
    break missingId;
      }

      id = R.id.divider;
      HXUIView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
    break missingId;
      }

      // Cast before the remaining lookups; it throws ClassCastException if the inflated root is
      // not an HXUILinearLayout.
      HXUILinearLayout llAction = (HXUILinearLayout) rootView;

      id = R.id.top;
      HXUIView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
    break missingId;
      }

      id = R.id.tv_batch_sale;
      HXUITextView tvBatchSale = ViewBindings.findChildViewById(rootView, id);
      if (tvBatchSale == null) {
    break missingId;
      }

      id = R.id.tv_view_cleared_stocks;
      HXUITextView tvViewClearedStocks = ViewBindings.findChildViewById(rootView, id);
      if (tvViewClearedStocks == null) {
    break missingId;
      }

      return new HxWtTransactionHoldingBottomMenuLayoutElderBinding((HXUILinearLayout) rootView,
          bottom, divider, llAction, top, tvBatchSale, tvViewClearedStocks);
    }
    // Turns the numeric id into its resource name so the NullPointerException says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
