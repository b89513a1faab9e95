/*
 * Binds a spinner view layout with an HXUIConstraintLayout root, an arrow image and a text label;
 * unlike the relative-layout spinner binding, it has no editable field. Inflation and binding
 * follow one path: inflate without attaching, optionally call addView, then let bind look up
 * iv_arrow and tv_text by id. bind fails with an exception if either is absent.
 */
package com.evtanix.component.wt.neeq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtNeeqTenderOfferSpinnerViewBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivArrow;

  @NonNull
  public final HXUITextView tvText;

  private HxWtNeeqTenderOfferSpinnerViewBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIImageView ivArrow, @NonNull HXUITextView tvText) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtNeeqTenderOfferSpinnerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the result is detached and carries no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtNeeqTenderOfferSpinnerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView below rather than here, so a parent given with
    // false only provides layout params.
    View root = inflater.inflate(R.layout.hx_wt_neeq_tender_offer_spinner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtNeeqTenderOfferSpinnerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If iv_arrow is missing, tv_text is never looked up. The reported name is that of whichever
    // id failed first.
    missingId: {
      id = R.id.iv_arrow;
      HXUIImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_text;
      HXUITextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not an HXUIConstraintLayout.
      return new HxWtNeeqTenderOfferSpinnerViewBinding((HXUIConstraintLayout) rootView, ivArrow,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
