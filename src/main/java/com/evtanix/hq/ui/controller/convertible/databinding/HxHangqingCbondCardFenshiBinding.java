/*
 * Wraps the hx_hangqing_cbond_card_fenshi layout, whose root must be a FenshiCard that holds a
 * DpFenshiCardPage with id curveview. The inflate methods build the view tree and pass it to bind,
 * which finds the child, throws if it is absent, and stores both views. bind may also be used on a
 * tree inflated elsewhere.
 */
package com.evtanix.hq.ui.controller.convertible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.ui.controller.convertible.curve.DpFenshiCardPage;
import com.evtanix.hq.ui.controller.convertible.curvecard.FenshiCard;
import com.evtanix.plat.android.R;

public final class HxHangqingCbondCardFenshiBinding implements ViewBinding {
  @NonNull
  private final FenshiCard rootView;

  @NonNull
  public final DpFenshiCardPage curveview;

  private HxHangqingCbondCardFenshiBinding(@NonNull FenshiCard rootView,
      @NonNull DpFenshiCardPage curveview) {
    this.rootView = rootView;
    this.curveview = curveview;
  }

  @Override
  @NonNull
  public FenshiCard getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingCbondCardFenshiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingCbondCardFenshiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, and parent only supplies layout params; the
    // addView below attaches it, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hx_hangqing_cbond_card_fenshi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingCbondCardFenshiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.curveview;
      DpFenshiCardPage curveview = rootView.findViewById(id);
      if (curveview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FenshiCard.
      return new HxHangqingCbondCardFenshiBinding((FenshiCard) rootView, curveview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
