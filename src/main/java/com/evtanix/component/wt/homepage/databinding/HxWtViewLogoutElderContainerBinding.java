/*
 * Wraps an inflated elder logout container, a frame-layout root holding two nested logout layouts,
 * and exposes each nested layout as its own binding object. The inflate overloads inflate the
 * layout and pass its root to bind. bind finds both nested roots by id, binds each through its own
 * class, and throws a NullPointerException naming the first id it cannot find.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.plat.android.R;

public final class HxWtViewLogoutElderContainerBinding implements ViewBinding {
  @NonNull
  private final HXUIFrameLayout rootView;

  @NonNull
  public final HxWtViewLogoutElderBinding llHasLoginLogoutLayout;

  @NonNull
  public final HxWtViewLogoutStyleTwoElderBinding llNeverLoginLogoutLayout;

  private HxWtViewLogoutElderContainerBinding(@NonNull HXUIFrameLayout rootView,
      @NonNull HxWtViewLogoutElderBinding llHasLoginLogoutLayout,
      @NonNull HxWtViewLogoutStyleTwoElderBinding llNeverLoginLogoutLayout) {
    this.rootView = rootView;
    this.llHasLoginLogoutLayout = llHasLoginLogoutLayout;
    this.llNeverLoginLogoutLayout = llNeverLoginLogoutLayout;
  }

  @Override
  @NonNull
  public HXUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtViewLogoutElderContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtViewLogoutElderContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets parent supply layout params while keeping
    // root, not parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.hx_wt_view_logout_elder_container, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtViewLogoutElderContainerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view is reported by name below.
    int id;
    // A failed lookup breaks out of this block with id still holding the failing id; the return is
    // reached only when both lookups succeed.
    missingId: {
      id = R.id.ll_has_login_logout_layout;
      View llHasLoginLogoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (llHasLoginLogoutLayout == null) {
        break missingId;
      }
      HxWtViewLogoutElderBinding binding_llHasLoginLogoutLayout = HxWtViewLogoutElderBinding.bind(llHasLoginLogoutLayout);

      id = R.id.ll_never_login_logout_layout;
      View llNeverLoginLogoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (llNeverLoginLogoutLayout == null) {
        break missingId;
      }
      HxWtViewLogoutStyleTwoElderBinding binding_llNeverLoginLogoutLayout = HxWtViewLogoutStyleTwoElderBinding.bind(llNeverLoginLogoutLayout);

      // The root is cast only after both lookups, so a wrong root type shows up as a
      // ClassCastException, not a missing-view error.
      return new HxWtViewLogoutElderContainerBinding((HXUIFrameLayout) rootView,
          binding_llHasLoginLogoutLayout, binding_llNeverLoginLogoutLayout);
    }
    // With only the second child absent, the message names ll_never_login_logout_layout in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
