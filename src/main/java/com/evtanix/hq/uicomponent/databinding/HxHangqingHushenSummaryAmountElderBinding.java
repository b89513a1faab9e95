/*
 * Binds the same four views and ids as HxHangqingHushenSummaryAmountBinding, but inflates
 * hx_hangqing_hushen_summary_amount_elder. Its root must likewise be a HangQingAmountLayout. Views
 * come either from inflate, which ends in bind, or from bind on an existing view. Each id is found
 * by findViewById in a fixed order, and the first missing one raises a NullPointerException with
 * its resource name.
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

public final class HxHangqingHushenSummaryAmountElderBinding implements ViewBinding {
  /**
   * Holding the HangQingAmountLayout type lets getRoot return it without a cast by the caller.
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

  private HxHangqingHushenSummaryAmountElderBinding(@NonNull HangQingAmountLayout rootView,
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
  public static HxHangqingHushenSummaryAmountElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenSummaryAmountElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The final false leaves attaching to addView below, and parent only shapes the layout params.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_summary_amount_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenSummaryAmountElderBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the error
    // path with id already set. If amount_change_describe_text and amount_change_text are found
    // but amount_describe_text is not, the message names amount_describe_text.
    missingId: {
      id = R.id.amount_change_describe_text;
      HXUITextView amountChangeDescribeText = rootView.findViewById(id);
      if (amountChangeDescribeText == null) {
        break missingId;
      }

      id = R.id.amount_change_text;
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
      // amount_text is the last lookup, so reaching the constructor means all four views were
      // found.
      HXUIDigitalTextView amountText = rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      return new HxHangqingHushenSummaryAmountElderBinding((HangQingAmountLayout) rootView,
          amountChangeDescribeText, amountChangeText, amountDescribeText, amountText);
    }
    // The message is built from the resource name of the id that failed, not from the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
