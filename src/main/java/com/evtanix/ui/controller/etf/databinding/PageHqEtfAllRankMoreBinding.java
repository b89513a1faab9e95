/*
 * Binds the all-rank page layout: a constraint-layout root holding a check box, a tab view, a tip
 * image and a query view. inflate builds the tree from the layout resource, can add it to a
 * parent, and passes the new root to bind. bind resolves the four children by id in a fixed order
 * and builds the binding only when all are present. Callers use the public fields directly and
 * reach the root through getRoot.
 */
package com.evtanix.ui.controller.etf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUITabView;
import com.evtanix.lib.hxui.widget.basic.HXUICheckBox;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.plat.android.R;

public final class PageHqEtfAllRankMoreBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUICheckBox cbAllRankCheckTrackIndex;

  @NonNull
  public final HXUITabView hxAllRankTypeTabView;

  @NonNull
  public final HXUIImageView ivAllRankCheckTrackIndexTip;

  @NonNull
  public final HXBaseQueryView queryView;

  private PageHqEtfAllRankMoreBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUICheckBox cbAllRankCheckTrackIndex,
      @NonNull HXUITabView hxAllRankTypeTabView,
      @NonNull HXUIImageView ivAllRankCheckTrackIndexTip, @NonNull HXBaseQueryView queryView) {
    this.rootView = rootView;
    this.cbAllRankCheckTrackIndex = cbAllRankCheckTrackIndex;
    this.hxAllRankTypeTabView = hxAllRankTypeTabView;
    this.ivAllRankCheckTrackIndexTip = ivAllRankCheckTrackIndexTip;
    this.queryView = queryView;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root; the caller must add getRoot to a hierarchy.
   */
  @NonNull
  public static PageHqEtfAllRankMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHqEtfAllRankMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind needs. Attaching
    // is done separately, so a given parent still supplies layout params either way.
    View root = inflater.inflate(R.layout.page_hq_etf_all_rank_more, parent, false);
    // parent must be non-null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if query_view is the only absent id, the first three lookups succeed, the fourth
   * breaks out, and the exception names query_view.
   */
  @NonNull
  public static PageHqEtfAllRankMoreBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cb_all_rank_check_track_index;
      HXUICheckBox cbAllRankCheckTrackIndex = (HXUICheckBox) rootView.findViewById(id);
      if (cbAllRankCheckTrackIndex == null) {
        break missingId;
      }

      id = R.id.hx_all_rank_type_tab_view;
      HXUITabView hxAllRankTypeTabView = (HXUITabView) rootView.findViewById(id);
      if (hxAllRankTypeTabView == null) {
        break missingId;
      }

      id = R.id.iv_all_rank_check_track_index_tip;
      HXUIImageView ivAllRankCheckTrackIndexTip = (HXUIImageView) rootView.findViewById(id);
      if (ivAllRankCheckTrackIndexTip == null) {
        break missingId;
      }

      id = R.id.query_view;
      HXBaseQueryView queryView = (HXBaseQueryView) rootView.findViewById(id);
      if (queryView == null) {
        break missingId;
      }

      // The root is cast last; a root that is not an HXUIConstraintLayout throws
      // ClassCastException here.
      return new PageHqEtfAllRankMoreBinding((HXUIConstraintLayout) rootView,
          cbAllRankCheckTrackIndex, hxAllRankTypeTabView, ivAllRankCheckTrackIndexTip, queryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
