/*
 * Binds the page_wt_ndrr_my_unexpired layout's seven child views to final, typed fields. The ids
 * and field types match the repurchase binding; only the layout resource differs. inflate creates
 * the views and passes the root to bind, which looks up each id in order. bind returns a binding
 * or throws with the first missing id's name.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class PageWtNdrrMyUnexpiredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HXUIImageView ivArrowRight;

  @NonNull
  public final HXBaseQueryView queryView;

  @NonNull
  public final HXUITextView tvCurrentRecord;

  @NonNull
  public final HXUITextView tvHistoryRecord;

  @NonNull
  public final HXUIView viewHistoryClickArea;

  @NonNull
  public final HXUIView viewSpace;

  @NonNull
  public final HXUIView viewTopBg;

  /**
   * Private; the arguments arrive from bind already checked for null.
   */
  private PageWtNdrrMyUnexpiredBinding(@NonNull ConstraintLayout rootView,
      @NonNull HXUIImageView ivArrowRight, @NonNull HXBaseQueryView queryView,
      @NonNull HXUITextView tvCurrentRecord, @NonNull HXUITextView tvHistoryRecord,
      @NonNull HXUIView viewHistoryClickArea, @NonNull HXUIView viewSpace,
      @NonNull HXUIView viewTopBg) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.queryView = queryView;
    this.tvCurrentRecord = tvCurrentRecord;
    this.tvHistoryRecord = tvHistoryRecord;
    this.viewHistoryClickArea = viewHistoryClickArea;
    this.viewSpace = viewSpace;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtNdrrMyUnexpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtNdrrMyUnexpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout root, not parent, and only borrows
    // parent to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.page_wt_ndrr_my_unexpired, parent, false);
    // Attaching happens here by hand; a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtNdrrMyUnexpiredBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Setting id before each lookup means the break carries the id of the view not found. Lookups
    // stop at the first gap, so with both tv_current_record and tv_history_record absent, only
    // tv_current_record is reported.
    missingId: {
      id = R.id.iv_arrow_right;
      HXUIImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      id = R.id.tv_current_record;
      HXUITextView tvCurrentRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentRecord == null) {
        break missingId;
      }

      id = R.id.tv_history_record;
      HXUITextView tvHistoryRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryRecord == null) {
        break missingId;
      }

      id = R.id.view_history_click_area;
      HXUIView viewHistoryClickArea = ViewBindings.findChildViewById(rootView, id);
      if (viewHistoryClickArea == null) {
        break missingId;
      }

      id = R.id.view_space;
      HXUIView viewSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewSpace == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      HXUIView viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // Reached only after all seven views were found; a root that is not a ConstraintLayout fails
      // the cast here.
      return new PageWtNdrrMyUnexpiredBinding((ConstraintLayout) rootView, ivArrowRight, queryView,
          tvCurrentRecord, tvHistoryRecord, viewHistoryClickArea, viewSpace, viewTopBg);
    }
    // The numeric id is converted to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
