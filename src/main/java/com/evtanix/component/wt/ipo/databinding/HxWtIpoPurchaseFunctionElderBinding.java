/*
 * Binds the hx_wt_ipo_purchase_function_elder layout: a PurchaseFunctionElderView root that holds
 * one HXUIRecyclerView, published as recyclerView. Inflating hands the view to bind. Bind finds
 * recycler_view among the root's descendants, then casts the root and wraps both. If the list is
 * missing, bind throws a NullPointerException with the id's resource name instead of returning a
 * partial binding.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.ipo.purchase.view.function.PurchaseFunctionElderView;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.plat.android.R;

public final class HxWtIpoPurchaseFunctionElderBinding implements ViewBinding {
  @NonNull
  private final PurchaseFunctionElderView rootView;

  @NonNull
  public final HXUIRecyclerView recyclerView;

  private HxWtIpoPurchaseFunctionElderBinding(@NonNull PurchaseFunctionElderView rootView,
      @NonNull HXUIRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public PurchaseFunctionElderView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoPurchaseFunctionElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoPurchaseFunctionElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, since attach is false. The addView after it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_function_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseFunctionElderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.recycler_view;
      HXUIRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast to PurchaseFunctionElderView comes after the lookup, so a wrong root type shows
      // up as ClassCastException only once recycler_view has been found.
      return new HxWtIpoPurchaseFunctionElderBinding((PurchaseFunctionElderView) rootView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
