/*
 * Binds the hx_wt_ipo_purchase_dialog_result layout: an HXUIConstraintLayout root holding one
 * HXUIRecyclerView, published as recyclerView. The inflate overloads inflate the layout,
 * optionally attach it by hand, and then call bind. Bind looks up the child by id and builds the
 * binding. If the child is absent, bind throws a NullPointerException naming the resource instead
 * of returning a binding with a null field.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.plat.android.R;

public final class HxWtIpoPurchaseDialogResultBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIRecyclerView recyclerView;

  private HxWtIpoPurchaseDialogResultBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoPurchaseDialogResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoPurchaseDialogResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_dialog_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseDialogResultBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The id is stored before the lookup so that the code after the block can report which view
      // was missing.
      id = R.id.recycler_view;
      HXUIRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new HxWtIpoPurchaseDialogResultBinding((HXUIConstraintLayout) rootView, recyclerView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message,
    // so a missing child reads as a name ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
