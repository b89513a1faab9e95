/*
 * Binds the layout_quotation_detail_wrapper layout, whose single bound view is its FrameLayout
 * root. inflate creates the tree and passes it to bind, which performs no child lookup at all.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvirex.android.quotation.R;

public final class LayoutQuotationDetailWrapperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  private LayoutQuotationDetailWrapperBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuotationDetailWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuotationDetailWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_quotation_detail_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuotationDetailWrapperBinding bind(@NonNull View rootView) {
    // No ids are looked up, so apart from a wrong root class the only failure is a null rootView,
    // reported here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flContainer is the root itself, so getRoot() and flContainer return the same object, and a
    // root of another class throws ClassCastException.
    FrameLayout flContainer = (FrameLayout) rootView;

    return new LayoutQuotationDetailWrapperBinding((FrameLayout) rootView, flContainer);
  }
}
