/*
 * Binds the curve card layout to typed fields for its two selector layouts and its ViewPager2.
 * Both inflate overloads load the layout, optionally add it to a parent, and pass the root to
 * bind. bind looks up each child by id and builds the binding. A missing child raises a
 * NullPointerException that names the missing resource id, and the root itself must be a CurveCard
 * because bind casts it.
 */
package com.evtanix.hq.ui.controller.convertible.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evtanix.hq.ui.controller.convertible.curvecard.CurveCard;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxHangqingCurveCardViewCopyBinding implements ViewBinding {
  @NonNull
  private final CurveCard rootView;

  @NonNull
  public final HXUILinearLayout llSelectLeft;

  @NonNull
  public final HXUILinearLayout llSelectRight;

  @NonNull
  public final ViewPager2 viewpager2Curve;

  private HxHangqingCurveCardViewCopyBinding(@NonNull CurveCard rootView,
      @NonNull HXUILinearLayout llSelectLeft, @NonNull HXUILinearLayout llSelectRight,
      @NonNull ViewPager2 viewpager2Curve) {
    this.rootView = rootView;
    this.llSelectLeft = llSelectLeft;
    this.llSelectRight = llSelectRight;
    this.viewpager2Curve = viewpager2Curve;
  }

  @Override
  @NonNull
  public CurveCard getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingCurveCardViewCopyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflater has no parent to resolve the root's layout
    // params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingCurveCardViewCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach off so that the returned view is the layout root that bind
    // needs. Attaching is done separately below, so parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.hx_hangqing_curve_card_view_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingCurveCardViewCopyBinding bind(@NonNull View rootView) {
    // The id is set before each lookup so that, after a break, the error names exactly the view
    // that was missing. The checks run left selector, right selector, then pager, so the first
    // missing view is the one reported.
    int id;
    missingId: {
      id = R.id.ll_select_left;
      HXUILinearLayout llSelectLeft = rootView.findViewById(id);
      if (llSelectLeft == null) {
        break missingId;
      }

      id = R.id.ll_select_right;
      HXUILinearLayout llSelectRight = rootView.findViewById(id);
      if (llSelectRight == null) {
        break missingId;
      }

      id = R.id.viewpager2_curve;
      ViewPager2 viewpager2Curve = rootView.findViewById(id);
      if (viewpager2Curve == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound root is not a CurveCard.
      return new HxHangqingCurveCardViewCopyBinding((CurveCard) rootView, llSelectLeft,
          llSelectRight, viewpager2Curve);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
