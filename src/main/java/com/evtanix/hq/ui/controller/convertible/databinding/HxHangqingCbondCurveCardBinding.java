/*
 * Binds the hx_hangqing_cbond_curve_card layout, whose HangQingConvertibleCurveCardItem root
 * contains two sub-layouts, curve_card and curve_title, each wrapped in its own binding. bind
 * finds the root of each sub-layout and hands it to that binding's bind. Only after both succeed
 * does it build this binding, so a missing view stops construction with an exception.
 */
package com.evtanix.hq.ui.controller.convertible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.ui.controller.convertible.view.HangQingConvertibleCurveCardItem;
import com.evtanix.plat.android.R;

public final class HxHangqingCbondCurveCardBinding implements ViewBinding {
  @NonNull
  private final HangQingConvertibleCurveCardItem rootView;

  /**
   * Nested binding for the curve_card sub-layout; callers reach its views through this object
   * rather than directly.
   */
  @NonNull
  public final HxHangqingCurveCardViewCopyBinding curveCard;

  @NonNull
  public final HxHangqingCbondCurveTitleBinding curveTitle;

  private HxHangqingCbondCurveCardBinding(@NonNull HangQingConvertibleCurveCardItem rootView,
      @NonNull HxHangqingCurveCardViewCopyBinding curveCard,
      @NonNull HxHangqingCbondCurveTitleBinding curveTitle) {
    this.rootView = rootView;
    this.curveCard = curveCard;
    this.curveTitle = curveTitle;
  }

  @Override
  @NonNull
  public HangQingConvertibleCurveCardItem getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingCbondCurveCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingCbondCurveCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_hangqing_cbond_curve_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingCbondCurveCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // curve_card is checked first, so when both sub-layouts are absent the message reports
      // curve_card.
      id = R.id.curve_card;
      View curveCard = rootView.findViewById(id);
      if (curveCard == null) {
        break missingId;
      }
      HxHangqingCurveCardViewCopyBinding binding_curveCard = HxHangqingCurveCardViewCopyBinding.bind(curveCard);

      id = R.id.curve_title;
      View curveTitle = rootView.findViewById(id);
      if (curveTitle == null) {
        break missingId;
      }
      // HxHangqingCbondCurveTitleBinding.bind casts this view to CurveTitleView and checks its
      // four text views, throwing if any is absent.
      HxHangqingCbondCurveTitleBinding binding_curveTitle = HxHangqingCbondCurveTitleBinding.bind(curveTitle);

      return new HxHangqingCbondCurveCardBinding((HangQingConvertibleCurveCardItem) rootView,
          binding_curveCard, binding_curveTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the first
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
