/*
 * Inflates or wraps the first-page settings layout and exposes its HXUILinearLayout root and its
 * HXUIRecyclerView child as typed fields. Both inflate overloads end in bind, which looks up the
 * one required child by id. The binding is built only if that child is present; otherwise bind
 * throws a NullPointerException naming the missing id.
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

public final class SystemconfigPageFirstPageSettingsBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIRecyclerView rlvSettingList;

  private SystemconfigPageFirstPageSettingsBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIRecyclerView rlvSettingList) {
    this.rootView = rootView;
    this.rlvSettingList = rlvSettingList;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemconfigPageFirstPageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemconfigPageFirstPageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view. The addView below
    // does the attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.systemconfig_page_first_page_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemconfigPageFirstPageSettingsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.rlv_setting_list;
      HXUIRecyclerView rlvSettingList = ViewBindings.findChildViewById(rootView, id);
      if (rlvSettingList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root view is not an HXUILinearLayout.
      return new SystemconfigPageFirstPageSettingsBinding((HXUILinearLayout) rootView,
          rlvSettingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
