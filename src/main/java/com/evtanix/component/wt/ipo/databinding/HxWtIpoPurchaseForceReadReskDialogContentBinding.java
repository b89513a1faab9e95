/*
 * Binds the hx_wt_ipo_purchase_force_read_resk_dialog_content layout: an HXUILinearLayout root
 * with a SkinTextView (tvContent) and an HXUIView (vDivider). Both inflate overloads finish in
 * bind. Bind looks the children up one at a time, in that order, and builds the binding only when
 * both are found. Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.theme.skin.SkinTextView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtIpoPurchaseForceReadReskDialogContentBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final SkinTextView tvContent;

  @NonNull
  public final HXUIView vDivider;

  private HxWtIpoPurchaseForceReadReskDialogContentBinding(@NonNull HXUILinearLayout rootView,
      @NonNull SkinTextView tvContent, @NonNull HXUIView vDivider) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoPurchaseForceReadReskDialogContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoPurchaseForceReadReskDialogContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the parent only sets its layout params. The addView
    // below attaches it, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_force_read_resk_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseForceReadReskDialogContentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The order of the lookups decides the error text. If both children are missing, the message
      // names tv_content, because the break happens before v_divider is tried.
      id = R.id.tv_content;
      SkinTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The id is reassigned before each lookup, so that after a break it always holds the id that
      // just failed.
      id = R.id.v_divider;
      HXUIView vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new HxWtIpoPurchaseForceReadReskDialogContentBinding((HXUILinearLayout) rootView,
          tvContent, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
