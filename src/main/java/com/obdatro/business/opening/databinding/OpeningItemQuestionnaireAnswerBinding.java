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

/**
 * A view binding class for the layout {@code opening_item_questionnaire_answer.xml}.
 */
public final class OpeningItemQuestionnaireAnswerBinding implements ViewBinding {
  /**
   * Non-null after construction, because bind constructs only once both answer views are found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answerContent;

  @NonNull
  public final OpeningWrongTipView answerErrorTip;

  private OpeningItemQuestionnaireAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView answerContent, @NonNull OpeningWrongTipView answerErrorTip) {
    this.rootView = rootView;
    this.answerContent = answerContent;
    this.answerErrorTip = answerErrorTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static OpeningItemQuestionnaireAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
   */
  @NonNull
  public static OpeningItemQuestionnaireAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false regardless of the flag, so parent contributes layout params only and
    // attachment is done by addView below.
    View root = inflater.inflate(R.layout.opening_item_questionnaire_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code OpeningItemQuestionnaireAnswerBinding}.
   * Throws {@link NullPointerException} if a required child view is missing.
   */
  @NonNull
  public static OpeningItemQuestionnaireAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the message names the absent
    // view. answer_content is checked before answer_error_tip.
    missingId: {
      id = R.id.answer_content;
      TextView answerContent = ViewBindings.findChildViewById(rootView, id);
      if (answerContent == null) {
        break missingId;
      }

      id = R.id.answer_error_tip;
      // A view under answer_error_tip that is not an OpeningWrongTipView throws ClassCastException
      // on this assignment instead of breaking out.
      OpeningWrongTipView answerErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (answerErrorTip == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new OpeningItemQuestionnaireAnswerBinding((LinearLayout) rootView, answerContent,
          answerErrorTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
