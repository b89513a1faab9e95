/*
 * Binds the hx_hangqing_item_hk_popular_etf_module layout, whose root is a RelativeLayout holding
 * a divider, a title text view and two HXUIRecyclerView lists. The inflate methods create the
 * tree, and bind resolves the four children by ID. bind either returns a complete binding or
 * throws with the name of the first child not found.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxHangqingItemHkPopularEtfModuleBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout; bind casts the inflated root to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HXUIView divide;

  @NonNull
  public final HXUITextView moduleName;

  @NonNull
  public final HXUIRecyclerView rvIndexName;

  @NonNull
  public final HXUIRecyclerView rvSpecificEtf;

  /**
   * Reached only from bind, once all four lookups have returned non-null views.
   */
  private HxHangqingItemHkPopularEtfModuleBinding(@NonNull RelativeLayout rootView,
      @NonNull HXUIView divide, @NonNull HXUITextView moduleName,
      @NonNull HXUIRecyclerView rvIndexName, @NonNull HXUIRecyclerView rvSpecificEtf) {
    this.rootView = rootView;
    this.divide = divide;
    this.moduleName = moduleName;
    this.rvIndexName = rvIndexName;
    this.rvSpecificEtf = rvSpecificEtf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingItemHkPopularEtfModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingItemHkPopularEtfModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the new root. Passing
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.hx_hangqing_item_hk_popular_etf_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingItemHkPopularEtfModuleBinding bind(@NonNull View rootView) {
    // Set before each lookup; the failure path reads it to build the message.
    int id;
    missingId: {
      id = R.id.divide;
      HXUIView divide = rootView.findViewById(id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.module_name;
      HXUITextView moduleName = rootView.findViewById(id);
      if (moduleName == null) {
        break missingId;
      }

      // rv_index_name is checked before rv_specific_etf, so if both are missing, the message names
      // rv_index_name.
      id = R.id.rv_index_name;
      HXUIRecyclerView rvIndexName = rootView.findViewById(id);
      if (rvIndexName == null) {
        break missingId;
      }

      id = R.id.rv_specific_etf;
      HXUIRecyclerView rvSpecificEtf = rootView.findViewById(id);
      if (rvSpecificEtf == null) {
        break missingId;
      }

      // ClassCastException results if the layout's root is not a RelativeLayout.
      return new HxHangqingItemHkPopularEtfModuleBinding((RelativeLayout) rootView, divide,
          moduleName, rvIndexName, rvSpecificEtf);
    }
    // Only a break reaches here; getResourceName converts the stored integer ID into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
