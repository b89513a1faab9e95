/*
 * Binds the hxui_spinner_common_style2 layout to typed fields. Its root is a relative layout that
 * holds an arrow image, an edit text and a text view. Both inflate overloads build the view tree
 * and hand its root to bind. bind looks up each child by id and stops at the first one that is
 * absent, so any binding that is returned holds non-null references for all three children.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIEditText;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxuiSpinnerCommonStyle2Binding implements ViewBinding {
  @NonNull
  private final HXUIRelativeLayout rootView;

  @NonNull
  public final HXUIImageView ivArrow;

  @NonNull
  public final HXUIEditText tvEditText;

  @NonNull
  public final HXUITextView tvText;

  private HxuiSpinnerCommonStyle2Binding(@NonNull HXUIRelativeLayout rootView,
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
  public static HxuiSpinnerCommonStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxuiSpinnerCommonStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false means parent only supplies layout params. Attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.hxui_spinner_common_style2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxuiSpinnerCommonStyle2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The lookups run in the order iv_arrow, tv_editText, tv_text. The first missing one breaks
    // out with id still set to it, so only that id is reported.
    missingId: {
      id = R.id.iv_arrow;
      HXUIImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_editText;
      HXUIEditText tvEditText = rootView.findViewById(id);
      if (tvEditText == null) {
        break missingId;
      }

      id = R.id.tv_text;
      HXUITextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // The cast assumes the layout root is an HXUIRelativeLayout; any other root type throws
      // ClassCastException here.
      return new HxuiSpinnerCommonStyle2Binding((HXUIRelativeLayout) rootView, ivArrow, tvEditText,
          tvText);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/tv_text for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
