/*
 * Wraps an inflated result-screen layout in one object whose final fields hold typed references to
 * its child views, so callers reach them without repeated id lookups. Both inflate overloads end
 * in bind. bind looks up each required child by id, wraps the two nested layouts in their own
 * binding objects, and passes everything to the private constructor. getRoot then hands back the
 * top-level ConstraintLayout. Binding is all-or-nothing: one absent view aborts with a
 * NullPointerException naming its resource, so no half-filled instance is ever returned. The
 * object keeps no state beyond these references.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.databinding.UikitEmptyListLayoutBinding;
import com.obdatro.basics.uikit.databinding.UikitTopBarLayoutBinding;
import com.obdatro.business.opening.R;

/**
 * The constructor is private and only bind calls it, so an instance exists only after every lookup
 * succeeded and every field is non-null.
 */
public final class OpeningActivityResultLayoutBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, cast to ConstraintLayout, and it is reachable only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView container;

  /**
   * Holds a binding object for the nested layout, not a View; it is built from the child view
   * found under R.id.empty_layout, and that layout's own views are reached through it.
   */
  @NonNull
  public final UikitEmptyListLayoutBinding emptyLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView ivOpeningImg;

  @NonNull
  public final ImageView ivTraccount;

  @NonNull
  public final ConstraintLayout llOpeningResultTitle;

  @NonNull
  public final ConstraintLayout resultAccount;

  @NonNull
  public final ImageView resultAccountBg;

  @NonNull
  public final TextView resultAccountCopy;

  @NonNull
  public final TextView resultAccountName;

  @NonNull
  public final TextView resultAccountNumber;

  @NonNull
  public final TextView resultAccountTitle;

  @NonNull
  public final ConstraintLayout resultAuditCl;

  @NonNull
  public final TextView resultBtn1;

  @NonNull
  public final TextView resultBtn2;

  /**
   * Unlike the other button fields this one is a LinearLayout, which is the type its lookup in
   * bind asserts.
   */
  @NonNull
  public final LinearLayout resultBtn3;

  @NonNull
  public final TextView resultBtn3Txt2;

  @NonNull
  public final TextView resultBtn3Txt3;

  @NonNull
  public final ConstraintLayout resultBtnLl;

  @NonNull
  public final ConstraintLayout resultCl;

  @NonNull
  public final TextView resultContent1;

  @NonNull
  public final TextView resultContent2;

  @NonNull
  public final TextView resultContent3;

  @NonNull
  public final TextView resultContent4;

  @NonNull
  public final TextView resultContent5;

  @NonNull
  public final TextView resultContent6;

  @NonNull
  public final TextView resultCustomerService;

  @NonNull
  public final ConstraintLayout resultFail;

  @NonNull
  public final ImageView resultFail1;

  @NonNull
  public final ImageView resultFail2;

  @NonNull
  public final TextView resultFailCardContent;

  @NonNull
  public final TextView resultFailCardTitle;

  @NonNull
  public final ConstraintLayout resultFailCl1;

  /**
   * Only the reference is bound here; nothing in this class sets an adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView resultFailRv;

  @NonNull
  public final TextView resultFailVideoContent;

  @NonNull
  public final TextView resultFailVideoTitle;

  @NonNull
  public final ImageView resultImg1;

  @NonNull
  public final ImageView resultImg2;

  @NonNull
  public final ImageView resultImg3;

  @NonNull
  public final ConstraintLayout resultLl;

  @NonNull
  public final TextView resultPhoneTitleTxt;

  @NonNull
  public final TextView resultPhoneTxt;

  @NonNull
  public final ConstraintLayout resultTransfers;

  @NonNull
  public final TextView resultTransfers1;

  @NonNull
  public final TextView resultTransfers2;

  @NonNull
  public final TextView resultTransfers3;

  @NonNull
  public final TextView resultTransfers4;

  @NonNull
  public final ImageView resultTransfersIv1;

  @NonNull
  public final ImageView resultTransfersIv2;

  @NonNull
  public final ImageView resultTransfersIv3;

  @NonNull
  public final ImageView resultTransfersIv4;

  @NonNull
  public final ImageView resultTransfersIv5;

  @NonNull
  public final TextView resultTransfersTitle;

  @NonNull
  public final TextView titleTv;

  /**
   * Like emptyLayout, this is a nested binding built from the view found under
   * R.id.tool_bar_layout, not the View itself.
   */
  @NonNull
  public final UikitTopBarLayoutBinding toolBarLayout;

  /**
   * Stores references only and does no lookup or checking; the non-null guarantee for every
   * argument comes from bind, which checks each view before it calls this.
   */
  private OpeningActivityResultLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView container, @NonNull UikitEmptyListLayoutBinding emptyLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView ivOpeningImg,
      @NonNull ImageView ivTraccount, @NonNull ConstraintLayout llOpeningResultTitle,
      @NonNull ConstraintLayout resultAccount, @NonNull ImageView resultAccountBg,
      @NonNull TextView resultAccountCopy, @NonNull TextView resultAccountName,
      @NonNull TextView resultAccountNumber, @NonNull TextView resultAccountTitle,
      @NonNull ConstraintLayout resultAuditCl, @NonNull TextView resultBtn1,
      @NonNull TextView resultBtn2, @NonNull LinearLayout resultBtn3,
      @NonNull TextView resultBtn3Txt2, @NonNull TextView resultBtn3Txt3,
      @NonNull ConstraintLayout resultBtnLl, @NonNull ConstraintLayout resultCl,
      @NonNull TextView resultContent1, @NonNull TextView resultContent2,
      @NonNull TextView resultContent3, @NonNull TextView resultContent4,
      @NonNull TextView resultContent5, @NonNull TextView resultContent6,
      @NonNull TextView resultCustomerService, @NonNull ConstraintLayout resultFail,
      @NonNull ImageView resultFail1, @NonNull ImageView resultFail2,
      @NonNull TextView resultFailCardContent, @NonNull TextView resultFailCardTitle,
      @NonNull ConstraintLayout resultFailCl1, @NonNull RecyclerView resultFailRv,
      @NonNull TextView resultFailVideoContent, @NonNull TextView resultFailVideoTitle,
      @NonNull ImageView resultImg1, @NonNull ImageView resultImg2, @NonNull ImageView resultImg3,
      @NonNull ConstraintLayout resultLl, @NonNull TextView resultPhoneTitleTxt,
      @NonNull TextView resultPhoneTxt, @NonNull ConstraintLayout resultTransfers,
      @NonNull TextView resultTransfers1, @NonNull TextView resultTransfers2,
      @NonNull TextView resultTransfers3, @NonNull TextView resultTransfers4,
      @NonNull ImageView resultTransfersIv1, @NonNull ImageView resultTransfersIv2,
      @NonNull ImageView resultTransfersIv3, @NonNull ImageView resultTransfersIv4,
      @NonNull ImageView resultTransfersIv5, @NonNull TextView resultTransfersTitle,
      @NonNull TextView titleTv, @NonNull UikitTopBarLayoutBinding toolBarLayout) {
    this.rootView = rootView;
    this.container = container;
    this.emptyLayout = emptyLayout;
    this.headerLayout = headerLayout;
    this.ivOpeningImg = ivOpeningImg;
    this.ivTraccount = ivTraccount;
    this.llOpeningResultTitle = llOpeningResultTitle;
    this.resultAccount = resultAccount;
    this.resultAccountBg = resultAccountBg;
    this.resultAccountCopy = resultAccountCopy;
    this.resultAccountName = resultAccountName;
    this.resultAccountNumber = resultAccountNumber;
    this.resultAccountTitle = resultAccountTitle;
    this.resultAuditCl = resultAuditCl;
    this.resultBtn1 = resultBtn1;
    this.resultBtn2 = resultBtn2;
    this.resultBtn3 = resultBtn3;
    this.resultBtn3Txt2 = resultBtn3Txt2;
    this.resultBtn3Txt3 = resultBtn3Txt3;
    this.resultBtnLl = resultBtnLl;
    this.resultCl = resultCl;
    this.resultContent1 = resultContent1;
    this.resultContent2 = resultContent2;
    this.resultContent3 = resultContent3;
    this.resultContent4 = resultContent4;
    this.resultContent5 = resultContent5;
    this.resultContent6 = resultContent6;
    this.resultCustomerService = resultCustomerService;
    this.resultFail = resultFail;
    this.resultFail1 = resultFail1;
    this.resultFail2 = resultFail2;
    this.resultFailCardContent = resultFailCardContent;
    this.resultFailCardTitle = resultFailCardTitle;
    this.resultFailCl1 = resultFailCl1;
    this.resultFailRv = resultFailRv;
    this.resultFailVideoContent = resultFailVideoContent;
    this.resultFailVideoTitle = resultFailVideoTitle;
    this.resultImg1 = resultImg1;
    this.resultImg2 = resultImg2;
    this.resultImg3 = resultImg3;
    this.resultLl = resultLl;
    this.resultPhoneTitleTxt = resultPhoneTitleTxt;
    this.resultPhoneTxt = resultPhoneTxt;
    this.resultTransfers = resultTransfers;
    this.resultTransfers1 = resultTransfers1;
    this.resultTransfers2 = resultTransfers2;
    this.resultTransfers3 = resultTransfers3;
    this.resultTransfers4 = resultTransfers4;
    this.resultTransfersIv1 = resultTransfersIv1;
    this.resultTransfersIv2 = resultTransfersIv2;
    this.resultTransfersIv3 = resultTransfersIv3;
    this.resultTransfersIv4 = resultTransfersIv4;
    this.resultTransfersIv5 = resultTransfersIv5;
    this.resultTransfersTitle = resultTransfersTitle;
    this.titleTv = titleTv;
    this.toolBarLayout = toolBarLayout;
  }

  /**
   * The return type is narrowed from the View declared by ViewBinding to ConstraintLayout, so a
   * caller gets the concrete root type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without parent-derived layout params and left detached;
   * the caller must put it into a hierarchy itself.
   */
  @NonNull
  public static OpeningActivityResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent makes parent.addView throw a
   * NullPointerException, so a parent is required whenever attaching.
   */
  @NonNull
  public static OpeningActivityResultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here: when LayoutInflater.inflate attaches, it returns the parent
    // instead of the inflated root, and bind needs the root. The parent is still passed so the
    // root gets layout params generated from it.
    View root = inflater.inflate(R.layout.opening_activity_result_layout, parent, false);
    if (attachToParent) {
      // addView with one argument appends the root as the parent's last child, keeping the layout
      // params set during inflation.
      parent.addView(root);
    }
    // On success the returned binding holds this same root, so getRoot returns exactly the view
    // that was just inflated or attached.
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree, as long as its root is a ConstraintLayout and every
   * required id exists beneath it. A root of another type fails with ClassCastException, but only
   * at the final cast, after all lookups have passed.
   */
  @NonNull
  public static OpeningActivityResultLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block gives one exit for every failure: a break skips the constructor call and
    // falls through to the error path below, with id still holding the id that failed. Example: if
    // result_btn_2 is absent, id equals R.id.result_btn_2 at the break, and the message names that
    // resource.
    missingId: {
      // id is always set before its lookup; swapping the two lines of any pair would make the
      // error report the previous view's id.
      id = R.id.container;
      // findChildViewById returns null rather than throwing when no view under rootView has the
      // id. Its generic result is cast to the declared variable type, so a view of another class
      // under this id throws ClassCastException instead of being reported as missing.
      NestedScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      // The included layout is first found as a plain View, so its absence is reported under this
      // layout's own id before any nested binding is attempted.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Only a view that was found reaches the nested binding's bind, so the null check above must
      // stay ahead of this call.
      UikitEmptyListLayoutBinding binding_emptyLayout = UikitEmptyListLayoutBinding.bind(emptyLayout);

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Lookups run in id-name order, so when several views are absent only the first in this
      // sequence is named; after that one is restored, the next run may report another.
      id = R.id.iv_opening_img;
      ImageView ivOpeningImg = ViewBindings.findChildViewById(rootView, id);
      if (ivOpeningImg == null) {
        break missingId;
      }

      id = R.id.iv_traccount;
      ImageView ivTraccount = ViewBindings.findChildViewById(rootView, id);
      if (ivTraccount == null) {
        break missingId;
      }

      id = R.id.ll_opening_result_title;
      ConstraintLayout llOpeningResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (llOpeningResultTitle == null) {
        break missingId;
      }

      id = R.id.result_account;
      ConstraintLayout resultAccount = ViewBindings.findChildViewById(rootView, id);
      if (resultAccount == null) {
        break missingId;
      }

      id = R.id.result_account_bg;
      ImageView resultAccountBg = ViewBindings.findChildViewById(rootView, id);
      if (resultAccountBg == null) {
        break missingId;
      }

      id = R.id.result_account_copy;
      TextView resultAccountCopy = ViewBindings.findChildViewById(rootView, id);
      if (resultAccountCopy == null) {
        break missingId;
      }

      id = R.id.result_account_name;
      TextView resultAccountName = ViewBindings.findChildViewById(rootView, id);
      if (resultAccountName == null) {
        break missingId;
      }

      id = R.id.result_account_number;
      TextView resultAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (resultAccountNumber == null) {
        break missingId;
      }

      id = R.id.result_account_title;
      TextView resultAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultAccountTitle == null) {
        break missingId;
      }

      id = R.id.result_audit_cl;
      ConstraintLayout resultAuditCl = ViewBindings.findChildViewById(rootView, id);
      if (resultAuditCl == null) {
        break missingId;
      }

      id = R.id.result_btn_1;
      TextView resultBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (resultBtn1 == null) {
        break missingId;
      }

      id = R.id.result_btn_2;
      TextView resultBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (resultBtn2 == null) {
        break missingId;
      }

      id = R.id.result_btn_3;
      // Asserting LinearLayout here must match both the field type and the view's class in the
      // layout file; changing one without the others breaks binding with a ClassCastException.
      LinearLayout resultBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (resultBtn3 == null) {
        break missingId;
      }

      id = R.id.result_btn_3_txt2;
      TextView resultBtn3Txt2 = ViewBindings.findChildViewById(rootView, id);
      if (resultBtn3Txt2 == null) {
        break missingId;
      }

      id = R.id.result_btn_3_txt3;
      TextView resultBtn3Txt3 = ViewBindings.findChildViewById(rootView, id);
      if (resultBtn3Txt3 == null) {
        break missingId;
      }

      id = R.id.result_btn_ll;
      ConstraintLayout resultBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (resultBtnLl == null) {
        break missingId;
      }

      id = R.id.result_cl;
      ConstraintLayout resultCl = ViewBindings.findChildViewById(rootView, id);
      if (resultCl == null) {
        break missingId;
      }

      id = R.id.result_content_1;
      TextView resultContent1 = ViewBindings.findChildViewById(rootView, id);
      if (resultContent1 == null) {
        break missingId;
      }

      id = R.id.result_content_2;
      TextView resultContent2 = ViewBindings.findChildViewById(rootView, id);
      if (resultContent2 == null) {
        break missingId;
      }

      id = R.id.result_content_3;
      TextView resultContent3 = ViewBindings.findChildViewById(rootView, id);
      if (resultContent3 == null) {
        break missingId;
      }

      id = R.id.result_content_4;
      TextView resultContent4 = ViewBindings.findChildViewById(rootView, id);
      if (resultContent4 == null) {
        break missingId;
      }

      id = R.id.result_content_5;
      TextView resultContent5 = ViewBindings.findChildViewById(rootView, id);
      if (resultContent5 == null) {
        break missingId;
      }

      id = R.id.result_content_6;
      TextView resultContent6 = ViewBindings.findChildViewById(rootView, id);
      if (resultContent6 == null) {
        break missingId;
      }

      id = R.id.result_customer_service;
      TextView resultCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (resultCustomerService == null) {
        break missingId;
      }

      id = R.id.result_fail;
      ConstraintLayout resultFail = ViewBindings.findChildViewById(rootView, id);
      if (resultFail == null) {
        break missingId;
      }

      id = R.id.result_fail_1;
      ImageView resultFail1 = ViewBindings.findChildViewById(rootView, id);
      if (resultFail1 == null) {
        break missingId;
      }

      id = R.id.result_fail_2;
      ImageView resultFail2 = ViewBindings.findChildViewById(rootView, id);
      if (resultFail2 == null) {
        break missingId;
      }

      id = R.id.result_fail_card_content;
      TextView resultFailCardContent = ViewBindings.findChildViewById(rootView, id);
      if (resultFailCardContent == null) {
        break missingId;
      }

      id = R.id.result_fail_card_title;
      TextView resultFailCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultFailCardTitle == null) {
        break missingId;
      }

      id = R.id.result_fail_cl_1;
      ConstraintLayout resultFailCl1 = ViewBindings.findChildViewById(rootView, id);
      if (resultFailCl1 == null) {
        break missingId;
      }

      id = R.id.result_fail_rv;
      // A RecyclerView is needed here; a plain ViewGroup under this id would fail the cast rather
      // than take the missing-view path.
      RecyclerView resultFailRv = ViewBindings.findChildViewById(rootView, id);
      if (resultFailRv == null) {
        break missingId;
      }

      id = R.id.result_fail_video_content;
      TextView resultFailVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (resultFailVideoContent == null) {
        break missingId;
      }

      id = R.id.result_fail_video_title;
      TextView resultFailVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultFailVideoTitle == null) {
        break missingId;
      }

      id = R.id.result_img_1;
      ImageView resultImg1 = ViewBindings.findChildViewById(rootView, id);
      if (resultImg1 == null) {
        break missingId;
      }

      id = R.id.result_img_2;
      ImageView resultImg2 = ViewBindings.findChildViewById(rootView, id);
      if (resultImg2 == null) {
        break missingId;
      }

      id = R.id.result_img_3;
      ImageView resultImg3 = ViewBindings.findChildViewById(rootView, id);
      if (resultImg3 == null) {
        break missingId;
      }

      id = R.id.result_ll;
      ConstraintLayout resultLl = ViewBindings.findChildViewById(rootView, id);
      if (resultLl == null) {
        break missingId;
      }

      id = R.id.result_phone_title_txt;
      TextView resultPhoneTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (resultPhoneTitleTxt == null) {
        break missingId;
      }

      id = R.id.result_phone_txt;
      TextView resultPhoneTxt = ViewBindings.findChildViewById(rootView, id);
      if (resultPhoneTxt == null) {
        break missingId;
      }

      id = R.id.result_transfers;
      ConstraintLayout resultTransfers = ViewBindings.findChildViewById(rootView, id);
      if (resultTransfers == null) {
        break missingId;
      }

      id = R.id.result_transfers_1;
      TextView resultTransfers1 = ViewBindings.findChildViewById(rootView, id);
      if (resultTransfers1 == null) {
        break missingId;
      }

      id = R.id.result_transfers_2;
      TextView resultTransfers2 = ViewBindings.findChildViewById(rootView, id);
      if (resultTransfers2 == null) {
        break missingId;
      }

      id = R.id.result_transfers_3;
      TextView resultTransfers3 = ViewBindings.findChildViewById(rootView, id);
      if (resultTransfers3 == null) {
        break missingId;
      }

      id = R.id.result_transfers_4;
      TextView resultTransfers4 = ViewBindings.findChildViewById(rootView, id);
      if (resultTransfers4 == null) {
        break missingId;
      }

      id = R.id.result_transfers_iv1;
      ImageView resultTransfersIv1 = ViewBindings.findChildViewById(rootView, id);
      if (resultTransfersIv1 == null) {
        break missingId;
      }

      id = R.id.result_transfers_iv2;
      ImageView resultTransfersIv2 = ViewBindings.findChildViewById(rootView, id);
      if (resultTransfersIv2 == null) {
        break missingId;
      }

      id = R.id.result_transfers_iv3;
      ImageView resultTransfersIv3 = ViewBindings.findChildViewById(rootView, id);
      if (resultTransfersIv3 == null) {
        break missingId;
      }

      id = R.id.result_transfers_iv4;
      ImageView resultTransfersIv4 = ViewBindings.findChildViewById(rootView, id);
      if (resultTransfersIv4 == null) {
        break missingId;
      }

      id = R.id.result_transfers_iv5;
      ImageView resultTransfersIv5 = ViewBindings.findChildViewById(rootView, id);
      if (resultTransfersIv5 == null) {
        break missingId;
      }

      id = R.id.result_transfers_title;
      TextView resultTransfersTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTransfersTitle == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tool_bar_layout;
      // Same two-step handling as the empty layout: find the included root as a View, check it,
      // then wrap it.
      View toolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolBarLayout == null) {
        break missingId;
      }
      UikitTopBarLayoutBinding binding_toolBarLayout = UikitTopBarLayoutBinding.bind(toolBarLayout);

      // The root cast happens only here, after every id has been found, and the binding keeps the
      // very view passed in, so the binding and the caller share one view tree.
      return new OpeningActivityResultLayoutBinding((ConstraintLayout) rootView, container,
          binding_emptyLayout, headerLayout, ivOpeningImg, ivTraccount, llOpeningResultTitle,
          resultAccount, resultAccountBg, resultAccountCopy, resultAccountName, resultAccountNumber,
          resultAccountTitle, resultAuditCl, resultBtn1, resultBtn2, resultBtn3, resultBtn3Txt2,
          resultBtn3Txt3, resultBtnLl, resultCl, resultContent1, resultContent2, resultContent3,
          resultContent4, resultContent5, resultContent6, resultCustomerService, resultFail,
          resultFail1, resultFail2, resultFailCardContent, resultFailCardTitle, resultFailCl1,
          resultFailRv, resultFailVideoContent, resultFailVideoTitle, resultImg1, resultImg2,
          resultImg3, resultLl, resultPhoneTitleTxt, resultPhoneTxt, resultTransfers,
          resultTransfers1, resultTransfers2, resultTransfers3, resultTransfers4, resultTransfersIv1,
          resultTransfersIv2, resultTransfersIv3, resultTransfersIv4, resultTransfersIv5,
          resultTransfersTitle, titleTv, binding_toolBarLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, so
    // the error names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with a NullPointerException keeps the non-null promise on every field: an
    // absent view surfaces when bind runs, not on a later use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
