/*
 * Binds a biometric account-list layout with an HXUIRelativeLayout root, holding a button, a plain
 * divider view, a recycler view and a text view, all found by id. tab1layout is not looked up; it
 * is the root cast again, so tab1layout and getRoot return the same view. inflate creates the
 * layout detached, optionally attaches it, then calls bind. bind throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class WtloginBiometricAccountListBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUIButton btnBindsure;

  @NonNull
  public final View centerDivider;

  @NonNull
  public final HXUIRecyclerView rvBindList;

  @NonNull
  public final HXUIRelativeLayout tab1layout;

  @NonNull
  public final HXUITextView tipTxtName;

  private WtloginBiometricAccountListBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUIButton btnBindsure, @NonNull View centerDivider,
      @NonNull HXUIRecyclerView rvBindList, @NonNull HXUIRelativeLayout tab1layout,
      @NonNull HXUITextView tipTxtName) {
    this.rootView = rootView;
    this.btnBindsure = btnBindsure;
    this.centerDivider = centerDivider;
    this.rvBindList = rvBindList;
    this.tab1layout = tab1layout;
    this.tipTxtName = tipTxtName;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtloginBiometricAccountListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtloginBiometricAccountListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; parent must be non-null whenever attachToParent is true,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.wtlogin_biometric_account_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtloginBiometricAccountListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing: btn_bindsure
      // first, then center_divider, rv_bind_list and tip_txt_name.
      id = R.id.btn_bindsure;
      HXUIButton btnBindsure = ViewBindings.findChildViewById(rootView, id);
      if (btnBindsure == null) {
        break missingId;
      }

      id = R.id.center_divider;
      // Typed as plain View, so any view type carrying this id is accepted here.
      View centerDivider = ViewBindings.findChildViewById(rootView, id);
      if (centerDivider == null) {
        break missingId;
      }

      id = R.id.rv_bind_list;
      HXUIRecyclerView rvBindList = ViewBindings.findChildViewById(rootView, id);
      if (rvBindList == null) {
        break missingId;
      }

      // id is not reassigned here because no lookup happens; a root that is not an
      // HXUIRelativeLayout throws ClassCastException instead of producing the missing-id message.
      HXUIRelativeLayout tab1layout = (HXUIRelativeLayout) rootView;

      id = R.id.tip_txt_name;
      HXUITextView tipTxtName = ViewBindings.findChildViewById(rootView, id);
      if (tipTxtName == null) {
        break missingId;
      }

      return new WtloginBiometricAccountListBinding((HXUIRelativeLayout) rootView, btnBindsure,
          centerDivider, rvBindList, tab1layout, tipTxtName);
    }
    // e.g. with only tip_txt_name absent, id was last set to R.id.tip_txt_name before its lookup
    // broke out, so that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
