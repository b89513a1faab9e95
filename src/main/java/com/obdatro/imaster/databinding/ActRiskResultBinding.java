/*
 * Binds the act_risk_result layout. inflate creates the view tree, and bind resolves seven
 * required children by id into final fields alongside the LinearLayout root: an image, a nested
 * LinearLayout, a button, the title bar and three text views. The lookups run in a fixed order,
 * and the first missing view aborts with a NullPointerException naming its resource, so no
 * partially filled instance is returned.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActRiskResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivScoreSuccess;

  /**
   * A LinearLayout child distinct from the root; both have the same type, but only rootView is the
   * view returned by getRoot.
   */
  @NonNull
  public final LinearLayout llResultFail;

  @NonNull
  public final Button regNext;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvRiskAnswerHint;

  @NonNull
  public final TextView tvRiskScore;

  @NonNull
  public final TextView tvScoreToast;

  private ActRiskResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivScoreSuccess,
      @NonNull LinearLayout llResultFail, @NonNull Button regNext, @NonNull BaseTitle title,
      @NonNull TextView tvRiskAnswerHint, @NonNull TextView tvRiskScore,
      @NonNull TextView tvScoreToast) {
    this.rootView = rootView;
    this.ivScoreSuccess = ivScoreSuccess;
    this.llResultFail = llResultFail;
    this.regNext = regNext;
    this.title = title;
    this.tvRiskAnswerHint = tvRiskAnswerHint;
    this.tvRiskScore = tvRiskScore;
    this.tvScoreToast = tvScoreToast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActRiskResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so it returns the layout's root rather than parent;
   * addView then attaches it when requested, which needs a non-null parent.
   */
  @NonNull
  public static ActRiskResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_risk_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActRiskResultBinding bind(@NonNull View rootView) {
    int id;
    // The order here fixes which id is reported when several are missing. With both reg_next and
    // tv_score_toast absent, the error names reg_next, because the break happens at the first
    // null.
    missingId: {
      id = R.id.iv_score_success;
      ImageView ivScoreSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivScoreSuccess == null) {
        break missingId;
      }

      id = R.id.ll_result_fail;
      LinearLayout llResultFail = ViewBindings.findChildViewById(rootView, id);
      if (llResultFail == null) {
        break missingId;
      }

      id = R.id.reg_next;
      Button regNext = ViewBindings.findChildViewById(rootView, id);
      if (regNext == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_risk_answer_hint;
      TextView tvRiskAnswerHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskAnswerHint == null) {
        break missingId;
      }

      id = R.id.tv_risk_score;
      TextView tvRiskScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRiskScore == null) {
        break missingId;
      }

      id = R.id.tv_score_toast;
      TextView tvScoreToast = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreToast == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout; a root of another type fails here with
      // ClassCastException rather than with the missing-view exception.
      return new ActRiskResultBinding((LinearLayout) rootView, ivScoreSuccess, llResultFail,
          regNext, title, tvRiskAnswerHint, tvRiskScore, tvScoreToast);
    }
    // id still holds the value set just before the failed lookup, so the resource name matches the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
