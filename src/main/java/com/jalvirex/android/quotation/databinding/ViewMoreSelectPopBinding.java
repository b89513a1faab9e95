/*
 * Gives typed access to the view_more_select_pop layout: a LinearLayout root holding four
 * TextViews. inflate creates the tree and binds it, and bind can wrap an existing tree. The
 * binding holds final references, so the four views it returns stay the same for its whole life.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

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

  private ViewMoreSelectPopBinding(@NonNull LinearLayout rootView, @NonNull TextView moreFinanceTv,
      @NonNull TextView moreNewsTv, @NonNull TextView moreNoticeTv,
      @NonNull TextView moreReportTv) {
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
    // The single-argument form always passes a null parent and false, so callers needing the view
    // attached use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreSelectPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed for attaching regardless of the flag, so the parent only shapes layout
    // params and attachment depends solely on the check below.
    View root = inflater.inflate(R.layout.view_more_select_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreSelectPopBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource that was not found.
    int id;
    // Four lookups run in the order more_finance_tv, more_news_tv, more_notice_tv, more_report_tv;
    // the first missing one breaks out with id naming it.
    missingId: {
      id = R.id.more_finance_tv;
      TextView moreFinanceTv = ViewBindings.findChildViewById(rootView, id);
      if (moreFinanceTv == null) {
        break missingId;
      }

      id = R.id.more_news_tv;
      TextView moreNewsTv = ViewBindings.findChildViewById(rootView, id);
      if (moreNewsTv == null) {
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

      // All four views exist at this point; the root is cast to LinearLayout, which fails with
      // ClassCastException for any other root type.
      return new ViewMoreSelectPopBinding((LinearLayout) rootView, moreFinanceTv, moreNewsTv,
          moreNoticeTv, moreReportTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
