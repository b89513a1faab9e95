/*
 * Binds a layout whose root is an HqETFPlatesListComponent holding a single ListComponent child.
 * inflate builds the tree and can attach it to a parent. bind finds the child by id and casts the
 * given view to the root type, throwing with the id's resource name if the child is absent.
 */
package com.evtanix.ui.controller.etf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.listview.ListComponent;
import com.evtanix.hq.etf.view.HqETFPlatesListComponent;
import com.evtanix.plat.android.R;

public final class HxHqEtfPopularPlatesStocklistComponentBinding implements ViewBinding {
  @NonNull
  private final HqETFPlatesListComponent rootView;

  @NonNull
  public final ListComponent listComponent;

  private HxHqEtfPopularPlatesStocklistComponentBinding(
      @NonNull HqETFPlatesListComponent rootView, @NonNull ListComponent listComponent) {
    this.rootView = rootView;
    this.listComponent = listComponent;
  }

  @Override
  @NonNull
  public HqETFPlatesListComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqEtfPopularPlatesStocklistComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqEtfPopularPlatesStocklistComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the new root. When attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.hx_hq_etf_popular_plates_stocklist_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqEtfPopularPlatesStocklistComponentBinding bind(@NonNull View rootView) {
    // Set before the lookup so that, on the break path, the exception can name the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.list_component;
      ListComponent listComponent = (ListComponent) rootView.findViewById(id);
      if (listComponent == null) {
        break missingId;
      }

      // The cast happens only after the child is found, so a wrong root type shows up as
      // ClassCastException rather than as the missing-id error.
      return new HxHqEtfPopularPlatesStocklistComponentBinding((HqETFPlatesListComponent) rootView,
          listComponent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
