/*
 * Binds the hx_wt_transaction_booking_warning_tip_title_view layout, an HXUILinearLayout root
 * holding an HXUIColorFilterImageView and an HXUITextView. Callers either inflate the layout or
 * pass an existing view to bind, and both paths end in bind. bind finds the two children by id and
 * builds an instance only when both exist, so the public fields are never null.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.transaction.holding.widget.HXUIColorFilterImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionBookingWarningTipTitleViewBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIColorFilterImageView ivWarningTips;

  @NonNull
  public final HXUITextView tvTitle;

  /**
   * Private; bind is the only caller, and it passes views it has already checked for null.
   */
  private HxWtTransactionBookingWarningTipTitleViewBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIColorFilterImageView ivWarningTips, @NonNull HXUITextView tvTitle) {
    this.rootView = rootView;
    this.ivWarningTips = ivWarningTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionBookingWarningTipTitleViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionBookingWarningTipTitleViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so parent only supplies layout parameters and the result stays
    // the new root. Attaching happens next, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_transaction_booking_warning_tip_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionBookingWarningTipTitleViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each lookup, so after a break the code below reads the id of the lookup
    // that failed. Leaving the block without a break always ends in the return.
    missingId: {
      id = R.id.iv_warning_tips;
      HXUIColorFilterImageView ivWarningTips = ViewBindings.findChildViewById(rootView, id);
      if (ivWarningTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not an HXUILinearLayout throws
      // ClassCastException.
      return new HxWtTransactionBookingWarningTipTitleViewBinding((HXUILinearLayout) rootView,
          ivWarningTips, tvTitle);
    }
    // For example, if the icon is found but the text view is not, id still holds R.id.tv_title and
    // the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
