/*
 * Binds a RelativeLayout-rooted popup holding two text buttons, an EditText, a close image, a tip
 * text and an inner LinearLayout, exposing each through a final field. Both inflate overloads lead
 * to bind, which resolves the children in alphabetical order of their IDs and throws for the first
 * one missing. The main field is the root itself, reached by a cast rather than a lookup.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

public final class OpeningStatementPopwindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnYjqr;

  @NonNull
  public final EditText edtStatementContent;

  @NonNull
  public final ImageView ivFinish;

  /**
   * Same object as rootView, so it and getRoot() always refer to one view.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final LinearLayout popLayout;

  @NonNull
  public final TextView tvOpeningErrorTips;

  private OpeningStatementPopwindowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView btnYjqr, @NonNull EditText edtStatementContent,
      @NonNull ImageView ivFinish, @NonNull RelativeLayout main, @NonNull LinearLayout popLayout,
      @NonNull TextView tvOpeningErrorTips) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnYjqr = btnYjqr;
    this.edtStatementContent = edtStatementContent;
    this.ivFinish = ivFinish;
    this.main = main;
    this.popLayout = popLayout;
    this.tvOpeningErrorTips = tvOpeningErrorTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningStatementPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningStatementPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters here without attaching; the addView below attaches only
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.opening_statement_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningStatementPopwindowBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path can report the ID that was not found.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_yjqr;
      TextView btnYjqr = ViewBindings.findChildViewById(rootView, id);
      if (btnYjqr == null) {
        break missingId;
      }

      id = R.id.edt_statement_content;
      EditText edtStatementContent = ViewBindings.findChildViewById(rootView, id);
      if (edtStatementContent == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      // The root is used directly because the lookups search only below rootView and could never
      // match it; no null check applies, though a non-RelativeLayout root throws
      // ClassCastException here.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.pop_layout;
      LinearLayout popLayout = ViewBindings.findChildViewById(rootView, id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.tv_opening_error_tips;
      TextView tvOpeningErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvOpeningErrorTips == null) {
        break missingId;
      }

      return new OpeningStatementPopwindowBinding((RelativeLayout) rootView, btnConfirm, btnYjqr,
          edtStatementContent, ivFinish, main, popLayout, tvOpeningErrorTips);
    }
    // For example, a layout lacking the tip text fails on the last lookup, so id is
    // R.id.tv_opening_error_tips and the message ends in a name of the form
    // package:id/tv_opening_error_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
