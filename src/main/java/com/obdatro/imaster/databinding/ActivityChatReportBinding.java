/*
 * Binds the activity_chat_report layout to fourteen typed view fields under a RelativeLayout root.
 * Callers either inflate the layout through one of the two inflate methods or pass an existing
 * root to bind, and both paths end in bind. bind looks up each required id in a fixed order and
 * calls the private constructor only after all of them are found, so a binding never holds a null
 * field. The first id that cannot be found stops the search and is reported in a
 * NullPointerException. Once built, the object holds no state beyond these final references.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityChatReportBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as RelativeLayout rather
   * than View, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and set once in the constructor. bind has already checked each one
   * for null, so callers can use them without null checks.
   */
  @NonNull
  public final AppCompatEditText etReportReason;

  @NonNull
  public final FrameLayout framelayoutReport;

  @NonNull
  public final AppCompatImageView ivChoosePic;

  @NonNull
  public final AppCompatImageView ivProfile;

  @NonNull
  public final LinearLayout layoutPics;

  /**
   * Typed as BaseTitle in this layout, while the chat single layout binds the same id to a
   * LinearLayout. The type therefore comes from each layout alone.
   */
  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvNickname;

  /**
   * Named with a tv prefix but typed as AppCompatButton. A view of another type under tv_purchase
   * makes the assignment in bind fail with a ClassCastException.
   */
  @NonNull
  public final AppCompatButton tvPurchase;

  @NonNull
  public final TextView tvReportDetailText;

  @NonNull
  public final TextView tvReportTitle;

  @NonNull
  public final TextView tvUploadCaptureText;

  @NonNull
  public final TextView tvUploadPicHint;

  @NonNull
  public final TextView tvWordsLimit;

  /**
   * Private, so bind is the only way to get an instance. It stores the references as given and
   * does no checks of its own.
   */
  private ActivityChatReportBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText etReportReason, @NonNull FrameLayout framelayoutReport,
      @NonNull AppCompatImageView ivChoosePic, @NonNull AppCompatImageView ivProfile,
      @NonNull LinearLayout layoutPics, @NonNull BaseTitle title, @NonNull TextView tvAccount,
      @NonNull TextView tvNickname, @NonNull AppCompatButton tvPurchase,
      @NonNull TextView tvReportDetailText, @NonNull TextView tvReportTitle,
      @NonNull TextView tvUploadCaptureText, @NonNull TextView tvUploadPicHint,
      @NonNull TextView tvWordsLimit) {
    this.rootView = rootView;
    this.etReportReason = etReportReason;
    this.framelayoutReport = framelayoutReport;
    this.ivChoosePic = ivChoosePic;
    this.ivProfile = ivProfile;
    this.layoutPics = layoutPics;
    this.title = title;
    this.tvAccount = tvAccount;
    this.tvNickname = tvNickname;
    this.tvPurchase = tvPurchase;
    this.tvReportDetailText = tvReportDetailText;
    this.tvReportTitle = tvReportTitle;
    this.tvUploadCaptureText = tvUploadCaptureText;
    this.tvUploadPicHint = tvUploadPicHint;
    this.tvWordsLimit = tvWordsLimit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). The root gets no parent to take layout
   * parameters from and is not attached anywhere.
   */
  @NonNull
  public static ActivityChatReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from parent without
    // adding the view. The inflater then returns the new root itself rather than parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.activity_chat_report, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    // The one-argument inflate never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of this layout. It is cast only after all fourteen
   * lookups succeed, so a root of the wrong type with every id present fails with a
   * ClassCastException, not the missing-view error.
   */
  @NonNull
  public static ActivityChatReportBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null. If only tv_nickname is absent, the
      // first seven succeed, id is set to R.id.tv_nickname, the break fires, and the last six ids
      // are never searched.
      id = R.id.et_report_reason;
      AppCompatEditText etReportReason = ViewBindings.findChildViewById(rootView, id);
      if (etReportReason == null) {
        break missingId;
      }

      id = R.id.framelayout_report;
      FrameLayout framelayoutReport = ViewBindings.findChildViewById(rootView, id);
      if (framelayoutReport == null) {
        break missingId;
      }

      id = R.id.iv_choose_pic;
      AppCompatImageView ivChoosePic = ViewBindings.findChildViewById(rootView, id);
      if (ivChoosePic == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      AppCompatImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.layout_pics;
      LinearLayout layoutPics = ViewBindings.findChildViewById(rootView, id);
      if (layoutPics == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_purchase;
      AppCompatButton tvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      id = R.id.tv_report_detail_text;
      TextView tvReportDetailText = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDetailText == null) {
        break missingId;
      }

      id = R.id.tv_report_title;
      TextView tvReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReportTitle == null) {
        break missingId;
      }

      id = R.id.tv_upload_capture_text;
      TextView tvUploadCaptureText = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadCaptureText == null) {
        break missingId;
      }

      id = R.id.tv_upload_pic_hint;
      TextView tvUploadPicHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadPicHint == null) {
        break missingId;
      }

      id = R.id.tv_words_limit;
      TextView tvWordsLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvWordsLimit == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found, which is what lets every field be
      // declared non-null.
      return new ActivityChatReportBinding((RelativeLayout) rootView, etReportReason,
          framelayoutReport, ivChoosePic, ivProfile, layoutPics, title, tvAccount, tvNickname,
          tvPurchase, tvReportDetailText, tvReportTitle, tvUploadCaptureText, tvUploadPicHint,
          tvWordsLimit);
    }
    // Reports the resource name, for example com.obdatro.imaster:id/tv_words_limit, rather than a
    // bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
