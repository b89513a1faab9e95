/*
 * Binds the opening_layout_risk_eval_indicator_item layout, whose FrameLayout root holds a plain
 * View and a TextView. inflate inflates the layout and passes the root to bind. bind finds both
 * children by id and wraps them with the root, or throws with the resource name of the first id it
 * could not find.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

public final class OpeningLayoutRiskEvalIndicatorItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View indicatorTag;

  @NonNull
  public final TextView indicatorTv;

  private OpeningLayoutRiskEvalIndicatorItemBinding(@NonNull FrameLayout rootView,
      @NonNull View indicatorTag, @NonNull TextView indicatorTv) {
    this.rootView = rootView;
    this.indicatorTag = indicatorTag;
    this.indicatorTv = indicatorTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningLayoutRiskEvalIndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningLayoutRiskEvalIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params from parent without
    // being added to it. The addView call below attaches it only when asked, and that call needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.opening_layout_risk_eval_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningLayoutRiskEvalIndicatorItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, indicator_tag then indicator_tv. id keeps the one being searched, so a
    // break reports the first absent view even when both are missing.
    missingId: {
      id = R.id.indicator_tag;
      View indicatorTag = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTag == null) {
        break missingId;
      }

      id = R.id.indicator_tv;
      TextView indicatorTv = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTv == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new OpeningLayoutRiskEvalIndicatorItemBinding((FrameLayout) rootView, indicatorTag,
          indicatorTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
