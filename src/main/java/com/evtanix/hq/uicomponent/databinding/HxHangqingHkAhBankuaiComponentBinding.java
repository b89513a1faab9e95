/*
 * Wraps the A-H block component layout and gives typed access to its indicator, stock list and
 * empty-tip views. Both inflate overloads end in bind, and callers can also call bind on a view
 * they already hold. bind looks up each child by id once and stores it in a final field. A missing
 * child stops binding with a NullPointerException that names its id. A root that is not a
 * GangGuAhComponent fails at the cast.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.view.HotBlockRecyclerView;
import com.evtanix.android.view.IndicatorLayout;
import com.evtanix.hq.uicomponent.hkus.ah.GangGuAhComponent;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHkAhBankuaiComponentBinding implements ViewBinding {
  @NonNull
  private final GangGuAhComponent rootView;

  @NonNull
  public final IndicatorLayout indicator;

  @NonNull
  public final HotBlockRecyclerView rvAhStockList;

  @NonNull
  public final HXUITextView tvEmptyTip;

  private HxHangqingHkAhBankuaiComponentBinding(@NonNull GangGuAhComponent rootView,
      @NonNull IndicatorLayout indicator, @NonNull HotBlockRecyclerView rvAhStockList,
      @NonNull HXUITextView tvEmptyTip) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.rvAhStockList = rvAhStockList;
    this.tvEmptyTip = tvEmptyTip;
  }

  @Override
  @NonNull
  public GangGuAhComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHkAhBankuaiComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container resolves the layout root's layout parameters, and nothing
    // gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHkAhBankuaiComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of the parent, while a non-null
    // parent still supplies layout parameters. Attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.hx_hangqing_hk_ah_bankuai_component, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHkAhBankuaiComponentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.indicator;
      IndicatorLayout indicator = (IndicatorLayout) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.rv_ah_stock_list;
      HotBlockRecyclerView rvAhStockList = (HotBlockRecyclerView) rootView.findViewById(id);
      if (rvAhStockList == null) {
        break missingId;
      }

      id = R.id.tv_empty_tip;
      HXUITextView tvEmptyTip = (HXUITextView) rootView.findViewById(id);
      if (tvEmptyTip == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view.
      return new HxHangqingHkAhBankuaiComponentBinding((GangGuAhComponent) rootView, indicator,
          rvAhStockList, tvEmptyTip);
    }
    // getResourceName gives the full package:type/entry name. For example, if tv_empty_tip is
    // absent, the message ends with "id/tv_empty_tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
