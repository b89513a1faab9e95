/*
 * Binds the all-rank container layout, whose root is an HqETFAllRankContainer holding a nested
 * scroll view and an included stock-list layout. bind first finds the included view by id and
 * hands it to HxHqEtfAllRankStocklistComponentBinding.bind, so that binding resolves the included
 * layout's children. bind then finds the scroll view. A missing id at this level throws, naming
 * that id.
 */
package com.evtanix.ui.controller.etf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.listview.ListNestedScrollView;
import com.evtanix.hq.etf.page.HqETFAllRankContainer;
import com.evtanix.plat.android.R;

public final class PageHqEtfAllRankMoreContainerBinding implements ViewBinding {
  @NonNull
  private final HqETFAllRankContainer rootView;

  /**
   * Holds the included layout's binding, not the included view itself.
   */
  @NonNull
  public final HxHqEtfAllRankStocklistComponentBinding hxHqRankListComponent;

  @NonNull
  public final ListNestedScrollView hxHqRankScrollView;

  private PageHqEtfAllRankMoreContainerBinding(@NonNull HqETFAllRankContainer rootView,
      @NonNull HxHqEtfAllRankStocklistComponentBinding hxHqRankListComponent,
      @NonNull ListNestedScrollView hxHqRankScrollView) {
    this.rootView = rootView;
    this.hxHqRankListComponent = hxHqRankListComponent;
    this.hxHqRankScrollView = hxHqRankScrollView;
  }

  @Override
  @NonNull
  public HqETFAllRankContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHqEtfAllRankMoreContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHqEtfAllRankMoreContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_hq_etf_all_rank_more_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHqEtfAllRankMoreContainerBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.hx_hq_rank_list_component;
      // Found as a plain View because only the binding built from it is stored.
      View hxHqRankListComponent = rootView.findViewById(id);
      if (hxHqRankListComponent == null) {
        break missingId;
      }
      // The nested bind runs before the scroll view is checked, so anything it throws propagates
      // out before this layout's remaining lookup.
      HxHqEtfAllRankStocklistComponentBinding binding_hxHqRankListComponent = HxHqEtfAllRankStocklistComponentBinding.bind(hxHqRankListComponent);

      id = R.id.hx_hq_rank_scroll_view;
      ListNestedScrollView hxHqRankScrollView = (ListNestedScrollView) rootView.findViewById(id);
      if (hxHqRankScrollView == null) {
        break missingId;
      }

      // The root is cast last; a root of another type throws ClassCastException.
      return new PageHqEtfAllRankMoreContainerBinding((HqETFAllRankContainer) rootView,
          binding_hxHqRankListComponent, hxHqRankScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
