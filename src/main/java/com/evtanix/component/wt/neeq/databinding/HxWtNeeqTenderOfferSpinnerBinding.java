/*
 * Holds typed references to a spinner layout's HXUIRelativeLayout root, its arrow image, its
 * editable text and its text label. Both inflate overloads end in bind, which finds the three
 * children by resource id. A missing child or a root of another type ends in an exception, so
 * every returned instance has all fields set.
 */
package com.evtanix.component.wt.neeq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtNeeqTenderOfferSpinnerBinding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUIImageView ivArrow;

  @NonNull
  public final HXUIEditText tvEditText;

  @NonNull
  public final HXUITextView tvText;

  private HxWtNeeqTenderOfferSpinnerBinding(@NonNull HXUIRelativeLayout rootView,
      @NonNull HXUIImageView ivArrow, @NonNull HXUIEditText tvEditText,
      @NonNull HXUITextView tvText) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvEditText = tvEditText;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public HXUIRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtNeeqTenderOfferSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtNeeqTenderOfferSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation: a non-null parent only supplies layout params, and when
    // attachToParent is true the view is added by hand just below.
    View root = inflater.inflate(R.layout.hx_wt_neeq_tender_offer_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtNeeqTenderOfferSpinnerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are looked up in order. At the first missing one, id still holds its resource id,
    // the labeled block is left, and that id's resource name goes into the NullPointerException.
    missingId: {
      id = R.id.iv_arrow;
      HXUIImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_editText;
      HXUIEditText tvEditText = ViewBindings.findChildViewById(rootView, id);
      if (tvEditText == null) {
        break missingId;
      }

      id = R.id.tv_text;
      HXUITextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not an HXUIRelativeLayout.
      return new HxWtNeeqTenderOfferSpinnerBinding((HXUIRelativeLayout) rootView, ivArrow,
          tvEditText, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
