/*
 * Turns the refresh-button title bar layout into a typed object whose root is a
 * TitleBarRefreshElder and whose single image child is found by id. inflate builds the view tree
 * and passes it to bind, and bind either returns a complete binding or throws with the resource
 * name of the absent child.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.nationaldebtreverserepurchase.widget.TitleBarRefreshElder;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.plat.android.R;

public final class ViewWtNdrrTitlebarRefreshBtnElderBinding implements ViewBinding {
  @NonNull
  private final TitleBarRefreshElder rootView;

  @NonNull
  public final HXUIImageView ivRefresh;

  /**
   * This constructor is private, so bind is the only way to build an instance, and bind calls it
   * only after the child lookup has returned a view.
   */
  private ViewWtNdrrTitlebarRefreshBtnElderBinding(@NonNull TitleBarRefreshElder rootView,
      @NonNull HXUIImageView ivRefresh) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
  }

  @Override
  @NonNull
  public TitleBarRefreshElder getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWtNdrrTitlebarRefreshBtnElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWtNdrrTitlebarRefreshBtnElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here with attach set to false makes the parent generate the root's layout
    // params, while control over attaching stays with the caller's flag.
    View root = inflater.inflate(R.layout.view_wt_ndrr_titlebar_refresh_btn_elder, parent, false);
    // A true flag with a null parent reaches addView on null, so a parent is required whenever
    // attaching is requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWtNdrrTitlebarRefreshBtnElderBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_refresh;
      HXUIImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      // The root is cast to TitleBarRefreshElder; any other root type makes bind throw
      // ClassCastException instead of returning a binding.
      return new ViewWtNdrrTitlebarRefreshBtnElderBinding((TitleBarRefreshElder) rootView, ivRefresh);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message gives
    // a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
