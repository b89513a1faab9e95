/*
 * Binds the fragment_quntation_wrap layout. inflate builds the view tree, optionally adds it to a
 * parent, and passes the root to bind. bind looks up nine required child views by id and stores
 * them in final public fields. A binding is only built when every lookup succeeds; otherwise bind
 * throws a NullPointerException naming the first id it could not find. getRoot returns the
 * LinearLayout root for the caller to install.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obdatro.imaster.R;
import com.obdatro.imaster.widget.CustomViewPager;
import com.jalvirex.aqf.views.NavigaterView;

public final class FragmentQuntationWrapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView quntationWrapEdit;

  @NonNull
  public final CustomViewPager quntationWrapPagecontent;

  @NonNull
  public final ProgressBar quntationWrapProgressbar;

  @NonNull
  public final ImageView quntationWrapRefresh;

  @NonNull
  public final TextView quntationWrapTitle;

  @NonNull
  public final NavigaterView quntationWrapTitlebar;

  @NonNull
  public final RelativeLayout rlTitleQuntationWrap;

  /**
   * Only bind calls this, after all nine lookups returned non-null views, which is why every field
   * can be marked NonNull.
   */
  private FragmentQuntationWrapBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBack, @NonNull ImageView ivSearch,
      @NonNull ImageView quntationWrapEdit, @NonNull CustomViewPager quntationWrapPagecontent,
      @NonNull ProgressBar quntationWrapProgressbar, @NonNull ImageView quntationWrapRefresh,
      @NonNull TextView quntationWrapTitle, @NonNull NavigaterView quntationWrapTitlebar,
      @NonNull RelativeLayout rlTitleQuntationWrap) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.ivSearch = ivSearch;
    this.quntationWrapEdit = quntationWrapEdit;
    this.quntationWrapPagecontent = quntationWrapPagecontent;
    this.quntationWrapProgressbar = quntationWrapProgressbar;
    this.quntationWrapRefresh = quntationWrapRefresh;
    this.quntationWrapTitle = quntationWrapTitle;
    this.quntationWrapTitlebar = quntationWrapTitlebar;
    this.rlTitleQuntationWrap = rlTitleQuntationWrap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuntationWrapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuntationWrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and attaching is done by hand below. This means parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_quntation_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuntationWrapBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Any break skips the return and falls through to the throw, with id still holding the lookup
    // that failed. Lookups run in this order, so only the first missing view is reported even if
    // several are absent.
    missingId: {
      id = R.id.img_back;
      // findViewById searches the root and all its descendants, so each view may sit at any depth
      // in the layout.
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.quntation_wrap_edit;
      ImageView quntationWrapEdit = rootView.findViewById(id);
      if (quntationWrapEdit == null) {
        break missingId;
      }

      id = R.id.quntation_wrap_pagecontent;
      CustomViewPager quntationWrapPagecontent = rootView.findViewById(id);
      if (quntationWrapPagecontent == null) {
        break missingId;
      }

      id = R.id.quntation_wrap_progressbar;
      ProgressBar quntationWrapProgressbar = rootView.findViewById(id);
      if (quntationWrapProgressbar == null) {
        break missingId;
      }

      id = R.id.quntation_wrap_refresh;
      ImageView quntationWrapRefresh = rootView.findViewById(id);
      if (quntationWrapRefresh == null) {
        break missingId;
      }

      id = R.id.quntation_wrap_title;
      TextView quntationWrapTitle = rootView.findViewById(id);
      if (quntationWrapTitle == null) {
        break missingId;
      }

      id = R.id.quntation_wrap_titlebar;
      NavigaterView quntationWrapTitlebar = rootView.findViewById(id);
      if (quntationWrapTitlebar == null) {
        break missingId;
      }

      id = R.id.rl_title_quntation_wrap;
      RelativeLayout rlTitleQuntationWrap = rootView.findViewById(id);
      if (rlTitleQuntationWrap == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentQuntationWrapBinding((LinearLayout) rootView, imgBack, ivSearch,
          quntationWrapEdit, quntationWrapPagecontent, quntationWrapProgressbar,
          quntationWrapRefresh, quntationWrapTitle, quntationWrapTitlebar, rlTitleQuntationWrap);
    }
    // Suppose img_back and iv_search are found but quntation_wrap_edit is not. Then id equals
    // R.id.quntation_wrap_edit and getResourceName gives its package:id/quntation_wrap_edit name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
