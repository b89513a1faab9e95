/*
 * Gives typed access to the hx_hangqing_cbond_card_kline layout: a KlineCard root and its
 * DpKlineCardPage child with id curveview. Inflating delegates to bind, which looks up the child,
 * throws if it is missing, and otherwise returns a binding that holds both views.
 */
package com.evtanix.hq.ui.controller.convertible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.ui.controller.convertible.curve.DpKlineCardPage;
import com.evtanix.hq.ui.controller.convertible.curvecard.KlineCard;
import com.evtanix.plat.android.R;

public final class HxHangqingCbondCardKlineBinding implements ViewBinding {
  @NonNull
  private final KlineCard rootView;

  @NonNull
  public final DpKlineCardPage curveview;

  private HxHangqingCbondCardKlineBinding(@NonNull KlineCard rootView,
      @NonNull DpKlineCardPage curveview) {
    this.rootView = rootView;
    this.curveview = curveview;
  }

  @Override
  @NonNull
  public KlineCard getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static HxHangqingCbondCardKlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingCbondCardKlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_hangqing_cbond_card_kline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingCbondCardKlineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block through break skips the return and falls through to the throw, with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.curveview;
      DpKlineCardPage curveview = rootView.findViewById(id);
      if (curveview == null) {
        break missingId;
      }

      return new HxHangqingCbondCardKlineBinding((KlineCard) rootView, curveview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
