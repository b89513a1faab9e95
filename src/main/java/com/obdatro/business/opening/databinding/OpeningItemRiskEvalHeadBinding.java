/*
 * Binds the opening_item_risk_eval_head layout to typed fields. Either inflate overload builds the
 * tree and passes its root to bind, which finds four children by id in a fixed order. An instance
 * exists only when every lookup succeeds, so none of its fields is ever null. The question binding
 * also calls bind on its question_head child.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

public final class OpeningItemRiskEvalHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final TextView questionNumberTv;

  @NonNull
  public final TextView questionOblineTv;

  @NonNull
  public final TextView questionTotalTv;

  private OpeningItemRiskEvalHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout headLayout, @NonNull TextView questionNumberTv,
      @NonNull TextView questionOblineTv, @NonNull TextView questionTotalTv) {
    this.rootView = rootView;
    this.headLayout = headLayout;
    this.questionNumberTv = questionNumberTv;
    this.questionOblineTv = questionOblineTv;
    this.questionTotalTv = questionTotalTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningItemRiskEvalHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningItemRiskEvalHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still returns the layout's own root. When
    // attachToParent is true, parent must not be null, since addView would throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.opening_item_risk_eval_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningItemRiskEvalHeadBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding that view's id. If question_number_tv is
    // absent, head_layout is found first and the message names question_number_tv.
    missingId: {
      id = R.id.head_layout;
      ConstraintLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.question_number_tv;
      TextView questionNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (questionNumberTv == null) {
        break missingId;
      }

      id = R.id.question_obline_tv;
      TextView questionOblineTv = ViewBindings.findChildViewById(rootView, id);
      if (questionOblineTv == null) {
        break missingId;
      }

      id = R.id.question_total_tv;
      TextView questionTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTotalTv == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root passed in is a ConstraintLayout.
      return new OpeningItemRiskEvalHeadBinding((ConstraintLayout) rootView, headLayout,
          questionNumberTv, questionOblineTv, questionTotalTv);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
