/*
 * Gives typed access to three required views of a camera layout rooted at a FrameLayout: a shutter
 * ImageButton, a CameraSurfaceFrontView and a cancel TextView. Both inflate overloads build the
 * view tree and pass its root to bind. bind finds each child by id in a fixed order and either
 * returns a binding holding all three or throws, naming the first id it could not find.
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
import com.obdatro.imaster.trade.updateIdCard.camera.CameraSurfaceFrontView;

public final class ActivityIdCardFrontCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnShutter;

  @NonNull
  public final CameraSurfaceFrontView cameraSurfaceview;

  @NonNull
  public final TextView tvCancel;

  private ActivityIdCardFrontCameraBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnShutter, @NonNull CameraSurfaceFrontView cameraSurfaceview,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.btnShutter = btnShutter;
    this.cameraSurfaceview = cameraSurfaceview;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdCardFrontCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to take layout params from, and the returned
    // root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdCardFrontCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so this returns the layout's own root rather
    // than parent, which is the view bind needs. parent still supplies layout params. A true flag
    // with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_id_card_front_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdCardFrontCameraBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each lookup must succeed before the next runs, and the first null breaks out with id still
    // set. For example, if the button and surface are found but tv_cancel is absent, the message
    // names tv_cancel.
    missingId: {
      id = R.id.btn_shutter;
      ImageButton btnShutter = ViewBindings.findChildViewById(rootView, id);
      if (btnShutter == null) {
        break missingId;
      }

      id = R.id.camera_surfaceview;
      CameraSurfaceFrontView cameraSurfaceview = ViewBindings.findChildViewById(rootView, id);
      if (cameraSurfaceview == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new ActivityIdCardFrontCameraBinding((FrameLayout) rootView, btnShutter,
          cameraSurfaceview, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
