/*
 * Connects the act_open_rights layout, whose root is a LinearLayout, to four typed child views: a
 * status image, a button, a BaseTitle and a hint text. Callers go through inflate or bind. bind
 * finds every child by ID and throws if one is absent; otherwise it builds the instance through
 * the private constructor, so each field is non-null.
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

public final class ActOpenRightsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final Button regNext;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvRiskAnswerHint;

  private ActOpenRightsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus,
      @NonNull Button regNext, @NonNull BaseTitle title, @NonNull TextView tvRiskAnswerHint) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.regNext = regNext;
    this.title = title;
    this.tvRiskAnswerHint = tvRiskAnswerHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActOpenRightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOpenRightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; adding to parent here instead means bind
    // always receives this layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.act_open_rights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOpenRightsBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the exception below can report which ID was missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, iv_status first, so when several views are absent the
      // message names the earliest one in this sequence.
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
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

      // rootView must be a LinearLayout; any other root type causes a ClassCastException here.
      return new ActOpenRightsBinding((LinearLayout) rootView, ivStatus, regNext, title,
          tvRiskAnswerHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
