/*
 * Binds the opening_item_risk_eval_question layout, whose root is a LinearLayout, to six typed
 * fields, one of which is itself a binding. bind looks up the children by id in declaration order.
 * It hands the question_head view to OpeningItemRiskEvalHeadBinding.bind, so that child must pass
 * the head binding's own four lookups and its root cast. A missing view at either level ends in a
 * NullPointerException naming its id.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

public final class OpeningItemRiskEvalQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView answerRv;

  @NonNull
  public final TextView autoAnswerTip;

  @NonNull
  public final RelativeLayout questionContainer;

  /**
   * Not a view but the head binding built over the question_head child; reach its text views
   * through this field.
   */
  @NonNull
  public final OpeningItemRiskEvalHeadBinding questionHead;

  @NonNull
  public final TextView questionTag;

  @NonNull
  public final TextView questionTv;

  private OpeningItemRiskEvalQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView answerRv, @NonNull TextView autoAnswerTip,
      @NonNull RelativeLayout questionContainer,
      @NonNull OpeningItemRiskEvalHeadBinding questionHead, @NonNull TextView questionTag,
      @NonNull TextView questionTv) {
    this.rootView = rootView;
    this.answerRv = answerRv;
    this.autoAnswerTip = autoAnswerTip;
    this.questionContainer = questionContainer;
    this.questionHead = questionHead;
    this.questionTag = questionTag;
    this.questionTv = questionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningItemRiskEvalQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningItemRiskEvalQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only after inflation, so bind always receives the layout's root and
    // never parent.
    View root = inflater.inflate(R.layout.opening_item_risk_eval_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningItemRiskEvalQuestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.answer_rv;
      RecyclerView answerRv = ViewBindings.findChildViewById(rootView, id);
      if (answerRv == null) {
        break missingId;
      }

      id = R.id.auto_answer_tip;
      TextView autoAnswerTip = ViewBindings.findChildViewById(rootView, id);
      if (autoAnswerTip == null) {
        break missingId;
      }

      id = R.id.question_container;
      RelativeLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.id.question_head;
      // Found as a plain View, since its concrete type is checked by the nested bind below.
      View questionHead = ViewBindings.findChildViewById(rootView, id);
      if (questionHead == null) {
        break missingId;
      }
      // Runs before question_tag and question_tv are looked up. A child missing inside the head
      // layout therefore throws from the nested bind with the inner id, such as head_layout, even
      // if later views here are missing too.
      OpeningItemRiskEvalHeadBinding binding_questionHead = OpeningItemRiskEvalHeadBinding.bind(questionHead);

      id = R.id.question_tag;
      TextView questionTag = ViewBindings.findChildViewById(rootView, id);
      if (questionTag == null) {
        break missingId;
      }

      id = R.id.question_tv;
      TextView questionTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTv == null) {
        break missingId;
      }

      // Every field is non-null at this point; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new OpeningItemRiskEvalQuestionBinding((LinearLayout) rootView, answerRv, autoAnswerTip,
          questionContainer, binding_questionHead, questionTag, questionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
