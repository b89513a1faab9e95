/*
 * Binds the hx_hangqing_cbond_stocklist layout, whose root is a CbondStockListComponent, and
 * exposes its nested ListComponent. inflate delegates to bind, which finds that child by id and
 * throws a NullPointerException naming the id when it is absent.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.listview.ListComponent;
import com.evtanix.hq.uicomponent.convertiblebond.bondlist.CbondStockListComponent;
import com.evtanix.plat.android.R;

/**
 * Layout binding for {@link com.evtanix.hq.uicomponent.convertiblebond.bondlist.CbondStockListComponent}.
 */
public final class HxHangqingCbondStocklistBinding implements ViewBinding {
  /**
   * Set once by the private constructor; getRoot hands back this same object on every call.
   */
  @NonNull
  private final CbondStockListComponent rootView;

  @NonNull
  public final ListComponent listComponent;

  private HxHangqingCbondStocklistBinding(@NonNull CbondStockListComponent rootView,
      @NonNull ListComponent listComponent) {
    this.rootView = rootView;
    this.listComponent = listComponent;
  }

  @Override
  @NonNull
  public CbondStockListComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingCbondStocklistBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingCbondStocklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_hangqing_cbond_stocklist, parent, false);
    // parent is dereferenced only on this branch, so it must be non-null whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingCbondStocklistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      id = R.id.list_component;
      ListComponent listComponent = rootView.findViewById(id);
      if (listComponent == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root of any other class fails with
      // ClassCastException even though list_component was found.
      return new HxHangqingCbondStocklistBinding((CbondStockListComponent) rootView,
          listComponent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
