/*
 * Binds the views of the hxui_spinner_common_style1 layout to typed fields: an HXUIImageView and
 * two HXUITextViews, under an HXUILinearLayout root. The inflate overloads inflate a separate
 * root, add it to a parent only when asked, and hand it to bind. bind checks three required ids in
 * order and casts the root. Any missing id stops the binding with an exception naming that id.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxuiSpinnerCommonStyle1Binding implements ViewBinding {
  /**
   * The concrete type comes from the cast in bind, which lets getRoot return HXUILinearLayout
   * directly.
   */
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivArrow;

  @NonNull
  public final HXUITextView tvEditText;

  @NonNull
  public final HXUITextView tvText;

  private HxuiSpinnerCommonStyle1Binding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivArrow, @NonNull HXUITextView tvEditText,
      @NonNull HXUITextView tvText) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvEditText = tvEditText;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxuiSpinnerCommonStyle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxuiSpinnerCommonStyle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, and only with a
    // non-null parent.
    View root = inflater.inflate(R.layout.hxui_spinner_common_style1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxuiSpinnerCommonStyle1Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // id is set ahead of each lookup, so the exception after a break names the view that was not
      // found.
      id = R.id.iv_arrow;
      HXUIImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      // For example, if tv_editText is missing, tv_text is never searched, and the message names
      // tv_editText.
      id = R.id.tv_editText;
      HXUITextView tvEditText = rootView.findViewById(id);
      if (tvEditText == null) {
        break missingId;
      }

      id = R.id.tv_text;
      HXUITextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // Reached after all three views are found. A root that is not an HXUILinearLayout throws
      // ClassCastException here.
      return new HxuiSpinnerCommonStyle1Binding((HXUILinearLayout) rootView, ivArrow, tvEditText,
          tvText);
    }
    // Resolves the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
