/*
 * Binds the hx_wt_ipo_purchase_force_read_resk_dialog_button layout: an HXUILinearLayout root and
 * a DialogActionButton child, exposed as tvButton. Inflating always goes through bind, which finds
 * tv_button among the root's descendants and casts the root. A missing button ends in a
 * NullPointerException carrying the id's resource name, so callers never receive a binding with a
 * null tvButton.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.android.dialogmanager.support.ui.DialogActionButton;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxWtIpoPurchaseForceReadReskDialogButtonBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final DialogActionButton tvButton;

  private HxWtIpoPurchaseForceReadReskDialogButtonBinding(@NonNull HXUILinearLayout rootView,
      @NonNull DialogActionButton tvButton) {
    this.rootView = rootView;
    this.tvButton = tvButton;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoPurchaseForceReadReskDialogButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoPurchaseForceReadReskDialogButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the parent only provides layout params. Attaching follows by hand,
    // and that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_force_read_resk_dialog_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseForceReadReskDialogButtonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // This is the sole required child. If it is absent, control falls to the lines after the
      // labelled block, which look up the name for this id.
      id = R.id.tv_button;
      DialogActionButton tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      return new HxWtIpoPurchaseForceReadReskDialogButtonBinding((HXUILinearLayout) rootView,
          tvButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
