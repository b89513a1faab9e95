/*
 * Binds the four text views of the view_more_select_pop layout to final fields on a LinearLayout
 * root. inflate builds the tree and hands it to bind, which searches each id in a fixed order.
 * bind builds the binding only if every id is found; otherwise it throws, naming the first missing
 * one. A new binding and view tree come from each inflate call, and bind can also wrap a tree
 * inflated elsewhere.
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

import com.obdatro.imaster.R;

/**
 * All four views are required, so a layout variant lacking any one of them cannot be bound.
 */
public final class ViewMoreSelectPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moreFinanceTv;

  @NonNull
  public final TextView moreNewsTv;

  @NonNull
  public final TextView moreNoticeTv;

  @NonNull
  public final TextView moreReportTv;

  private ViewMoreSelectPopBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moreFinanceTv, @NonNull TextView moreNewsTv,
      @NonNull TextView moreNoticeTv, @NonNull TextView moreReportTv) {
    this.rootView = rootView;
    this.moreFinanceTv = moreFinanceTv;
    this.moreNewsTv = moreNewsTv;
    this.moreNoticeTv = moreNoticeTv;
    this.moreReportTv = moreReportTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMoreSelectPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreSelectPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; it must be non-null if
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.view_more_select_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreSelectPopBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported below.
    int id;
    // Lookups run finance, news, notice, then report, and the first null breaks out, so the error
    // names that id.
    missingId: {
      id = R.id.more_finance_tv;
      TextView moreFinanceTv = rootView.findViewById(id);
      if (moreFinanceTv == null) {
        break missingId;
      }

      id = R.id.more_news_tv;
      TextView moreNewsTv = rootView.findViewById(id);
      if (moreNewsTv == null) {
        break missingId;
      }

      id = R.id.more_notice_tv;
      TextView moreNoticeTv = rootView.findViewById(id);
      if (moreNoticeTv == null) {
        break missingId;
      }

      id = R.id.more_report_tv;
      TextView moreReportTv = rootView.findViewById(id);
      if (moreReportTv == null) {
        break missingId;
      }

      // Every argument is non-null at this point, and the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ViewMoreSelectPopBinding((LinearLayout) rootView, moreFinanceTv, moreNewsTv,
          moreNoticeTv, moreReportTv);
    }
    // Resolves the failed id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
