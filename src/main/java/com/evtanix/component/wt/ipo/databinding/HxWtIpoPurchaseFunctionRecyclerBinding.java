/*
 * Inflates the hx_wt_ipo_purchase_function_recycler layout and holds typed references to its root,
 * a PurchaseFunctionViewRecycler, and to the HXUIRecyclerView inside it. Both inflate overloads
 * end in bind. bind does the single lookup and then either builds the binding or throws an error
 * that names the absent ID.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.ipo.purchase.view.function.PurchaseFunctionViewRecycler;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.plat.android.R;

public final class HxWtIpoPurchaseFunctionRecyclerBinding implements ViewBinding {
  @NonNull
  private final PurchaseFunctionViewRecycler rootView;

  @NonNull
  public final HXUIRecyclerView recyclerView;

  /**
   * Private, so instances come only from bind, which has already checked that the recycler view
   * was found.
   */
  private HxWtIpoPurchaseFunctionRecyclerBinding(@NonNull PurchaseFunctionViewRecycler rootView,
      @NonNull HXUIRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public PurchaseFunctionViewRecycler getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoPurchaseFunctionRecyclerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoPurchaseFunctionRecyclerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams for the root, but attaching
    // waits for the check below. When attachToParent is true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_function_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseFunctionRecyclerBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.recycler_view;
      HXUIRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a
      // PurchaseFunctionViewRecycler.
      return new HxWtIpoPurchaseFunctionRecyclerBinding((PurchaseFunctionViewRecycler) rootView,
          recyclerView);
    }
    // Reached only by the break above, so id still holds R.id.recycler_view and getResourceName
    // turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
