/*
 * Binds the opening_item_business_department_layout row, a LinearLayout root holding a plain View,
 * an ImageView and a TextView. Either inflate overload creates the tree and hands its root to
 * bind. bind resolves the three ids in turn and returns a binding only when all of them are
 * present.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

public final class OpeningItemBusinessDepartmentLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout must start with that element.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so bind accepts any element carrying divider_view without a narrower
   * cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView selectIv;

  @NonNull
  public final TextView titleTv;

  private OpeningItemBusinessDepartmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerView, @NonNull ImageView selectIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.selectIv = selectIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningItemBusinessDepartmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningItemBusinessDepartmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the result; a given parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.opening_item_business_department_layout, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningItemBusinessDepartmentLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Breaking out of this block skips the return and leaves id at the lookup that just failed.
    missingId: {
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.select_iv;
      ImageView selectIv = ViewBindings.findChildViewById(rootView, id);
      if (selectIv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new OpeningItemBusinessDepartmentLayoutBinding((LinearLayout) rootView, dividerView,
          selectIv, titleTv);
    }
    // Example: if divider_view and select_iv are found but title_tv is not, id holds R.id.title_tv
    // and the message names title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
