/*
 * View binding for the layout hx_wt_ipo_pay_freeze_funds_dialog, whose root is a LinearLayout
 * holding a wrap-content scroll view and two text views. Both inflate methods build the view tree
 * and pass it to bind. bind either returns a binding that holds every required child or throws, so
 * a binding never has a null view field.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIWrapContentScrollView;
import com.evtanix.plat.android.R;

public final class HxWtIpoPayFreezeFundsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HXUIWrapContentScrollView svDialogContent;

  @NonNull
  public final TextView tvBottomContent;

  @NonNull
  public final TextView tvDialogContent;

  private HxWtIpoPayFreezeFundsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull HXUIWrapContentScrollView svDialogContent, @NonNull TextView tvBottomContent,
      @NonNull TextView tvDialogContent) {
    this.rootView = rootView;
    this.svDialogContent = svDialogContent;
    this.tvBottomContent = tvBottomContent;
    this.tvDialogContent = tvDialogContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoPayFreezeFundsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoPayFreezeFundsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and added by hand afterwards, so it gets the parent's
    // layout params while the root itself, not the parent, goes to bind; attachToParent true needs
    // a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.hx_wt_ipo_pay_freeze_funds_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPayFreezeFundsDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id is assigned before each lookup, so on break it still holds the ID that failed. For
    // example, if sv_dialog_content is found but tv_bottom_content is not, id is
    // R.id.tv_bottom_content and tv_dialog_content is never looked up.
    missingId: {
      id = R.id.sv_dialog_content;
      HXUIWrapContentScrollView svDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (svDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_bottom_content;
      TextView tvBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException once all children are found.
      return new HxWtIpoPayFreezeFundsDialogBinding((LinearLayout) rootView, svDialogContent,
          tvBottomContent, tvDialogContent);
    }
    // getResourceName gives the full package:type/name form of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
