/*
 * Binds the uikit_pull_refresh_header resource, pairing its LinearLayout root with an ImageView, a
 * LottieAnimationView from the Lottie library and a TextView, each found by id. The inflate
 * overloads produce the root and pass it to bind. bind checks the three ids in order and either
 * builds the binding or throws, naming the first absent id.
 */
package com.obdatro.basics.uikit.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.obdatro.basics.uikit.R;

public final class UikitPullRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconArrow;

  /**
   * The view under lotti_view must be a LottieAnimationView or a subclass. Otherwise the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottiView;

  @NonNull
  public final TextView tvInfo;

  private UikitPullRefreshHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconArrow, @NonNull LottieAnimationView lottiView,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.iconArrow = iconArrow;
    this.lottiView = lottiView;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UikitPullRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UikitPullRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies LayoutParams here. Attaching to it is a separate addView step,
    // so the returned root stays the inflated one.
    View root = inflater.inflate(R.layout.uikit_pull_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UikitPullRefreshHeaderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.icon_arrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.lotti_view;
      LottieAnimationView lottiView = ViewBindings.findChildViewById(rootView, id);
      if (lottiView == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and any other root type throws ClassCastException.
      return new UikitPullRefreshHeaderBinding((LinearLayout) rootView, iconArrow, lottiView,
          tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
