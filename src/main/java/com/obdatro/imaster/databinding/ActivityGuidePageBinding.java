/*
 * Gives typed references to the views of the guide page layout. Both inflate methods build the
 * tree from R.layout.activity_guide_page and pass its root to bind. bind looks up each required
 * child by id and stops at the first absent one. Only when every child is found does bind call the
 * private constructor, so every field is non-null.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obdatro.imaster.R;

public final class ActivityGuidePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView guideBtn;

  @NonNull
  public final LinearLayout guideDotLl;

  /**
   * bind assigns the root itself here, so guidePage and getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout guidePage;

  @NonNull
  public final ViewPager guidePageVp;

  @NonNull
  public final TextView guideSkip;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  private ActivityGuidePageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView guideBtn,
      @NonNull LinearLayout guideDotLl, @NonNull ConstraintLayout guidePage,
      @NonNull ViewPager guidePageVp, @NonNull TextView guideSkip, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2) {
    this.rootView = rootView;
    this.guideBtn = guideBtn;
    this.guideDotLl = guideDotLl;
    this.guidePage = guidePage;
    this.guidePageVp = guidePageVp;
    this.guideSkip = guideSkip;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, which bind needs, rather than
    // the parent; a given parent only supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_guide_page, parent, false);
    // With attachToParent true a parent is required; a null parent fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuidePageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.guide_btn;
      // The search covers the root's descendants; a view under this id that has another class
      // fails the assignment with a ClassCastException.
      TextView guideBtn = ViewBindings.findChildViewById(rootView, id);
      if (guideBtn == null) {
        break missingId;
      }

      id = R.id.guide_dot_ll;
      LinearLayout guideDotLl = ViewBindings.findChildViewById(rootView, id);
      if (guideDotLl == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here, after the first
      // two lookups have passed.
      ConstraintLayout guidePage = (ConstraintLayout) rootView;

      id = R.id.guide_page_vp;
      ViewPager guidePageVp = ViewBindings.findChildViewById(rootView, id);
      if (guidePageVp == null) {
        break missingId;
      }

      id = R.id.guide_skip;
      TextView guideSkip = ViewBindings.findChildViewById(rootView, id);
      if (guideSkip == null) {
        break missingId;
      }

      id = R.id.guideline_1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline_2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      return new ActivityGuidePageBinding((ConstraintLayout) rootView, guideBtn, guideDotLl,
          guidePage, guidePageVp, guideSkip, guideline1, guideline2);
    }
    // id holds the lookup that failed; a missing guide_skip, for example, makes the message name
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
