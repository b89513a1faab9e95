/*
 * Binds the layout_fenshi_cross_popup_info layout, a LinearLayout root with three TextViews and
 * one TextMarqueeView, to typed final fields. Both inflate overloads end in bind. bind looks up
 * the four children by id in a fixed order. It then either returns the filled binding or throws
 * NullPointerException naming the first id it could not find.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.TextMarqueeView;

public final class LayoutFenshiCrossPopupInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMean;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRate;

  /**
   * This field is typed as TextMarqueeView rather than as a plain TextView, so the tv_volume view
   * in the layout must be of that class.
   */
  @NonNull
  public final TextMarqueeView tvVolume;

  private LayoutFenshiCrossPopupInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMean, @NonNull TextView tvPrice, @NonNull TextView tvRate,
      @NonNull TextMarqueeView tvVolume) {
    this.rootView = rootView;
    this.tvMean = tvMean;
    this.tvPrice = tvPrice;
    this.tvRate = tvRate;
    this.tvVolume = tvVolume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFenshiCrossPopupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFenshiCrossPopupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the popup's own root, which bind needs; the parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.layout_fenshi_cross_popup_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFenshiCrossPopupInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tv_mean;
      TextView tvMean = ViewBindings.findChildViewById(rootView, id);
      if (tvMean == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      // The generic result is cast to TextMarqueeView on assignment, so a tv_volume view of
      // another class throws ClassCastException here rather than the missing-view error.
      TextMarqueeView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // The root is cast last, after every child lookup has passed.
      return new LayoutFenshiCrossPopupInfoBinding((LinearLayout) rootView, tvMean, tvPrice, tvRate,
          tvVolume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
