/*
 * Holds typed references to the views of the fm_quotation_detail_value layout, whose root is a
 * LinearLayout with two FrameLayout descendants. Both inflate overloads inflate the layout and
 * pass the root to bind, and callers with an already inflated view can call bind directly. bind
 * looks up each required child and either builds the holder or throws.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class FmQuotationDetailValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fmWebContainer;

  @NonNull
  public final FrameLayout llTitleContainer;

  private FmQuotationDetailValueBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fmWebContainer, @NonNull FrameLayout llTitleContainer) {
    this.rootView = rootView;
    this.fmWebContainer = fmWebContainer;
    this.llTitleContainer = llTitleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmQuotationDetailValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmQuotationDetailValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout parameters without adding the view yet.
    // Attachment happens next only when asked, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fm_quotation_detail_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmQuotationDetailValueBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break as soon as a lookup returns null. At that point id still
    // holds that lookup's resource id, so the exception below names the first missing view in
    // search order, e.g. ll_title_container when only it is absent.
    missingId: {
      id = R.id.fm_web_container;
      FrameLayout fmWebContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmWebContainer == null) {
        break missingId;
      }

      id = R.id.ll_title_container;
      FrameLayout llTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContainer == null) {
        break missingId;
      }

      return new FmQuotationDetailValueBinding((LinearLayout) rootView, fmWebContainer,
          llTitleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
