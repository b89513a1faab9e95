/*
 * Binds the popular-ETF container layout, whose root is an HkPopularETFContainer. It holds a
 * recycler view and an included status layout. The status layout is exposed as its own nested
 * binding built by that class's bind, not as a raw view. bind checks net_problem first, binds it,
 * and then checks rv_module. An absent id ends in a NullPointerException naming it.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.hkus.etf.hk.subpage.HkPopularETFContainer;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.plat.android.R;

public final class HxHangqingHkEtfPopularContainerBinding implements ViewBinding {
  @NonNull
  private final HkPopularETFContainer rootView;

  @NonNull
  public final HxHangqingLayoutHkUsPageStatusBinding netProblem;

  @NonNull
  public final HXUIRecyclerView rvModule;

  private HxHangqingHkEtfPopularContainerBinding(@NonNull HkPopularETFContainer rootView,
      @NonNull HxHangqingLayoutHkUsPageStatusBinding netProblem,
      @NonNull HXUIRecyclerView rvModule) {
    this.rootView = rootView;
    this.netProblem = netProblem;
    this.rvModule = rvModule;
  }

  @Override
  @NonNull
  public HkPopularETFContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHkEtfPopularContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHkEtfPopularContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_hangqing_hk_etf_popular_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHkEtfPopularContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.net_problem;
      // Here only the presence of the included root is checked. Its inner views are left to the
      // nested binding.
      View netProblem = rootView.findViewById(id);
      if (netProblem == null) {
        break missingId;
      }
      // Runs before rv_module is looked up, so any exception from the nested bind ends binding
      // before the recycler view is checked.
      HxHangqingLayoutHkUsPageStatusBinding binding_netProblem = HxHangqingLayoutHkUsPageStatusBinding.bind(netProblem);

      id = R.id.rv_module;
      HXUIRecyclerView rvModule = (HXUIRecyclerView) rootView.findViewById(id);
      if (rvModule == null) {
        break missingId;
      }

      // The nested binding is stored, not the bare included view.
      return new HxHangqingHkEtfPopularContainerBinding((HkPopularETFContainer) rootView,
          binding_netProblem, rvModule);
    }
    // For example, with net_problem absent, id still holds that value, and the message ends with
    // "id/net_problem".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
