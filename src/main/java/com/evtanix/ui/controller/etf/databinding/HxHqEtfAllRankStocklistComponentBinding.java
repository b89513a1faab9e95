/*
 * Binds the all-rank stock list layout, rooted in an HqETFAllRankListComponent, to its one
 * ListComponent child. Both inflate overloads end in bind. bind throws naming list_component when
 * that child is absent; otherwise it casts the root and wraps both views.
 */
package com.evtanix.ui.controller.etf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.listview.ListComponent;
import com.evtanix.hq.etf.view.HqETFAllRankListComponent;
import com.evtanix.plat.android.R;

public final class HxHqEtfAllRankStocklistComponentBinding implements ViewBinding {
  @NonNull
  private final HqETFAllRankListComponent rootView;

  @NonNull
  public final ListComponent listComponent;

  private HxHqEtfAllRankStocklistComponentBinding(@NonNull HqETFAllRankListComponent rootView,
      @NonNull ListComponent listComponent) {
    this.rootView = rootView;
    this.listComponent = listComponent;
  }

  @Override
  @NonNull
  public HqETFAllRankListComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqEtfAllRankStocklistComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqEtfAllRankStocklistComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the layout root rather than the parent, so the cast
    // in bind applies to the right view. The parent only provides layout parameters, and addView
    // needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_hq_etf_all_rank_stocklist_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqEtfAllRankStocklistComponentBinding bind(@NonNull View rootView) {
    int id = R.id.list_component;
    // View.findViewById also matches the root itself, not just its descendants.
    ListComponent listComponent = rootView.findViewById(id);
    if (listComponent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new HxHqEtfAllRankStocklistComponentBinding((HqETFAllRankListComponent) rootView,
        listComponent);
  }
}
