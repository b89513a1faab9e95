/*
 * Binds the hx_wt_bseipo_purchase_force_read_resk_dialog_button layout to its HXUILinearLayout
 * root and one DialogActionButton child found by the tv_button id. inflate builds the tree from
 * the resource and hands it to bind. bind then either returns a binding with a non-null tvButton
 * or throws NullPointerException naming tv_button.
 */
package com.evtanix.component.wt.bseipo.databinding;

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

public final class HxWtBseipoPurchaseForceReadReskDialogButtonBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * bind assigns the view found under tv_button to this type, so a view of a different class under
   * that id throws ClassCastException.
   */
  @NonNull
  public final DialogActionButton tvButton;

  private HxWtBseipoPurchaseForceReadReskDialogButtonBinding(@NonNull HXUILinearLayout rootView,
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
  public static HxWtBseipoPurchaseForceReadReskDialogButtonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.tv_button;
      // findChildViewById returns null when no descendant has tv_button, and that null leads to
      // the break.
      DialogActionButton tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      return new HxWtBseipoPurchaseForceReadReskDialogButtonBinding((HXUILinearLayout) rootView,
          tvButton);
    }
    // Only runs after the break. getResourceName expands the integer id into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HxWtBseipoPurchaseForceReadReskDialogButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBseipoPurchaseForceReadReskDialogButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, while false defers attaching to the attachToParent
    // check below.
    View root = inflater.inflate(R.layout.hx_wt_bseipo_purchase_force_read_resk_dialog_button,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
