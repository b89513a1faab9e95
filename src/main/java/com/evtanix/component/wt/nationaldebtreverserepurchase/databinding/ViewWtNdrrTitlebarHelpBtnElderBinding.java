/*
 * Wraps the inflated help-button title bar layout in a typed object holding its TitleBarHelpElder
 * root and one image child. Both inflate overloads end in bind, which finds the child by id and
 * either returns a filled binding or throws an exception that names the missing id.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.nationaldebtreverserepurchase.widget.TitleBarHelpElder;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.plat.android.R;

public final class ViewWtNdrrTitlebarHelpBtnElderBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, kept with its narrower type so getRoot needs
   * no cast.
   */
  @NonNull
  private final TitleBarHelpElder rootView;

  @NonNull
  public final HXUIImageView ivRefresh;

  private ViewWtNdrrTitlebarHelpBtnElderBinding(@NonNull TitleBarHelpElder rootView,
      @NonNull HXUIImageView ivRefresh) {
    this.rootView = rootView;
    this.ivRefresh = ivRefresh;
  }

  @Override
  @NonNull
  public TitleBarHelpElder getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWtNdrrTitlebarHelpBtnElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWtNdrrTitlebarHelpBtnElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false but with the real parent, so the parent can
    // still supply layout params from the root's layout_ attributes; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.view_wt_ndrr_titlebar_help_btn_elder, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWtNdrrTitlebarHelpBtnElderBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_refresh;
      HXUIImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a TitleBarHelpElder, so bind only
      // accepts a root built from this layout.
      return new ViewWtNdrrTitlebarHelpBtnElderBinding((TitleBarHelpElder) rootView, ivRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
