/*
 * Binds the views of the opening_layout_risk_eval_indicator layout, which has a LinearLayout root
 * holding a TextView, an inner LinearLayout and a HorizontalScrollView. Callers either use
 * inflate, which inflates the layout and hands its root to bind, or call bind on a root they
 * already have. bind looks up each child by id and returns a binding that holds all three, or
 * throws naming the first id it could not find.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

public final class OpeningLayoutRiskEvalIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView indicatorAll;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final HorizontalScrollView scrollView;

  private OpeningLayoutRiskEvalIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView indicatorAll, @NonNull LinearLayout indicatorLayout,
      @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.indicatorAll = indicatorAll;
    this.indicatorLayout = indicatorLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningLayoutRiskEvalIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningLayoutRiskEvalIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching even when a parent is given, so the parent only
    // supplies layout params. Attaching is left to the addView call below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.opening_layout_risk_eval_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningLayoutRiskEvalIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out of this block leaves id naming the first view
    // that was not found. Later views are not checked.
    missingId: {
      id = R.id.indicator_all;
      TextView indicatorAll = ViewBindings.findChildViewById(rootView, id);
      if (indicatorAll == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new OpeningLayoutRiskEvalIndicatorBinding((LinearLayout) rootView, indicatorAll,
          indicatorLayout, scrollView);
    }
    // getResourceName turns the id into a package:type/entry string, so a missing indicator_layout
    // gives a message ending in :id/indicator_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
