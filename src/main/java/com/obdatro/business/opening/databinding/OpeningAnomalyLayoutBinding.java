/*
 * Wraps the inflated opening_anomaly_layout view tree: a Lottie animation view, two text views and
 * the RelativeLayout root, each held in a fixed field. Both inflate overloads end in bind, which
 * looks each required child up by id once and stops with a NullPointerException naming the first
 * one absent, so callers can read the fields afterwards without further lookups.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.obdatro.business.opening.R;

public final class OpeningAnomalyLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView openAnomalyIv;

  /**
   * Same object as rootView: bind puts the cast root here rather than searching the children for
   * it.
   */
  @NonNull
  public final RelativeLayout openAnomalyLayout;

  @NonNull
  public final TextView openAnomalyTitle;

  @NonNull
  public final TextView openAnomalyTv;

  private OpeningAnomalyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView openAnomalyIv, @NonNull RelativeLayout openAnomalyLayout,
      @NonNull TextView openAnomalyTitle, @NonNull TextView openAnomalyTv) {
    this.rootView = rootView;
    this.openAnomalyIv = openAnomalyIv;
    this.openAnomalyLayout = openAnomalyLayout;
    this.openAnomalyTitle = openAnomalyTitle;
    this.openAnomalyTv = openAnomalyTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningAnomalyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningAnomalyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and attached separately below, so the parent only
    // shapes the root's LayoutParams. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.opening_anomaly_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningAnomalyLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      id = R.id.open_anomaly_iv;
      LottieAnimationView openAnomalyIv = ViewBindings.findChildViewById(rootView, id);
      if (openAnomalyIv == null) {
        break missingId;
      }

      // This cast runs only after open_anomaly_iv was found, and it throws ClassCastException if
      // the root is not a RelativeLayout.
      RelativeLayout openAnomalyLayout = (RelativeLayout) rootView;

      id = R.id.open_anomaly_title;
      TextView openAnomalyTitle = ViewBindings.findChildViewById(rootView, id);
      if (openAnomalyTitle == null) {
        break missingId;
      }

      id = R.id.open_anomaly_tv;
      TextView openAnomalyTv = ViewBindings.findChildViewById(rootView, id);
      if (openAnomalyTv == null) {
        break missingId;
      }

      return new OpeningAnomalyLayoutBinding((RelativeLayout) rootView, openAnomalyIv,
          openAnomalyLayout, openAnomalyTitle, openAnomalyTv);
    }
    // Example: if open_anomaly_title is absent, id still holds R.id.open_anomaly_title, so the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
