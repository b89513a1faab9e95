/*
 * Binds the hx_hangqing_layout_multi_stock_kline_zoom layout, whose ZoomToolBar root doubles as
 * klineZoom, together with its zoom_down and zoom_up containers. inflate creates the layout and
 * passes its root to bind. bind casts the root and then finds both children by id, so one binding
 * gives typed access to the whole toolbar.
 */
package com.evtanix.selfstock.multistock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.biz_selfstock.multistock.stocklist.ZoomToolBar;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxHangqingLayoutMultiStockKlineZoomBinding implements ViewBinding {
  @NonNull
  private final ZoomToolBar rootView;

  /**
   * Same object as rootView, exposed publicly under the toolbar's own name.
   */
  @NonNull
  public final ZoomToolBar klineZoom;

  @NonNull
  public final HXUILinearLayout zoomDown;

  @NonNull
  public final HXUILinearLayout zoomUp;

  private HxHangqingLayoutMultiStockKlineZoomBinding(@NonNull ZoomToolBar rootView,
      @NonNull ZoomToolBar klineZoom, @NonNull HXUILinearLayout zoomDown,
      @NonNull HXUILinearLayout zoomUp) {
    this.rootView = rootView;
    this.klineZoom = klineZoom;
    this.zoomDown = zoomDown;
    this.zoomUp = zoomUp;
  }

  @Override
  @NonNull
  public ZoomToolBar getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingLayoutMultiStockKlineZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingLayoutMultiStockKlineZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the check below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_hangqing_layout_multi_stock_kline_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingLayoutMultiStockKlineZoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // even if both children exist.
      ZoomToolBar klineZoom = (ZoomToolBar) rootView;

      id = R.id.zoom_down;
      HXUILinearLayout zoomDown = rootView.findViewById(id);
      if (zoomDown == null) {
        break missingId;
      }

      id = R.id.zoom_up;
      HXUILinearLayout zoomUp = rootView.findViewById(id);
      if (zoomUp == null) {
        break missingId;
      }

      return new HxHangqingLayoutMultiStockKlineZoomBinding((ZoomToolBar) rootView, klineZoom,
          zoomDown, zoomUp);
    }
    // id still holds whichever of zoom_down or zoom_up was looked up last, and that is the one
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
