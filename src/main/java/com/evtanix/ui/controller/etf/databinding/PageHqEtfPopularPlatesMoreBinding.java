/*
 * Binds the page_hq_etf_popular_plates_more layout, whose root is a HqETFPopularPlatesMorePage,
 * and exposes a scroll view plus a nested binding for the stock list component inside it. inflate
 * creates the view tree and, when asked, adds it to the parent itself. Both inflate overloads lead
 * into bind, which looks up every required child and fails fast, naming the first one it cannot
 * find.
 */
package com.evtanix.ui.controller.etf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.listview.ListNestedScrollView;
import com.evtanix.hq.etf.page.HqETFPopularPlatesMorePage;
import com.evtanix.plat.android.R;

public final class PageHqEtfPopularPlatesMoreBinding implements ViewBinding {
  @NonNull
  private final HqETFPopularPlatesMorePage rootView;

  @NonNull
  public final HxHqEtfPopularPlatesStocklistComponentBinding hqEtfStockListComponent;

  @NonNull
  public final ListNestedScrollView scrollView;

  private PageHqEtfPopularPlatesMoreBinding(@NonNull HqETFPopularPlatesMorePage rootView,
      @NonNull HxHqEtfPopularPlatesStocklistComponentBinding hqEtfStockListComponent,
      @NonNull ListNestedScrollView scrollView) {
    this.rootView = rootView;
    this.hqEtfStockListComponent = hqEtfStockListComponent;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public HqETFPopularPlatesMorePage getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHqEtfPopularPlatesMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHqEtfPopularPlatesMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns the new view rather than the parent; with
    // attachToParent true the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.page_hq_etf_popular_plates_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHqEtfPopularPlatesMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.hq_etf_stock_list_component;
      View hqEtfStockListComponent = rootView.findViewById(id);
      if (hqEtfStockListComponent == null) {
        break missingId;
      }
      // The found child is handed to the component's own bind, so the nested binding is built
      // before the scroll view is looked up.
      HxHqEtfPopularPlatesStocklistComponentBinding binding_hqEtfStockListComponent = HxHqEtfPopularPlatesStocklistComponentBinding.bind(hqEtfStockListComponent);

      id = R.id.scroll_view;
      ListNestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      return new PageHqEtfPopularPlatesMoreBinding((HqETFPopularPlatesMorePage) rootView, binding_hqEtfStockListComponent, scrollView);
    }
    // Reached only through a break, with id still holding the lookup that failed: for example
    // R.id.scroll_view when the component was found but the scroll view was not, which
    // getResourceName turns into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
