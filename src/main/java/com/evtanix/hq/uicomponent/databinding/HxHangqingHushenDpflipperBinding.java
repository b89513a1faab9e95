/*
 * Binds the dpflipper layout, whose root is a DpFlipperContainer wrapping one ViewFlipper, to a
 * typed field. inflate builds the view tree and hands its root to bind. bind either returns the
 * binding or throws, naming the flipper id when it cannot be found.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.hushen.dpflipper.DpFlipperContainer;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenDpflipperBinding implements ViewBinding {
  @NonNull
  private final DpFlipperContainer rootView;

  @NonNull
  public final ViewFlipper hqHushenDpflipper;

  private HxHangqingHushenDpflipperBinding(@NonNull DpFlipperContainer rootView,
      @NonNull ViewFlipper hqHushenDpflipper) {
    this.rootView = rootView;
    this.hqHushenDpflipper = hqHushenDpflipper;
  }

  @Override
  @NonNull
  public DpFlipperContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenDpflipperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenDpflipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and the view is added by hand when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_dpflipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenDpflipperBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.hq_hushen_dpflipper;
      ViewFlipper hqHushenDpflipper = rootView.findViewById(id);
      if (hqHushenDpflipper == null) {
        break missingId;
      }

      // The root must be a DpFlipperContainer, and any other root class fails this cast.
      return new HxHangqingHushenDpflipperBinding((DpFlipperContainer) rootView, hqHushenDpflipper);
    }
    // Reached only through the break above, when the flipper lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
