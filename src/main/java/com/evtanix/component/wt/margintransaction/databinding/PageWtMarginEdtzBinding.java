/*
 * Binds the page_wt_margin_edtz layout: a scroller-rooted page with an apply button, four round
 * buttons, an edit text, several text and image views, an included detail section and a query
 * view. inflate creates the tree and passes its root to bind. bind resolves thirteen ids in a
 * fixed order, wraps the ll_detail section in ComponentEdtzDetailBinding, and builds the instance
 * only when every lookup succeeds. Any missing view stops the search and raises a
 * NullPointerException naming it, so a caller either gets every field non-null or no binding at
 * all.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout;
import com.evtanix.lib.hxui.widget.roundwidget.HXUIRoundButton;
import com.evtanix.plat.android.R;

public final class PageWtMarginEdtzBinding implements ViewBinding {
  @NonNull
  private final HXUIConsecutiveScrollerLayout rootView;

  @NonNull
  public final HXUIButton btnApply;

  /**
   * The four btnZichan fields are separate round buttons, each found by its own id; nothing here
   * groups or links them.
   */
  @NonNull
  public final HXUIRoundButton btnZichanAll;

  @NonNull
  public final HXUIRoundButton btnZichanHalf;

  @NonNull
  public final HXUIRoundButton btnZichanOnefourth;

  @NonNull
  public final HXUIRoundButton btnZichanThreefourth;

  @NonNull
  public final HXUIEditText etApplyLineOfCredit;

  @NonNull
  public final HXUIDigitalTextView hkjeImg;

  @NonNull
  public final ImageView ivDqsxed;

  /**
   * Holds the nested binding for the ll_detail include rather than the view itself, so its
   * children are reached through this field.
   */
  @NonNull
  public final ComponentEdtzDetailBinding llDetail;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUITextView tvApplyTzedLabel;

  @NonNull
  public final HXUITextView tvDqsxed;

  @NonNull
  public final HXUITextView tvSxed;

  private PageWtMarginEdtzBinding(@NonNull HXUIConsecutiveScrollerLayout rootView,
      @NonNull HXUIButton btnApply, @NonNull HXUIRoundButton btnZichanAll,
      @NonNull HXUIRoundButton btnZichanHalf, @NonNull HXUIRoundButton btnZichanOnefourth,
      @NonNull HXUIRoundButton btnZichanThreefourth, @NonNull HXUIEditText etApplyLineOfCredit,
      @NonNull HXUIDigitalTextView hkjeImg, @NonNull ImageView ivDqsxed,
      @NonNull ComponentEdtzDetailBinding llDetail, @NonNull HXBaseQueryView queryView,
      @NonNull HXUITextView tvApplyTzedLabel, @NonNull HXUITextView tvDqsxed,
      @NonNull HXUITextView tvSxed) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnZichanAll = btnZichanAll;
    this.btnZichanHalf = btnZichanHalf;
    this.btnZichanOnefourth = btnZichanOnefourth;
    this.btnZichanThreefourth = btnZichanThreefourth;
    this.etApplyLineOfCredit = etApplyLineOfCredit;
    this.hkjeImg = hkjeImg;
    this.ivDqsxed = ivDqsxed;
    this.llDetail = llDetail;
    this.queryView = queryView;
    this.tvApplyTzedLabel = tvApplyTzedLabel;
    this.tvDqsxed = tvDqsxed;
    this.tvSxed = tvSxed;
  }

  @Override
  @NonNull
  public HXUIConsecutiveScrollerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtMarginEdtzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtMarginEdtzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the view is added below
    // when attachToParent is set, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.page_wt_margin_edtz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtMarginEdtzBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported below.
    int id;
    missingId: {
      // Ids are checked in this order, and when several are absent only the first is reported; for
      // example, if both btn_apply and tv_sxed are missing, the message names btn_apply.
      id = R.id.btn_apply;
      HXUIButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_zichan_all;
      HXUIRoundButton btnZichanAll = ViewBindings.findChildViewById(rootView, id);
      if (btnZichanAll == null) {
        break missingId;
      }

      id = R.id.btn_zichan_half;
      HXUIRoundButton btnZichanHalf = ViewBindings.findChildViewById(rootView, id);
      if (btnZichanHalf == null) {
        break missingId;
      }

      id = R.id.btn_zichan_onefourth;
      HXUIRoundButton btnZichanOnefourth = ViewBindings.findChildViewById(rootView, id);
      if (btnZichanOnefourth == null) {
        break missingId;
      }

      id = R.id.btn_zichan_threefourth;
      HXUIRoundButton btnZichanThreefourth = ViewBindings.findChildViewById(rootView, id);
      if (btnZichanThreefourth == null) {
        break missingId;
      }

      id = R.id.et_apply_line_of_credit;
      HXUIEditText etApplyLineOfCredit = ViewBindings.findChildViewById(rootView, id);
      if (etApplyLineOfCredit == null) {
        break missingId;
      }

      id = R.id.hkje_img;
      HXUIDigitalTextView hkjeImg = ViewBindings.findChildViewById(rootView, id);
      if (hkjeImg == null) {
        break missingId;
      }

      id = R.id.iv_dqsxed;
      ImageView ivDqsxed = ViewBindings.findChildViewById(rootView, id);
      if (ivDqsxed == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      // Kept as a plain View here, since the next step wraps it in its own binding.
      View llDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDetail == null) {
        break missingId;
      }
      // Runs before query_view and the three text views are checked, so a failure inside the
      // nested bind surfaces ahead of any later missing id.
      ComponentEdtzDetailBinding binding_llDetail = ComponentEdtzDetailBinding.bind(llDetail);

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.tv_apply_tzed_label;
      HXUITextView tvApplyTzedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyTzedLabel == null) {
        break missingId;
      }

      id = R.id.tv_dqsxed;
      HXUITextView tvDqsxed = ViewBindings.findChildViewById(rootView, id);
      if (tvDqsxed == null) {
        break missingId;
      }

      id = R.id.tv_sxed;
      HXUITextView tvSxed = ViewBindings.findChildViewById(rootView, id);
      if (tvSxed == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeeded; a root of another type throws
      // ClassCastException instead of the missing-view message.
      return new PageWtMarginEdtzBinding((HXUIConsecutiveScrollerLayout) rootView, btnApply,
          btnZichanAll, btnZichanHalf, btnZichanOnefourth, btnZichanThreefourth, etApplyLineOfCredit,
          hkjeImg, ivDqsxed, binding_llDetail, queryView, tvApplyTzedLabel, tvDqsxed, tvSxed);
    }
    // id still holds the value set just before the failed lookup, so the message carries that
    // resource's full name, of the form package:id/tv_sxed when the last check fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
