/*
 * Wraps a layout whose root is a StockAdsorbentLayout and whose one required child is an
 * HXUITabView found by the navi_bar id. Inflation and binding follow one path: inflate builds the
 * tree detached and attaches it when asked, then bind resolves the child and fails fast with the
 * resource name if it is absent.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.listview.stockList.StockAdsorbentLayout;
import com.evtanix.lib.hxui.widget.HXUITabView;
import com.evtanix.plat.android.R;

public final class HxHangqingHkStocklistTitleBinding implements ViewBinding {
  @NonNull
  private final StockAdsorbentLayout rootView;

  @NonNull
  public final HXUITabView naviBar;

  private HxHangqingHkStocklistTitleBinding(@NonNull StockAdsorbentLayout rootView,
      @NonNull HXUITabView naviBar) {
    this.rootView = rootView;
    this.naviBar = naviBar;
  }

  @Override
  @NonNull
  public StockAdsorbentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHkStocklistTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout attributes on the XML root element are not applied to the
    // returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHkStocklistTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_hangqing_hk_stocklist_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHkStocklistTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.navi_bar;
      HXUITabView naviBar = rootView.findViewById(id);
      if (naviBar == null) {
        break missingId;
      }

      // Reached only when naviBar was found. The root must be a StockAdsorbentLayout or the cast
      // throws.
      return new HxHangqingHkStocklistTitleBinding((StockAdsorbentLayout) rootView, naviBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
