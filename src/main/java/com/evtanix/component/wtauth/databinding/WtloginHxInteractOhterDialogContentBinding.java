/*
 * Binds R.layout.wtlogin_hx_interact_ohter_dialog_content, exposing its HXUIScrollView root and
 * the SkinTextView with id tv_content. inflate always ends in bind, which casts the root and
 * throws naming tv_content if that view is absent.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.theme.skin.SkinTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIScrollView;
import com.evtanix.plat.android.R;

public final class WtloginHxInteractOhterDialogContentBinding implements ViewBinding {
  @NonNull
  private final HXUIScrollView rootView;

  @NonNull
  public final SkinTextView tvContent;

  /**
   * Private: instances exist only after bind has found tv_content and cast the root.
   */
  private WtloginHxInteractOhterDialogContentBinding(@NonNull HXUIScrollView rootView,
      @NonNull SkinTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public HXUIScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WtloginHxInteractOhterDialogContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtloginHxInteractOhterDialogContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wtlogin_hx_interact_ohter_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtloginHxInteractOhterDialogContentBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.tv_content;
      // A tv_content that exists but is not a SkinTextView fails with ClassCastException at this
      // assignment, not with the missing-view message.
      SkinTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root cast comes after the child lookup, so a layout without tv_content reports that id
      // even if its root is of another type.
      return new WtloginHxInteractOhterDialogContentBinding((HXUIScrollView) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
