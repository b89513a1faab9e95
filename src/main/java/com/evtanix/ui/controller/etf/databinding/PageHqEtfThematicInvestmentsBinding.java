/*
 * Binds the page_hq_etf_thematic_investments layout, whose root is an HXUILinearLayout, and keeps
 * final references to nine child views. These are a back image and a top background image, a top
 * RelativeLayout, a content LinearLayout, a recycler list, three text views and an extended nested
 * scroll view. Callers reach the binding through either inflate overload or through bind on a view
 * they already hold. Every path ends in bind, so all fields are non-null once a binding exists and
 * can be read directly instead of repeating findViewById.
 */
package com.evtanix.ui.controller.etf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.etf.view.ExtendNestedScrollView;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class PageHqEtfThematicInvestmentsBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivBack;

  @NonNull
  public final HXUIImageView ivTopBg;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final LinearLayout rvContentContainer;

  @NonNull
  public final HXUIRecyclerView rvThematicInvestmentsMoreList;

  @NonNull
  public final HXUITextView tvLargeTitle;

  @NonNull
  public final HXUITextView tvTip;

  @NonNull
  public final HXUITextView tvTitle;

  @NonNull
  public final ExtendNestedScrollView verticalScrollView;

  private PageHqEtfThematicInvestmentsBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivBack, @NonNull HXUIImageView ivTopBg,
      @NonNull RelativeLayout rlTop, @NonNull LinearLayout rvContentContainer,
      @NonNull HXUIRecyclerView rvThematicInvestmentsMoreList,
      @NonNull HXUITextView tvLargeTitle, @NonNull HXUITextView tvTip,
      @NonNull HXUITextView tvTitle, @NonNull ExtendNestedScrollView verticalScrollView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivTopBg = ivTopBg;
    this.rlTop = rlTop;
    this.rvContentContainer = rvContentContainer;
    this.rvThematicInvestmentsMoreList = rvThematicInvestmentsMoreList;
    this.tvLargeTitle = tvLargeTitle;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.verticalScrollView = verticalScrollView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHqEtfThematicInvestmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHqEtfThematicInvestmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the new root and still lets parent
    // supply layout params; the manual addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.page_hq_etf_thematic_investments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHqEtfThematicInvestmentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error below can name the missing view.
    int id;
    // Lookups run in field order, and the first null ends the block with id naming that view, so
    // later views are never searched. For example, a layout lacking only tv_tip passes the first
    // six checks and breaks with id set to R.id.tv_tip.
    missingId: {
      id = R.id.iv_back;
      // findViewById is generic, so each result is cast to the declared type; a view with the
      // right id but another type fails here with ClassCastException instead of being reported as
      // missing.
      HXUIImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      HXUIImageView ivTopBg = rootView.findViewById(id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rv_content_container;
      LinearLayout rvContentContainer = rootView.findViewById(id);
      if (rvContentContainer == null) {
        break missingId;
      }

      id = R.id.rv_thematic_investments_more_list;
      HXUIRecyclerView rvThematicInvestmentsMoreList = rootView.findViewById(id);
      if (rvThematicInvestmentsMoreList == null) {
        break missingId;
      }

      id = R.id.tv_large_title;
      HXUITextView tvLargeTitle = rootView.findViewById(id);
      if (tvLargeTitle == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      HXUITextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HXUITextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vertical_scroll_view;
      ExtendNestedScrollView verticalScrollView = rootView.findViewById(id);
      if (verticalScrollView == null) {
        break missingId;
      }

      // The root itself must be an HXUILinearLayout, or this cast throws ClassCastException.
      return new PageHqEtfThematicInvestmentsBinding((HXUILinearLayout) rootView, ivBack, ivTopBg,
          rlTop, rvContentContainer, rvThematicInvestmentsMoreList, tvLargeTitle, tvTip, tvTitle,
          verticalScrollView);
    }
    // The exception text is the fixed prefix followed by the full resource name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
