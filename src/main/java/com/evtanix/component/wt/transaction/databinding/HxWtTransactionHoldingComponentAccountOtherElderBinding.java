/*
 * Binds the elder variant of the other-account layout. It nests an account-type section bound with
 * the elder account-type binding and a capital section bound with the other-elder capital-info
 * binding. Both inflate overloads pass the inflated tree to bind, which finds each section's
 * container by id, binds it, and hands both nested bindings to the private constructor.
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
import com.evtanix.plat.android.R;

public final class HxWtTransactionHoldingComponentAccountOtherElderBinding implements ViewBinding {
     /**
      * The root view of this binding.
      */
     @NonNull
     private final HXUILinearLayout rootView;

     /**
      * Shares the elder account-type binding with the elder account layout, so that section must
      * hold the same required views.
      */
     @NonNull
     public final HxWtTransactionHoldingComponentAccountTypeElderBinding layoutAccountType;

     /**
      * Nested binding for the container at R.id.layout_capital, produced by the other-elder
      * capital-info binding.
      */
     @NonNull
     public final HxWtTransactionHoldingComponentCapitalInfoOtherElderBinding layoutCapital;

  private HxWtTransactionHoldingComponentAccountOtherElderBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HxWtTransactionHoldingComponentAccountTypeElderBinding layoutAccountType,
      @NonNull HxWtTransactionHoldingComponentCapitalInfoOtherElderBinding layoutCapital) {
      this.rootView = rootView;
      this.layoutAccountType = layoutAccountType;
      this.layoutCapital = layoutCapital;
  }

  @Override
  @NonNull
   public HXUILinearLayout getRoot() {
    return rootView;
  }

   /**
    * Inflates HxWtTransactionHoldingComponentAccountOtherElderBinding from layout file.
    */
   @NonNull
   public static HxWtTransactionHoldingComponentAccountOtherElderBinding inflate(
       @NonNull LayoutInflater inflater) {
      // Equivalent to calling the three-argument overload with a null parent and no attaching.
      return inflate(inflater, null, false);
   }

   /**
    * Inflates HxWtTransactionHoldingComponentAccountOtherElderBinding from layout file, optionally attaching it to the parent.
    */
   @NonNull
   public static HxWtTransactionHoldingComponentAccountOtherElderBinding inflate(
       @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false, so inflate returns the layout root and the parent, when given, only
      // supplies layout parameters. Attaching a null parent is not possible, since addView is
      // called on it.
      View root = inflater.inflate(R.layout.hx_wt_transaction_holding_component_account_other_elder, parent, false);
      if (attachToParent) {
      parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Binds the Views from root into a new instance of HxWtTransactionHoldingComponentAccountOtherElderBinding.
    */
   @NonNull
   public static HxWtTransactionHoldingComponentAccountOtherElderBinding bind(@NonNull View rootView) {
    int id;
      // Each id is stored in id before its lookup, so a break reports the container that was just
      // searched. For example, a missing layout_account_type stops here before layout_capital is
      // tried.
      missingId: {
      id = R.id.layout_account_type;
      View layoutAccountType = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountType == null) {
    break missingId;
      }
      HxWtTransactionHoldingComponentAccountTypeElderBinding binding_layoutAccountType = HxWtTransactionHoldingComponentAccountTypeElderBinding.bind(layoutAccountType);

      id = R.id.layout_capital;
      View layoutCapital = ViewBindings.findChildViewById(rootView, id);
      if (layoutCapital == null) {
    break missingId;
      }
      // Exceptions from the nested bind skip the missing-id handler and reach the caller
      // unchanged.
      HxWtTransactionHoldingComponentCapitalInfoOtherElderBinding binding_layoutCapital = HxWtTransactionHoldingComponentCapitalInfoOtherElderBinding.bind(layoutCapital);

      // Casts the root only after both sections are bound; a root of another type throws
      // ClassCastException.
      return new HxWtTransactionHoldingComponentAccountOtherElderBinding((HXUILinearLayout) rootView,
          binding_layoutAccountType, binding_layoutCapital);
    }
    // Converts the missing container's id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
