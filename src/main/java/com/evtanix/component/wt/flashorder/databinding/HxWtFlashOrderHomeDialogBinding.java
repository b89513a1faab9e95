/*
 * Binds the four children of the hx_wt_flash_order_home_dialog layout to typed fields, with the
 * root as an HXUILinearLayout. inflate inflates the layout and passes it to bind. bind looks each
 * ID up in turn and builds the object only when every one is found. Otherwise it throws with the
 * name of the first missing ID.
 */
package com.evtanix.component.wt.flashorder.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUISimpleTabView;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxWtFlashOrderHomeDialogBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIFrameLayout flHomeView;

  @NonNull
  public final HXUIImageView ivClose;

  @NonNull
  public final HXUILinearLayout llButtons;

  @NonNull
  public final HXUISimpleTabView stvLoginType;

  private HxWtFlashOrderHomeDialogBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIFrameLayout flHomeView, @NonNull HXUIImageView ivClose,
      @NonNull HXUILinearLayout llButtons, @NonNull HXUISimpleTabView stvLoginType) {
    this.rootView = rootView;
    this.flHomeView = flHomeView;
    this.ivClose = ivClose;
    this.llButtons = llButtons;
    this.stvLoginType = stvLoginType;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtFlashOrderHomeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtFlashOrderHomeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, and attaching is done separately below.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.hx_wt_flash_order_home_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtFlashOrderHomeDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the ID being searched, so a break leaves the failing ID for the message
    // after the block.
    missingId: {
      id = R.id.fl_home_view;
      HXUIFrameLayout flHomeView = rootView.findViewById(id);
      if (flHomeView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      HXUIImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      HXUILinearLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.stv_login_type;
      HXUISimpleTabView stvLoginType = rootView.findViewById(id);
      if (stvLoginType == null) {
        break missingId;
      }

      // The layout's root must be an HXUILinearLayout, or this cast throws ClassCastException.
      return new HxWtFlashOrderHomeDialogBinding((HXUILinearLayout) rootView, flHomeView, ivClose,
          llButtons, stvLoginType);
    }
    // A missing view is reported as a NullPointerException whose message holds the full resource
    // name of the first ID not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
