/*
 * Gives typed access to sixteen required children of one inflated layout whose root is a
 * LinearLayout: two EditTexts, nine TextViews, an ImageView, a nested LinearLayout, a ScrollView,
 * a button and a BaseTitle. The inflate overloads create the tree and always hand it to bind. bind
 * searches under the root for each child in a fixed order, and the private constructor runs only
 * when all of them were found. A binding is never partly filled: either every field holds a view
 * or bind throws.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActFeedbackAdviceBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, whereas each child is a public final
   * field read directly.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etEnterContent;

  @NonNull
  public final EditText etTitleContent;

  @NonNull
  public final ImageView ivChoosePic;

  /**
   * A LinearLayout found by ID somewhere under the root; it is a different view from rootView,
   * which is never looked up by ID.
   */
  @NonNull
  public final LinearLayout llPics;

  /**
   * This ScrollView is found by ID like any other child, so the binding does not treat it as the
   * outer view; rootView is the LinearLayout instead.
   */
  @NonNull
  public final ScrollView svRoot;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvContentTint;

  @NonNull
  public final TextView tvFeedbackAccount;

  @NonNull
  public final TextView tvFeedbackOpration;

  @NonNull
  public final TextView tvFeedbackOption;

  @NonNull
  public final TextView tvFeedbackOther;

  @NonNull
  public final TextView tvFeedbackQuotation;

  @NonNull
  public final TextView tvFeedbackTransaction;

  @NonNull
  public final TextView tvFeedbackUpgrade;

  @NonNull
  public final TextView tvTitleTint;

  /**
   * Fields are assigned in parameter order. Several parameters share the TextView type, so an
   * argument swapped in bind would still compile and quietly attach a view to the wrong field.
   */
  private ActFeedbackAdviceBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull EditText etEnterContent, @NonNull EditText etTitleContent,
      @NonNull ImageView ivChoosePic, @NonNull LinearLayout llPics, @NonNull ScrollView svRoot,
      @NonNull BaseTitle title, @NonNull TextView tvContentTint,
      @NonNull TextView tvFeedbackAccount, @NonNull TextView tvFeedbackOpration,
      @NonNull TextView tvFeedbackOption, @NonNull TextView tvFeedbackOther,
      @NonNull TextView tvFeedbackQuotation, @NonNull TextView tvFeedbackTransaction,
      @NonNull TextView tvFeedbackUpgrade, @NonNull TextView tvTitleTint) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etEnterContent = etEnterContent;
    this.etTitleContent = etTitleContent;
    this.ivChoosePic = ivChoosePic;
    this.llPics = llPics;
    this.svRoot = svRoot;
    this.title = title;
    this.tvContentTint = tvContentTint;
    this.tvFeedbackAccount = tvFeedbackAccount;
    this.tvFeedbackOpration = tvFeedbackOpration;
    this.tvFeedbackOption = tvFeedbackOption;
    this.tvFeedbackOther = tvFeedbackOther;
    this.tvFeedbackQuotation = tvFeedbackQuotation;
    this.tvFeedbackTransaction = tvFeedbackTransaction;
    this.tvFeedbackUpgrade = tvFeedbackUpgrade;
    this.tvTitleTint = tvTitleTint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance that bind cast to LinearLayout, so callers need no further cast to
    // use LinearLayout methods.
    return rootView;
  }

  @NonNull
  public static ActFeedbackAdviceBinding inflate(@NonNull LayoutInflater inflater) {
    // This form is for a root that the caller will place itself; with no parent, no layout params
    // are produced for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActFeedbackAdviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // while still returning the root itself rather than parent.
    View root = inflater.inflate(R.layout.act_feedback_advice, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps the inflated root in hand for bind. A true
      // attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActFeedbackAdviceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // A view with the ID anywhere under rootView counts. On a miss, id still holds that ID and
      // the break skips every later lookup and the return.
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_enter_content;
      EditText etEnterContent = ViewBindings.findChildViewById(rootView, id);
      if (etEnterContent == null) {
        break missingId;
      }

      id = R.id.et_title_content;
      EditText etTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (etTitleContent == null) {
        break missingId;
      }

      id = R.id.iv_choose_pic;
      ImageView ivChoosePic = ViewBindings.findChildViewById(rootView, id);
      if (ivChoosePic == null) {
        break missingId;
      }

      id = R.id.ll_pics;
      LinearLayout llPics = ViewBindings.findChildViewById(rootView, id);
      if (llPics == null) {
        break missingId;
      }

      id = R.id.sv_root;
      ScrollView svRoot = ViewBindings.findChildViewById(rootView, id);
      if (svRoot == null) {
        break missingId;
      }

      id = R.id.title;
      // Assigning to a BaseTitle local casts the found view, so a view of another class under this
      // ID throws ClassCastException instead of the missing-view exception.
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_content_tint;
      TextView tvContentTint = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTint == null) {
        break missingId;
      }

      id = R.id.tv_feedback_account;
      TextView tvFeedbackAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackAccount == null) {
        break missingId;
      }

      id = R.id.tv_feedback_opration;
      TextView tvFeedbackOpration = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackOpration == null) {
        break missingId;
      }

      id = R.id.tv_feedback_option;
      TextView tvFeedbackOption = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackOption == null) {
        break missingId;
      }

      id = R.id.tv_feedback_other;
      TextView tvFeedbackOther = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackOther == null) {
        break missingId;
      }

      id = R.id.tv_feedback_quotation;
      TextView tvFeedbackQuotation = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackQuotation == null) {
        break missingId;
      }

      id = R.id.tv_feedback_transaction;
      TextView tvFeedbackTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTransaction == null) {
        break missingId;
      }

      id = R.id.tv_feedback_upgrade;
      TextView tvFeedbackUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_title_tint;
      TextView tvTitleTint = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTint == null) {
        break missingId;
      }

      // All sixteen children exist at this point. The cast of rootView is the last check and fails
      // with ClassCastException if the layout's root is not a LinearLayout.
      return new ActFeedbackAdviceBinding((LinearLayout) rootView, btnCommit, etEnterContent,
          etTitleContent, ivChoosePic, llPics, svRoot, title, tvContentTint, tvFeedbackAccount,
          tvFeedbackOpration, tvFeedbackOption, tvFeedbackOther, tvFeedbackQuotation,
          tvFeedbackTransaction, tvFeedbackUpgrade, tvTitleTint);
    }
    // The ID is turned into its full resource name, e.g.
    // "com.obdatro.imaster:id/tv_feedback_opration", so the message names the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
