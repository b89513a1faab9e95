/*
 * Binds the seven child views of the page_wt_ndrr_my_repurchase layout to final, typed fields.
 * inflate turns the layout resource into views and hands the root to bind. bind finds each
 * required view by id in a fixed order, then either builds the binding or throws with the name of
 * the first id not found.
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

public final class PageWtNdrrMyRepurchaseBinding implements ViewBinding {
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
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private PageWtNdrrMyRepurchaseBinding(@NonNull ConstraintLayout rootView,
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
  public static PageWtNdrrMyRepurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtNdrrMyRepurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams for the root without attaching it; the call therefore
    // returns the layout root itself, which bind expects.
    View root = inflater.inflate(R.layout.page_wt_ndrr_my_repurchase, parent, false);
    // When this is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtNdrrMyRepurchaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned before every lookup, so when a lookup returns null and breaks out, id names
    // that view. For example, if view_space is absent, the five earlier lookups pass and id is
    // R.id.view_space at the break.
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

      // Runs only if all seven lookups found their views; the layout's root must be a
      // ConstraintLayout for the cast to succeed.
      return new PageWtNdrrMyRepurchaseBinding((ConstraintLayout) rootView, ivArrowRight, queryView,
          tvCurrentRecord, tvHistoryRecord, viewHistoryClickArea, viewSpace, viewTopBg);
    }
    // The id is turned into its resource name so the exception text identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
