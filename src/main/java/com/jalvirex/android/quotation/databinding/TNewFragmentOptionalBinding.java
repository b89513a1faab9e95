/*
 * Binds a layout with a LinearLayout root that holds eleven required views: a NoSlidingViewPager,
 * a NavigaterView, a Button, four image views, a progress bar, a relative layout and two text
 * views. inflate loads the layout, adds it to a parent when asked, and passes the root to bind.
 * bind looks the views up by id one after another and keeps them in public final fields. The first
 * view not found ends the lookup, and bind throws a NullPointerException carrying that view's
 * resource name; the root is cast to LinearLayout only once all eleven are found.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.NoSlidingViewPager;
import com.jalvirex.aqf.views.NavigaterView;

public final class TNewFragmentOptionalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoSlidingViewPager quntationOptionalPagecontent;

  @NonNull
  public final NavigaterView quntationOptionalTitlebar;

  @NonNull
  public final TextView tBtnEditZxg;

  @NonNull
  public final Button tBtnFinishEdit;

  @NonNull
  public final ImageView tIbtnRefresh;

  @NonNull
  public final ImageView tImgBack;

  @NonNull
  public final ImageView tIvDeleteZxgs;

  @NonNull
  public final ImageView tIvSearch;

  @NonNull
  public final ProgressBar tPbProgressbarBtn;

  @NonNull
  public final RelativeLayout tRlTitleOptional;

  @NonNull
  public final TextView tTvTitle;

  /**
   * Only bind calls this private constructor, after all eleven lookups succeed, so every field
   * holds a view.
   */
  private TNewFragmentOptionalBinding(@NonNull LinearLayout rootView,
      @NonNull NoSlidingViewPager quntationOptionalPagecontent,
      @NonNull NavigaterView quntationOptionalTitlebar, @NonNull TextView tBtnEditZxg,
      @NonNull Button tBtnFinishEdit, @NonNull ImageView tIbtnRefresh, @NonNull ImageView tImgBack,
      @NonNull ImageView tIvDeleteZxgs, @NonNull ImageView tIvSearch,
      @NonNull ProgressBar tPbProgressbarBtn, @NonNull RelativeLayout tRlTitleOptional,
      @NonNull TextView tTvTitle) {
    this.rootView = rootView;
    this.quntationOptionalPagecontent = quntationOptionalPagecontent;
    this.quntationOptionalTitlebar = quntationOptionalTitlebar;
    this.tBtnEditZxg = tBtnEditZxg;
    this.tBtnFinishEdit = tBtnFinishEdit;
    this.tIbtnRefresh = tIbtnRefresh;
    this.tImgBack = tImgBack;
    this.tIvDeleteZxgs = tIvDeleteZxgs;
    this.tIvSearch = tIvSearch;
    this.tPbProgressbarBtn = tPbProgressbarBtn;
    this.tRlTitleOptional = tRlTitleOptional;
    this.tTvTitle = tTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TNewFragmentOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached and without a parent to resolve its root layout attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TNewFragmentOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs; with
    // true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.t_new_fragment_optional, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TNewFragmentOptionalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw after it; only the return
    // at its end avoids that path.
    missingId: {
      // id is updated before each lookup, so after a break it names the view that was not found.
      id = R.id.quntation_optional_pagecontent;
      // The view found is cast to the type of the variable it is assigned to, so a view with this
      // id that is not a NoSlidingViewPager ends in a ClassCastException rather than the
      // missing-view exception.
      NoSlidingViewPager quntationOptionalPagecontent = ViewBindings.findChildViewById(rootView, id);
      if (quntationOptionalPagecontent == null) {
        break missingId;
      }

      id = R.id.quntation_optional_titlebar;
      NavigaterView quntationOptionalTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (quntationOptionalTitlebar == null) {
        break missingId;
      }

      id = R.id.t_btn_edit_zxg;
      TextView tBtnEditZxg = ViewBindings.findChildViewById(rootView, id);
      if (tBtnEditZxg == null) {
        break missingId;
      }

      id = R.id.t_btn_finish_edit;
      Button tBtnFinishEdit = ViewBindings.findChildViewById(rootView, id);
      if (tBtnFinishEdit == null) {
        break missingId;
      }

      id = R.id.t_ibtn_refresh;
      ImageView tIbtnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tIbtnRefresh == null) {
        break missingId;
      }

      id = R.id.t_img_back;
      ImageView tImgBack = ViewBindings.findChildViewById(rootView, id);
      if (tImgBack == null) {
        break missingId;
      }

      id = R.id.t_iv_delete_zxgs;
      ImageView tIvDeleteZxgs = ViewBindings.findChildViewById(rootView, id);
      if (tIvDeleteZxgs == null) {
        break missingId;
      }

      id = R.id.t_iv_search;
      ImageView tIvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tIvSearch == null) {
        break missingId;
      }

      id = R.id.t_pb_progressbar_btn;
      ProgressBar tPbProgressbarBtn = ViewBindings.findChildViewById(rootView, id);
      if (tPbProgressbarBtn == null) {
        break missingId;
      }

      id = R.id.t_rl_title_optional;
      RelativeLayout tRlTitleOptional = ViewBindings.findChildViewById(rootView, id);
      if (tRlTitleOptional == null) {
        break missingId;
      }

      id = R.id.t_tv_title;
      TextView tTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tTvTitle == null) {
        break missingId;
      }

      // The root is cast after all lookups, so a missing child is reported before a wrongly typed
      // root would be.
      return new TNewFragmentOptionalBinding((LinearLayout) rootView, quntationOptionalPagecontent,
          quntationOptionalTitlebar, tBtnEditZxg, tBtnFinishEdit, tIbtnRefresh, tImgBack,
          tIvDeleteZxgs, tIvSearch, tPbProgressbarBtn, tRlTitleOptional, tTvTitle);
    }
    // For example, if only t_iv_search is missing, seven lookups succeed, id is left at the eighth
    // id, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
