/*
 * Keeps typed references to the elder account-type row: an HXUILinearLayout root holding an
 * HXUIImageView, an HXStockPositionView and an HXUITextView. Bind is reached from either inflate
 * overload, and the elder account and other-elder account bindings also call it on the included
 * container they locate. It requires all three children before calling the private constructor.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.margintransaction.holding.view.HXStockPositionView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionHoldingComponentAccountTypeElderBinding implements ViewBinding {
     /**
      * The root view of this binding.
      */
     @NonNull
     private final HXUILinearLayout rootView;

     @NonNull
     public final HXUIImageView ivAccountType;

     /**
      * Declared as HXStockPositionView; if the layout puts a different view type at this id, the
      * assignment in bind throws ClassCastException.
      */
     @NonNull
     public final HXStockPositionView positionView;

     @NonNull
     public final HXUITextView tvAccountType;

  /**
   * Private, so instances exist only after bind has found every required view.
   */
  private HxWtTransactionHoldingComponentAccountTypeElderBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivAccountType, @NonNull HXStockPositionView positionView,
      @NonNull HXUITextView tvAccountType) {
      this.rootView = rootView;
      this.ivAccountType = ivAccountType;
      this.positionView = positionView;
      this.tvAccountType = tvAccountType;
  }

  @Override
  @NonNull
   public HXUILinearLayout getRoot() {
    return rootView;
  }

   /**
    * Inflates HxWtTransactionHoldingComponentAccountTypeElderBinding from layout file.
    */
   @NonNull
   public static HxWtTransactionHoldingComponentAccountTypeElderBinding inflate(
       @NonNull LayoutInflater inflater) {
      // Shorthand for inflating without a parent; the caller must attach the returned root itself.
      return inflate(inflater, null, false);
   }

   /**
    * Inflates HxWtTransactionHoldingComponentAccountTypeElderBinding from layout file, optionally attaching it to the parent.
    */
   @NonNull
   public static HxWtTransactionHoldingComponentAccountTypeElderBinding inflate(
       @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater never attaches, so the returned view is the layout root. The parent, if
      // non-null, only shapes the root's layout parameters, and attachToParent true with a null
      // parent fails at addView.
      View root = inflater.inflate(R.layout.hx_wt_transaction_holding_component_account_type_elder, parent, false);
      if (attachToParent) {
      parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Binds the Views from root into a new instance of HxWtTransactionHoldingComponentAccountTypeElderBinding.
    */
   @NonNull
   public static HxWtTransactionHoldingComponentAccountTypeElderBinding bind(@NonNull View rootView) {
    int id;
      // Each lookup writes its id first, so a break leaves the id that failed. If iv_account_type
      // is absent, id holds R.id.iv_account_type and the other two lookups are skipped.
      missingId: {
      id = R.id.iv_account_type;
      HXUIImageView ivAccountType = ViewBindings.findChildViewById(rootView, id);
      if (ivAccountType == null) {
    break missingId;
      }

      id = R.id.position_view;
      HXStockPositionView positionView = ViewBindings.findChildViewById(rootView, id);
      if (positionView == null) {
    break missingId;
      }

      id = R.id.tv_account_type;
      HXUITextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
    break missingId;
      }

      // The root is cast only after all three lookups succeed; a root that is not an
      // HXUILinearLayout throws ClassCastException.
      return new HxWtTransactionHoldingComponentAccountTypeElderBinding((HXUILinearLayout) rootView,
          ivAccountType, positionView, tvAccountType);
    }
    // Reached only by a break; the missing view's resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
