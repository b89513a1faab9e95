/*
 * Binds the system config page layout: the HXUILinearLayout root, also exposed as
 * systemConfigLayout, and the HXUIRecyclerView child systemConfigList. Both inflate overloads end
 * in bind, which casts the root and looks up the list by id. The binding is built only if the list
 * exists; otherwise a NullPointerException names the missing id.
 */
package com.evtanix.systemconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class SystemconfigPageSystemConfigBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUILinearLayout systemConfigLayout;

  @NonNull
  public final HXUIRecyclerView systemConfigList;

  private SystemconfigPageSystemConfigBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUILinearLayout systemConfigLayout,
      @NonNull HXUIRecyclerView systemConfigList) {
    this.rootView = rootView;
    this.systemConfigLayout = systemConfigLayout;
    this.systemConfigList = systemConfigList;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemconfigPageSystemConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemconfigPageSystemConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view. The addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.systemconfig_page_system_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemconfigPageSystemConfigBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // Casting the root instead of searching for it makes systemConfigLayout the same object that
      // getRoot() returns. A root of another type fails here with ClassCastException.
      HXUILinearLayout systemConfigLayout = (HXUILinearLayout) rootView;

      id = R.id.system_config_list;
      HXUIRecyclerView systemConfigList = ViewBindings.findChildViewById(rootView, id);
      if (systemConfigList == null) {
        break missingId;
      }

      return new SystemconfigPageSystemConfigBinding((HXUILinearLayout) rootView,
          systemConfigLayout, systemConfigList);
    }
    // This line is reached only through the break, with id still set to R.id.system_config_list,
    // the single required lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
