/*
 * Binds the fund filter pop-up layout, a LinearLayout root holding three TextViews for finance,
 * notice and report. Either inflate method leads to bind, which requires all three children and
 * otherwise throws, so every field of a built binding is set.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class PopFundFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moreFinanceTv;

  @NonNull
  public final TextView moreNoticeTv;

  @NonNull
  public final TextView moreReportTv;

  /**
   * Private; reached only from bind after every lookup has succeeded.
   */
  private PopFundFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView moreFinanceTv,
      @NonNull TextView moreNoticeTv, @NonNull TextView moreReportTv) {
    this.rootView = rootView;
    this.moreFinanceTv = moreFinanceTv;
    this.moreNoticeTv = moreNoticeTv;
    this.moreReportTv = moreReportTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root unattached and without parent-derived
   * LayoutParams, so the caller places it.
   */
  @NonNull
  public static PopFundFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it after
   * inflating.
   */
  @NonNull
  public static PopFundFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_fund_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run finance, notice, report. If several are missing, only the first is named, e.g.
   * com.obdatro.imaster:id/more_finance_tv.
   */
  @NonNull
  public static PopFundFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every break jumps to the lines after this block and skips the constructor; the only normal
    // exit is the return inside it.
    missingId: {
      id = R.id.more_finance_tv;
      TextView moreFinanceTv = ViewBindings.findChildViewById(rootView, id);
      if (moreFinanceTv == null) {
        break missingId;
      }

      id = R.id.more_notice_tv;
      TextView moreNoticeTv = ViewBindings.findChildViewById(rootView, id);
      if (moreNoticeTv == null) {
        break missingId;
      }

      id = R.id.more_report_tv;
      TextView moreReportTv = ViewBindings.findChildViewById(rootView, id);
      if (moreReportTv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, else ClassCastException is thrown after
      // all three lookups have passed.
      return new PopFundFilterBinding((LinearLayout) rootView, moreFinanceTv, moreNoticeTv,
          moreReportTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
