/*
 * Binds R.layout.wtlogin_hx_interact_ohter_dialog_buttons, whose root and single required child
 * are both SkinLinearLayouts. inflate loads the layout and hands the root to bind, which finds
 * ll_buttons beneath it or throws a NullPointerException naming that id.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.theme.skin.SkinLinearLayout;
import com.evtanix.plat.android.R;

public final class WtloginHxInteractOhterDialogButtonsBinding implements ViewBinding {
  @NonNull
  private final SkinLinearLayout rootView;

  /**
   * A descendant of the root, and a different view from it even though both have the same type.
   */
  @NonNull
  public final SkinLinearLayout llButtons;

  private WtloginHxInteractOhterDialogButtonsBinding(@NonNull SkinLinearLayout rootView,
      @NonNull SkinLinearLayout llButtons) {
    this.rootView = rootView;
    this.llButtons = llButtons;
  }

  @Override
  @NonNull
  public SkinLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtloginHxInteractOhterDialogButtonsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtloginHxInteractOhterDialogButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return parent instead of the layout root, so the view
    // is added to parent in a separate step.
    View root = inflater.inflate(R.layout.wtlogin_hx_interact_ohter_dialog_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtloginHxInteractOhterDialogButtonsBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.ll_buttons;
      // findChildViewById searches only the root's children and their subtrees, so the root itself
      // never matches ll_buttons even if it carried that id.
      SkinLinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
      if (llButtons == null) {
        break missingId;
      }

      return new WtloginHxInteractOhterDialogButtonsBinding((SkinLinearLayout) rootView, llButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
