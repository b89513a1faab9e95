/*
 * Inflates hx_wt_ipo_purchase_limit, whose root is an HXUILinearLayout. It exposes three
 * HXUIAutoAdaptContentTextView fields found by limit_value_h, limit_value_k and limit_value_s, and
 * an HXUIImageView found by purchase_limit_tip. inflate passes the new view to bind, which checks
 * the four IDs in that order. bind then throws a NullPointerException naming the first ID it
 * cannot find.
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

public final class HxWtIpoPurchaseLimitBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * limitValueH, limitValueK and limitValueS share one type and differ only in the ID each was
   * found by, so bind would not notice if those IDs were swapped in the layout.
   */
  @NonNull
  public final HXUIAutoAdaptContentTextView limitValueH;

  @NonNull
  public final HXUIAutoAdaptContentTextView limitValueK;

  @NonNull
  public final HXUIAutoAdaptContentTextView limitValueS;

  @NonNull
  public final HXUIImageView purchaseLimitTip;

  /**
   * Only bind constructs this, after all four lookups have returned non-null.
   */
  private HxWtIpoPurchaseLimitBinding(@NonNull HXUILinearLayout rootView,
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
  public static HxWtIpoPurchaseLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtIpoPurchaseLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout root that bind casts, while parent
    // still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.hx_wt_ipo_purchase_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtIpoPurchaseLimitBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the missing view.
    int id;
    // A break out of this block skips the return and falls through to the throw, with id set to
    // the lookup that failed.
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

      // The layout's root must be an HXUILinearLayout. Otherwise this cast throws
      // ClassCastException instead of the missing-view error.
      return new HxWtIpoPurchaseLimitBinding((HXUILinearLayout) rootView, limitValueH, limitValueK,
          limitValueS, purchaseLimitTip);
    }
    // For example, with only purchase_limit_tip absent, three lookups pass, id ends as
    // R.id.purchase_limit_tip, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
