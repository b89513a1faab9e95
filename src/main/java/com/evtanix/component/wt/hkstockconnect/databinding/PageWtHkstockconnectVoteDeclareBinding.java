/*
 * Binds the page_wt_hkstockconnect_vote_declare layout, which has a constraint-layout root, to 27
 * typed child references: five edit texts, two image views, nine text views and eleven plain views
 * named as backgrounds and dividers. inflate builds the view tree detached, optionally adds it to
 * the parent, and hands it to bind. bind looks up each child by id in a fixed order and constructs
 * the holder only when all 27 are found. As a result, every public field is non-null, and because
 * the fields are final they keep pointing at the same view objects for the holder's lifetime.
 */
package com.evtanix.component.wt.hkstockconnect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class PageWtHkstockconnectVoteDeclareBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * HXUIConstraintLayout so callers need no cast.
   */
  @NonNull
  private final HXUIConstraintLayout rootView;

  /**
   * The five edit texts come first in bind's lookup order; this one is found under
   * R.id.et_abstain_amount.
   */
  @NonNull
  public final HXUIEditText etAbstainAmount;

  @NonNull
  public final HXUIEditText etAnnouncementNum;

  @NonNull
  public final HXUIEditText etApprovalAmount;

  @NonNull
  public final HXUIEditText etOpposeAmount;

  @NonNull
  public final HXUIEditText etProposalNum;

  /**
   * The two image views are looked up right after the edit texts, under iv_ggt_type and
   * iv_stock_code_arrow.
   */
  @NonNull
  public final HXUIImageView ivGgtType;

  @NonNull
  public final HXUIImageView ivStockCodeArrow;

  /**
   * The nine text views, from this one through tvSubmit, follow the image views in bind. Their
   * field names track their layout ids, for example tv_abstain_amount_label.
   */
  @NonNull
  public final HXUITextView tvAbstainAmountLabel;

  @NonNull
  public final HXUITextView tvAnnouncementNumTv;

  @NonNull
  public final HXUITextView tvApprovalAmountTv;

  @NonNull
  public final HXUITextView tvOpposeAmountLabel;

  @NonNull
  public final HXUITextView tvProposalNumTv;

  @NonNull
  public final HXUITextView tvStockCode;

  @NonNull
  public final HXUITextView tvStockCodeLabel;

  @NonNull
  public final HXUITextView tvStockName;

  @NonNull
  public final HXUITextView tvSubmit;

  /**
   * The eleven HXUIView fields from here on are the last lookups in bind, so a missing one is
   * reported only after every edit text, image view and text view has been found.
   */
  @NonNull
  public final HXUIView viewAbstainAmountBg;

  @NonNull
  public final HXUIView viewAnnouncementNumBg;

  @NonNull
  public final HXUIView viewAnnouncementNumDivider;

  @NonNull
  public final HXUIView viewApprovalAmountBg;

  @NonNull
  public final HXUIView viewApprovalAmountDivider;

  @NonNull
  public final HXUIView viewOpposeAmountBg;

  @NonNull
  public final HXUIView viewOpposeAmountDivider;

  @NonNull
  public final HXUIView viewProposalNumBg;

  @NonNull
  public final HXUIView viewProposalNumDivider;

  @NonNull
  public final HXUIView viewStockCodeBg;

  @NonNull
  public final HXUIView viewStockCodeDivider;

  /**
   * Private, so instances come only from bind. bind passes views it has already checked to be
   * non-null, in the same order as the field declarations.
   */
  private PageWtHkstockconnectVoteDeclareBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIEditText etAbstainAmount, @NonNull HXUIEditText etAnnouncementNum,
      @NonNull HXUIEditText etApprovalAmount, @NonNull HXUIEditText etOpposeAmount,
      @NonNull HXUIEditText etProposalNum, @NonNull HXUIImageView ivGgtType,
      @NonNull HXUIImageView ivStockCodeArrow, @NonNull HXUITextView tvAbstainAmountLabel,
      @NonNull HXUITextView tvAnnouncementNumTv, @NonNull HXUITextView tvApprovalAmountTv,
      @NonNull HXUITextView tvOpposeAmountLabel, @NonNull HXUITextView tvProposalNumTv,
      @NonNull HXUITextView tvStockCode, @NonNull HXUITextView tvStockCodeLabel,
      @NonNull HXUITextView tvStockName, @NonNull HXUITextView tvSubmit,
      @NonNull HXUIView viewAbstainAmountBg, @NonNull HXUIView viewAnnouncementNumBg,
      @NonNull HXUIView viewAnnouncementNumDivider, @NonNull HXUIView viewApprovalAmountBg,
      @NonNull HXUIView viewApprovalAmountDivider, @NonNull HXUIView viewOpposeAmountBg,
      @NonNull HXUIView viewOpposeAmountDivider, @NonNull HXUIView viewProposalNumBg,
      @NonNull HXUIView viewProposalNumDivider, @NonNull HXUIView viewStockCodeBg,
      @NonNull HXUIView viewStockCodeDivider) {
    this.rootView = rootView;
    this.etAbstainAmount = etAbstainAmount;
    this.etAnnouncementNum = etAnnouncementNum;
    this.etApprovalAmount = etApprovalAmount;
    this.etOpposeAmount = etOpposeAmount;
    this.etProposalNum = etProposalNum;
    this.ivGgtType = ivGgtType;
    this.ivStockCodeArrow = ivStockCodeArrow;
    this.tvAbstainAmountLabel = tvAbstainAmountLabel;
    this.tvAnnouncementNumTv = tvAnnouncementNumTv;
    this.tvApprovalAmountTv = tvApprovalAmountTv;
    this.tvOpposeAmountLabel = tvOpposeAmountLabel;
    this.tvProposalNumTv = tvProposalNumTv;
    this.tvStockCode = tvStockCode;
    this.tvStockCodeLabel = tvStockCodeLabel;
    this.tvStockName = tvStockName;
    this.tvSubmit = tvSubmit;
    this.viewAbstainAmountBg = viewAbstainAmountBg;
    this.viewAnnouncementNumBg = viewAnnouncementNumBg;
    this.viewAnnouncementNumDivider = viewAnnouncementNumDivider;
    this.viewApprovalAmountBg = viewApprovalAmountBg;
    this.viewApprovalAmountDivider = viewApprovalAmountDivider;
    this.viewOpposeAmountBg = viewOpposeAmountBg;
    this.viewOpposeAmountDivider = viewOpposeAmountDivider;
    this.viewProposalNumBg = viewProposalNumBg;
    this.viewProposalNumDivider = viewProposalNumDivider;
    this.viewStockCodeBg = viewStockCodeBg;
    this.viewStockCodeDivider = viewStockCodeDivider;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root has no parent-derived layout params; the three-argument
   * overload covers that case.
   */
  @NonNull
  public static PageWtHkstockconnectVoteDeclareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtHkstockconnectVoteDeclareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this call, so parent only drives layout param generation.
    // Attaching is done afterwards with addView, so a true flag requires a non-null parent or a
    // NullPointerException follows.
    View root = inflater.inflate(R.layout.page_wt_hkstockconnect_vote_declare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtHkstockconnectVoteDeclareBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a search returns null and breaks out of
    // this block, id names exactly that view.
    missingId: {
      id = R.id.et_abstain_amount;
      // findChildViewById searches only the descendants of rootView and returns null when rootView
      // is not a ViewGroup. Its result is cast to the declared type, so a view of another class
      // under this id throws ClassCastException here instead of breaking to the error path.
      HXUIEditText etAbstainAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAbstainAmount == null) {
        break missingId;
      }

      id = R.id.et_announcement_num;
      HXUIEditText etAnnouncementNum = ViewBindings.findChildViewById(rootView, id);
      if (etAnnouncementNum == null) {
        break missingId;
      }

      id = R.id.et_approval_amount;
      HXUIEditText etApprovalAmount = ViewBindings.findChildViewById(rootView, id);
      if (etApprovalAmount == null) {
        break missingId;
      }

      id = R.id.et_oppose_amount;
      HXUIEditText etOpposeAmount = ViewBindings.findChildViewById(rootView, id);
      if (etOpposeAmount == null) {
        break missingId;
      }

      id = R.id.et_proposal_num;
      HXUIEditText etProposalNum = ViewBindings.findChildViewById(rootView, id);
      if (etProposalNum == null) {
        break missingId;
      }

      id = R.id.iv_ggt_type;
      HXUIImageView ivGgtType = ViewBindings.findChildViewById(rootView, id);
      if (ivGgtType == null) {
        break missingId;
      }

      id = R.id.iv_stock_code_arrow;
      HXUIImageView ivStockCodeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivStockCodeArrow == null) {
        break missingId;
      }

      id = R.id.tv_abstain_amount_label;
      HXUITextView tvAbstainAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAbstainAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_announcement_num_tv;
      HXUITextView tvAnnouncementNumTv = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncementNumTv == null) {
        break missingId;
      }

      id = R.id.tv_approval_amount_tv;
      HXUITextView tvApprovalAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovalAmountTv == null) {
        break missingId;
      }

      id = R.id.tv_oppose_amount_label;
      HXUITextView tvOpposeAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOpposeAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_proposal_num_tv;
      HXUITextView tvProposalNumTv = ViewBindings.findChildViewById(rootView, id);
      if (tvProposalNumTv == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      HXUITextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_code_label;
      HXUITextView tvStockCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCodeLabel == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      HXUITextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      // Worked example: if the layout lacks tv_submit but holds everything before it, fifteen
      // lookups succeed and id is R.id.tv_submit at the break. The thrown message then ends with
      // that id's resource name. Later lookups never run, so a second missing view only shows up
      // once this one is restored.
      id = R.id.tv_submit;
      HXUITextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.view_abstain_amount_bg;
      HXUIView viewAbstainAmountBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAbstainAmountBg == null) {
        break missingId;
      }

      id = R.id.view_announcement_num_bg;
      HXUIView viewAnnouncementNumBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAnnouncementNumBg == null) {
        break missingId;
      }

      id = R.id.view_announcement_num_divider;
      HXUIView viewAnnouncementNumDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewAnnouncementNumDivider == null) {
        break missingId;
      }

      id = R.id.view_approval_amount_bg;
      HXUIView viewApprovalAmountBg = ViewBindings.findChildViewById(rootView, id);
      if (viewApprovalAmountBg == null) {
        break missingId;
      }

      id = R.id.view_approval_amount_divider;
      HXUIView viewApprovalAmountDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewApprovalAmountDivider == null) {
        break missingId;
      }

      id = R.id.view_oppose_amount_bg;
      HXUIView viewOpposeAmountBg = ViewBindings.findChildViewById(rootView, id);
      if (viewOpposeAmountBg == null) {
        break missingId;
      }

      id = R.id.view_oppose_amount_divider;
      HXUIView viewOpposeAmountDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewOpposeAmountDivider == null) {
        break missingId;
      }

      id = R.id.view_proposal_num_bg;
      HXUIView viewProposalNumBg = ViewBindings.findChildViewById(rootView, id);
      if (viewProposalNumBg == null) {
        break missingId;
      }

      id = R.id.view_proposal_num_divider;
      HXUIView viewProposalNumDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewProposalNumDivider == null) {
        break missingId;
      }

      id = R.id.view_stock_code_bg;
      HXUIView viewStockCodeBg = ViewBindings.findChildViewById(rootView, id);
      if (viewStockCodeBg == null) {
        break missingId;
      }

      id = R.id.view_stock_code_divider;
      HXUIView viewStockCodeDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewStockCodeDivider == null) {
        break missingId;
      }

      // Reached only after all 27 lookups succeed. The root cast throws ClassCastException if the
      // layout root is not an HXUIConstraintLayout.
      return new PageWtHkstockconnectVoteDeclareBinding((HXUIConstraintLayout) rootView,
          etAbstainAmount, etAnnouncementNum, etApprovalAmount, etOpposeAmount, etProposalNum,
          ivGgtType, ivStockCodeArrow, tvAbstainAmountLabel, tvAnnouncementNumTv,
          tvApprovalAmountTv, tvOpposeAmountLabel, tvProposalNumTv, tvStockCode, tvStockCodeLabel,
          tvStockName, tvSubmit, viewAbstainAmountBg, viewAnnouncementNumBg,
          viewAnnouncementNumDivider, viewApprovalAmountBg, viewApprovalAmountDivider,
          viewOpposeAmountBg, viewOpposeAmountDivider, viewProposalNumBg, viewProposalNumDivider,
          viewStockCodeBg, viewStockCodeDivider);
    }
    // getResourceName renders the id as package:type/entry text, so the message names the layout
    // id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced; it signals that a
    // required non-null field could not be filled.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
