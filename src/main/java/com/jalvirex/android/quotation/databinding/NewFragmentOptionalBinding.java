/*
 * Inflates or wraps the new_fragment_optional layout and exposes its root LinearLayout, a
 * NoSlidingViewPager and a NavigaterView as typed fields. Both inflate overloads lead into bind,
 * which looks up each required child by id and either builds the binding or throws naming the
 * first id it could not find.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.NoSlidingViewPager;
import com.jalvirex.aqf.views.NavigaterView;

public final class NewFragmentOptionalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoSlidingViewPager quntationOptionalPagecontent;

  @NonNull
  public final NavigaterView quntationOptionalTitlebar;

  private NewFragmentOptionalBinding(@NonNull LinearLayout rootView,
      @NonNull NoSlidingViewPager quntationOptionalPagecontent,
      @NonNull NavigaterView quntationOptionalTitlebar) {
    this.rootView = rootView;
    this.quntationOptionalPagecontent = quntationOptionalPagecontent;
    this.quntationOptionalTitlebar = quntationOptionalTitlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewFragmentOptionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewFragmentOptionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the parent supply layout params
    // while leaving attachment to the explicit addView below; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.new_fragment_optional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewFragmentOptionalBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id; for
    // example, if the pager is found but the title bar is not, id is
    // R.id.quntation_optional_titlebar and the exception names it.
    missingId: {
      id = R.id.quntation_optional_pagecontent;
      NoSlidingViewPager quntationOptionalPagecontent = ViewBindings.findChildViewById(rootView, id);
      if (quntationOptionalPagecontent == null) {
        break missingId;
      }

      id = R.id.quntation_optional_titlebar;
      NavigaterView quntationOptionalTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (quntationOptionalTitlebar == null) {
        break missingId;
      }

      return new NewFragmentOptionalBinding((LinearLayout) rootView, quntationOptionalPagecontent,
          quntationOptionalTitlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
