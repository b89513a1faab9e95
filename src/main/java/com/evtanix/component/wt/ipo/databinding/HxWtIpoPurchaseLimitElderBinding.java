/*
 * Maps the hx_wt_ipo_purchase_limit_elder layout onto typed fields: three auto-adapting text views
 * and an image view under a linear-layout root. Both inflate methods end in bind, which is the
 * only caller of the private constructor, so every instance is built from a fully resolved view
 * tree. The fields are final and set once, so a returned binding never needs further lookups.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxWtIpoPurchaseLimitElderBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIAutoAdaptContentTextView limitValueH;

  @NonNull
  public final HXUIAutoAdaptContentTextView limitValueK;

  @NonNull
  public final HXUIAutoAdaptContentTextView limitValueS;

  @NonNull
  public final HXUIImageView purchaseLimitTip;

  private HxWtIpoPurchaseLimitElderBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIAutoAdaptContentTextView limitValueH,
      @NonNull HXUIAutoAdaptContentTextView limitValueK,
      @NonNull HXUIAutoAdaptContentTextView limitValueS, @NonNull HXUIImageView purchaseLimitTip) {
    this.rootView = rootView;
    this.limitValueH = limitValueH;
    this.limitValueK = limitValueK;
    this.limitValueS = limitValueS;
    this.purchaseLimitTip = purchaseLimitTip;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtIpoPurchaseLimitElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachment off so parent only supplies layout parameters, then adds the root
   * itself when asked; attachToParent true with a null parent throws a NullPointerException at
   * addView.
   */
  @NonNull
  public static HxWtIpoPurchaseLimitElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_limit_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseLimitElderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A full run returns from inside this block; control falls out of it only through a break
    // after a null lookup.
    missingId: {
      id = R.id.limit_value_h;
      HXUIAutoAdaptContentTextView limitValueH = ViewBindings.findChildViewById(rootView, id);
      if (limitValueH == null) {
        break missingId;
      }

      id = R.id.limit_value_k;
      HXUIAutoAdaptContentTextView limitValueK = ViewBindings.findChildViewById(rootView, id);
      if (limitValueK == null) {
        break missingId;
      }

      id = R.id.limit_value_s;
      HXUIAutoAdaptContentTextView limitValueS = ViewBindings.findChildViewById(rootView, id);
      if (limitValueS == null) {
        break missingId;
      }

      id = R.id.purchase_limit_tip;
      HXUIImageView purchaseLimitTip = ViewBindings.findChildViewById(rootView, id);
      if (purchaseLimitTip == null) {
        break missingId;
      }

      // The layout's root element must be an HXUILinearLayout, or this cast throws
      // ClassCastException.
      return new HxWtIpoPurchaseLimitElderBinding((HXUILinearLayout) rootView, limitValueH,
          limitValueK, limitValueS, purchaseLimitTip);
    }
    // id holds the failing lookup's id: if limit_value_h is found but limit_value_k is not, the
    // message names limit_value_k.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
