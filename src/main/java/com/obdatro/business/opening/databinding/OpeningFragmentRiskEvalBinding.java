/*
 * Binds the children of the risk-evaluation fragment layout to typed fields so callers avoid
 * repeated view lookups. The inflate methods build the view tree and hand its root to bind, which
 * looks up each required child by id in a fixed order. Two children are wrapped in their own
 * nested binding objects. If any lookup fails, bind stops at that id and throws an exception
 * naming it.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.obdatro.basics.uikit.databinding.UikitEmptyListLayoutBinding;
import com.obdatro.business.opening.R;
import com.obdatro.business.opening.widget.OpenProgressLayout;

/**
 * Instances come only from bind, so every field is non-null once construction succeeds.
 */
public final class OpeningFragmentRiskEvalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final UikitEmptyListLayoutBinding emptyLayout;

  @NonNull
  public final LinearLayout headerFloat;

  @NonNull
  public final OpenProgressLayout openRiskProgressOpl;

  @NonNull
  public final ImageView openingHeaderBg;

  @NonNull
  public final OpeningItemRiskEvalHeadBinding questionHead;

  @NonNull
  public final RecyclerView questionRv;

  @NonNull
  public final ConstraintLayout stickyHeaderView;

  private OpeningFragmentRiskEvalBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull UikitEmptyListLayoutBinding emptyLayout,
      @NonNull LinearLayout headerFloat, @NonNull OpenProgressLayout openRiskProgressOpl,
      @NonNull ImageView openingHeaderBg, @NonNull OpeningItemRiskEvalHeadBinding questionHead,
      @NonNull RecyclerView questionRv, @NonNull ConstraintLayout stickyHeaderView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emptyLayout = emptyLayout;
    this.headerFloat = headerFloat;
    this.openRiskProgressOpl = openRiskProgressOpl;
    this.openingHeaderBg = openingHeaderBg;
    this.questionHead = questionHead;
    this.questionRv = questionRv;
    this.stickyHeaderView = stickyHeaderView;
  }

  /**
   * Returns the same RelativeLayout passed to bind, which is the layout's top-level view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningFragmentRiskEvalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningFragmentRiskEvalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching so that the returned view is the layout's own
    // root rather than the parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.opening_fragment_risk_eval, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningFragmentRiskEvalBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the failure path after the block can report which
    // view was missing.
    int id;
    // A break from anywhere in this labeled block skips construction and falls through to the
    // exception below.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The empty-state child is wrapped in its own binding. That bind call can throw in the same
      // way if its inner views are missing.
      UikitEmptyListLayoutBinding binding_emptyLayout = UikitEmptyListLayoutBinding.bind(emptyLayout);

      id = R.id.header_float;
      LinearLayout headerFloat = ViewBindings.findChildViewById(rootView, id);
      if (headerFloat == null) {
        break missingId;
      }

      id = R.id.open_risk_progress_opl;
      OpenProgressLayout openRiskProgressOpl = ViewBindings.findChildViewById(rootView, id);
      if (openRiskProgressOpl == null) {
        break missingId;
      }

      id = R.id.opening_header_bg;
      ImageView openingHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (openingHeaderBg == null) {
        break missingId;
      }

      id = R.id.question_head;
      View questionHead = ViewBindings.findChildViewById(rootView, id);
      if (questionHead == null) {
        break missingId;
      }
      // The header child is wrapped in its own binding, so its views are reached through
      // questionHead rather than as fields of this class.
      OpeningItemRiskEvalHeadBinding binding_questionHead = OpeningItemRiskEvalHeadBinding.bind(questionHead);

      id = R.id.question_rv;
      RecyclerView questionRv = ViewBindings.findChildViewById(rootView, id);
      if (questionRv == null) {
        break missingId;
      }

      id = R.id.stickyHeaderView;
      ConstraintLayout stickyHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeaderView == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout, and any other type throws a
      // ClassCastException here.
      return new OpeningFragmentRiskEvalBinding((RelativeLayout) rootView, appBar, binding_emptyLayout, headerFloat, openRiskProgressOpl, openingHeaderBg, binding_questionHead, questionRv, stickyHeaderView);
    }
    // Converts the numeric id into its full resource name, in package:type/entry form, so the
    // message is readable. For example, a missing question_rv is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
