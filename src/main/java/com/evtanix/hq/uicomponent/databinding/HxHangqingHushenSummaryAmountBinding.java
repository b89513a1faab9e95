/*
 * Binds the four text views of the hx_hangqing_hushen_summary_amount layout, whose root must be a
 * HangQingAmountLayout. A caller inflates through inflate, which always ends in bind, or calls
 * bind directly on an existing view. HxHangqingHushenSummaryBinding takes the second path for its
 * amount_layout child, so these ids are searched only inside that child. Any missing id aborts
 * with a NullPointerException that carries the resource name.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.hushen.summary.HangQingAmountLayout;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenSummaryAmountBinding implements ViewBinding {
  /**
   * Root is the bound view itself, cast to HangQingAmountLayout. Each public field below is a view
   * in its subtree.
   */
  @NonNull
  private final HangQingAmountLayout rootView;

  @NonNull
  public final HXUITextView amountChangeDescribeText;

  @NonNull
  public final HXUIDigitalTextView amountChangeText;

  @NonNull
  public final HXUITextView amountDescribeText;

  @NonNull
  public final HXUIDigitalTextView amountText;

  private HxHangqingHushenSummaryAmountBinding(@NonNull HangQingAmountLayout rootView,
      @NonNull HXUITextView amountChangeDescribeText,
      @NonNull HXUIDigitalTextView amountChangeText, @NonNull HXUITextView amountDescribeText,
      @NonNull HXUIDigitalTextView amountText) {
    this.rootView = rootView;
    this.amountChangeDescribeText = amountChangeDescribeText;
    this.amountChangeText = amountChangeText;
    this.amountDescribeText = amountDescribeText;
    this.amountText = amountText;
  }

  @Override
  @NonNull
  public HangQingAmountLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenSummaryAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenSummaryAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. A true attachToParent adds the view with
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_summary_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenSummaryAmountBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // The ids are checked in a fixed order, and the first one missing ends the block with id still
    // set to it. With all four present, control reaches the constructor and the error lines after
    // the block never run.
    missingId: {
      id = R.id.amount_change_describe_text;
      HXUITextView amountChangeDescribeText = rootView.findViewById(id);
      if (amountChangeDescribeText == null) {
        break missingId;
      }

      id = R.id.amount_change_text;
      // findViewById is generic, so a view with this id but another class fails with
      // ClassCastException at this assignment rather than returning null.
      HXUIDigitalTextView amountChangeText = rootView.findViewById(id);
      if (amountChangeText == null) {
        break missingId;
      }

      id = R.id.amount_describe_text;
      HXUITextView amountDescribeText = rootView.findViewById(id);
      if (amountDescribeText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      HXUIDigitalTextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      // This cast is what fails if bind is given a view whose class is not HangQingAmountLayout.
      return new HxHangqingHushenSummaryAmountBinding((HangQingAmountLayout) rootView,
          amountChangeDescribeText, amountChangeText, amountDescribeText, amountText);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // view and not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
