/*
 * Binds the no-data holding-row layout, a constraint-layout root holding a ConstraintLayout Group,
 * an image view and a text view. inflate builds the view tree, optionally attaches it, and hands
 * it to bind, which resolves the three children by id. The instance is constructed only once all
 * three are found. A missing child stops the lookup and raises a NullPointerException carrying
 * that child's resource name.
 */
package com.evtanix.component.wt.afterhours.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxBaseViewGrpcHoldingRowNoDataBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references, so changing this one
   * field can show or hide several views at once; which views it covers is set in the layout
   * resource.
   */
  @NonNull
  public final Group groupNoDataInternal;

  @NonNull
  public final HXUIImageView ivNoDataInternal;

  @NonNull
  public final HXUITextView tvNoDataInternal;

  private HxBaseViewGrpcHoldingRowNoDataBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull Group groupNoDataInternal, @NonNull HXUIImageView ivNoDataInternal,
      @NonNull HXUITextView tvNoDataInternal) {
    this.rootView = rootView;
    this.groupNoDataInternal = groupNoDataInternal;
    this.ivNoDataInternal = ivNoDataInternal;
    this.tvNoDataInternal = tvNoDataInternal;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxBaseViewGrpcHoldingRowNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxBaseViewGrpcHoldingRowNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to generate layout params for the root; when attachToParent is true
    // it must be non-null, because the addView below is what attaches the root.
    View root = inflater.inflate(R.layout.hx_base_view_grpc_holding_row_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseViewGrpcHoldingRowNoDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in field order; if both the image and the text are absent, id still holds
    // iv_no_data_internal when the block exits, so only that name appears in the error.
    missingId: {
      id = R.id.group_no_data_internal;
      Group groupNoDataInternal = ViewBindings.findChildViewById(rootView, id);
      if (groupNoDataInternal == null) {
        break missingId;
      }

      id = R.id.iv_no_data_internal;
      HXUIImageView ivNoDataInternal = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDataInternal == null) {
        break missingId;
      }

      id = R.id.tv_no_data_internal;
      HXUITextView tvNoDataInternal = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataInternal == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the root must be an
      // HXUIConstraintLayout or the cast fails.
      return new HxBaseViewGrpcHoldingRowNoDataBinding((HXUIConstraintLayout) rootView,
          groupNoDataInternal, ivNoDataInternal, tvNoDataInternal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
