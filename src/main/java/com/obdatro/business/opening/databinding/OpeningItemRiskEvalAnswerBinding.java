/*
 * Binds the opening_item_risk_eval_answer layout, exposing two TextViews, two LinearLayouts and an
 * OpeningWrongTipView found under a LinearLayout root. Either inflate overload creates the tree
 * and hands its root to bind. bind resolves the five ids one after another and returns a binding
 * only if all of them exist.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;
import com.obdatro.business.opening.widget.OpeningWrongTipView;

public final class OpeningItemRiskEvalAnswerBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answerContent;

  /**
   * Found below rootView by findChildViewById, so answer_error_layout, like answer_layout, must be
   * a descendant, not the root itself.
   */
  @NonNull
  public final LinearLayout answerErrorLayout;

  @NonNull
  public final LinearLayout answerLayout;

  @NonNull
  public final TextView answerTag;

  /**
   * bind assigns this lookup to an OpeningWrongTipView, so the element behind answer_warn_layout
   * must be that class or a subclass, or a ClassCastException is thrown.
   */
  @NonNull
  public final OpeningWrongTipView answerWarnLayout;

  /**
   * Private, so only bind builds instances, after all five views are found.
   */
  private OpeningItemRiskEvalAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView answerContent, @NonNull LinearLayout answerErrorLayout,
      @NonNull LinearLayout answerLayout, @NonNull TextView answerTag,
      @NonNull OpeningWrongTipView answerWarnLayout) {
    this.rootView = rootView;
    this.answerContent = answerContent;
    this.answerErrorLayout = answerErrorLayout;
    this.answerLayout = answerLayout;
    this.answerTag = answerTag;
    this.answerWarnLayout = answerWarnLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningItemRiskEvalAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningItemRiskEvalAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the result; a given parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.opening_item_risk_eval_answer, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningItemRiskEvalAnswerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break skips the return and falls through to the throw, with id holding the lookup that
    // failed.
    missingId: {
      id = R.id.answer_content;
      TextView answerContent = ViewBindings.findChildViewById(rootView, id);
      if (answerContent == null) {
        break missingId;
      }

      id = R.id.answer_error_layout;
      LinearLayout answerErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerErrorLayout == null) {
        break missingId;
      }

      id = R.id.answer_layout;
      LinearLayout answerLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerLayout == null) {
        break missingId;
      }

      id = R.id.answer_tag;
      TextView answerTag = ViewBindings.findChildViewById(rootView, id);
      if (answerTag == null) {
        break missingId;
      }

      id = R.id.answer_warn_layout;
      OpeningWrongTipView answerWarnLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerWarnLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout is the last check and runs only after all five lookups have
      // succeeded.
      return new OpeningItemRiskEvalAnswerBinding((LinearLayout) rootView, answerContent,
          answerErrorLayout, answerLayout, answerTag, answerWarnLayout);
    }
    // Example: if answer_content, answer_error_layout and answer_layout resolve but answer_tag
    // does not, id holds R.id.answer_tag, answer_warn_layout is never searched, and the message
    // names answer_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
