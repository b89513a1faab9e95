/*
 * Gives typed references to the views of the ID card camera layout, whose root is a FrameLayout.
 * Both inflate methods build the tree and pass its root to bind. bind checks each required child
 * by id and throws for the first one missing, so only a complete set reaches the private
 * constructor.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.updateIdCard.camera.CameraSurfaceView;
import com.obdatro.imaster.trade.updateIdCard.view.MaskView;

public final class ActivityIdCardCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnShutter;

  /**
   * Must be the project's CameraSurfaceView or a subclass; a plain SurfaceView under
   * camera_surfaceview fails bind with a ClassCastException.
   */
  @NonNull
  public final CameraSurfaceView cameraSurfaceview;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView verticalTipTv;

  @NonNull
  public final MaskView viewMask;

  private ActivityIdCardCameraBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnShutter, @NonNull CameraSurfaceView cameraSurfaceview,
      @NonNull TextView tvCancel, @NonNull TextView verticalTipTv, @NonNull MaskView viewMask) {
    this.rootView = rootView;
    this.btnShutter = btnShutter;
    this.cameraSurfaceview = cameraSurfaceview;
    this.tvCancel = tvCancel;
    this.verticalTipTv = verticalTipTv;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdCardCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given LayoutParams by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdCardCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that inflate returns the layout root for bind; a parent, if
    // passed, only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.activity_id_card_camera, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdCardCameraBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_shutter;
      ImageButton btnShutter = ViewBindings.findChildViewById(rootView, id);
      if (btnShutter == null) {
        break missingId;
      }

      id = R.id.camera_surfaceview;
      CameraSurfaceView cameraSurfaceview = ViewBindings.findChildViewById(rootView, id);
      if (cameraSurfaceview == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.vertical_tip_tv;
      TextView verticalTipTv = ViewBindings.findChildViewById(rootView, id);
      if (verticalTipTv == null) {
        break missingId;
      }

      id = R.id.view_mask;
      MaskView viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // Every lookup has passed at this point; a root that is not a FrameLayout now throws a
      // ClassCastException.
      return new ActivityIdCardCameraBinding((FrameLayout) rootView, btnShutter, cameraSurfaceview,
          tvCancel, verticalTipTv, viewMask);
    }
    // id still holds the failed lookup, for example view_mask when the MaskView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
