/*
 * Wraps the view tree of the hx_hq_etf_all_etf_rank layout, whose root is an HqETFAllRankView, and
 * exposes its required child views as final fields. Both inflate overloads end in bind. bind looks
 * up each child by ID in a fixed order and builds the instance only when every lookup succeeds.
 * Otherwise it throws a NullPointerException that names the first ID that was not found. Instances
 * hold nothing but these references, and they never change after construction.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.etf.view.HqETFAllRankView;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.HXUITabView;
import com.evtanix.lib.hxui.widget.basic.HXUICheckBox;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqEtfAllEtfRankBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind also stores it in clAllEtfRank, so both
   * fields refer to the same object.
   */
  @NonNull
  private final HqETFAllRankView rootView;

  @NonNull
  public final HXUICheckBox cbAllRankCheckTrackIndex;

  /**
   * Not looked up by ID: bind assigns the cast root view itself to this field.
   */
  @NonNull
  public final HqETFAllRankView clAllEtfRank;

  @NonNull
  public final HXUITabView hxAllRankTabView;

  @NonNull
  public final HXUITabView hxAllRankTypeTabView;

  @NonNull
  public final HXUIImageView ivAllRankCheckTrackIndexTip;

  @NonNull
  public final HXUIImageView ivMoreArrow;

  @NonNull
  public final HXUILinearLayout llListHeader;

  @NonNull
  public final HXUIRecyclerView rvQueryView;

  @NonNull
  public final HXUITextView tvAllEtfRankText;

  @NonNull
  public final HXUITextView tvMoreText;

  private HxHqEtfAllEtfRankBinding(@NonNull HqETFAllRankView rootView,
      @NonNull HXUICheckBox cbAllRankCheckTrackIndex, @NonNull HqETFAllRankView clAllEtfRank,
      @NonNull HXUITabView hxAllRankTabView, @NonNull HXUITabView hxAllRankTypeTabView,
      @NonNull HXUIImageView ivAllRankCheckTrackIndexTip, @NonNull HXUIImageView ivMoreArrow,
      @NonNull HXUILinearLayout llListHeader, @NonNull HXUIRecyclerView rvQueryView,
      @NonNull HXUITextView tvAllEtfRankText, @NonNull HXUITextView tvMoreText) {
    this.rootView = rootView;
    this.cbAllRankCheckTrackIndex = cbAllRankCheckTrackIndex;
    this.clAllEtfRank = clAllEtfRank;
    this.hxAllRankTabView = hxAllRankTabView;
    this.hxAllRankTypeTabView = hxAllRankTypeTabView;
    this.ivAllRankCheckTrackIndexTip = ivAllRankCheckTrackIndexTip;
    this.ivMoreArrow = ivMoreArrow;
    this.llListHeader = llListHeader;
    this.rvQueryView = rvQueryView;
    this.tvAllEtfRankText = tvAllEtfRankText;
    this.tvMoreText = tvMoreText;
  }

  @Override
  @NonNull
  public HqETFAllRankView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params derived from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static HxHqEtfAllEtfRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqEtfAllEtfRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it, while
    // attaching is left to the explicit addView below. When attachToParent is true the parent must
    // be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.hx_hq_etf_all_etf_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqEtfAllEtfRankBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break out of the labeled block it still
    // holds the ID that returned null, and that ID names the missing view in the exception.
    int id;
    missingId: {
      id = R.id.cb_all_rank_check_track_index;
      HXUICheckBox cbAllRankCheckTrackIndex = rootView.findViewById(id);
      if (cbAllRankCheckTrackIndex == null) {
        break missingId;
      }

      // The root must itself be an HqETFAllRankView; any other view type makes this cast throw
      // ClassCastException before the remaining lookups run.
      HqETFAllRankView clAllEtfRank = (HqETFAllRankView) rootView;

      id = R.id.hx_all_rank_tab_view;
      HXUITabView hxAllRankTabView = rootView.findViewById(id);
      if (hxAllRankTabView == null) {
        break missingId;
      }

      id = R.id.hx_all_rank_type_tab_view;
      HXUITabView hxAllRankTypeTabView = rootView.findViewById(id);
      if (hxAllRankTypeTabView == null) {
        break missingId;
      }

      id = R.id.iv_all_rank_check_track_index_tip;
      HXUIImageView ivAllRankCheckTrackIndexTip = rootView.findViewById(id);
      if (ivAllRankCheckTrackIndexTip == null) {
        break missingId;
      }

      id = R.id.iv_more_arrow;
      HXUIImageView ivMoreArrow = rootView.findViewById(id);
      if (ivMoreArrow == null) {
        break missingId;
      }

      id = R.id.ll_list_header;
      HXUILinearLayout llListHeader = rootView.findViewById(id);
      if (llListHeader == null) {
        break missingId;
      }

      id = R.id.rv_query_view;
      HXUIRecyclerView rvQueryView = rootView.findViewById(id);
      if (rvQueryView == null) {
        break missingId;
      }

      id = R.id.tv_all_etf_rank_text;
      HXUITextView tvAllEtfRankText = rootView.findViewById(id);
      if (tvAllEtfRankText == null) {
        break missingId;
      }

      id = R.id.tv_more_text;
      HXUITextView tvMoreText = rootView.findViewById(id);
      if (tvMoreText == null) {
        break missingId;
      }

      // Reached only when all nine ID lookups returned non-null views.
      return new HxHqEtfAllEtfRankBinding((HqETFAllRankView) rootView, cbAllRankCheckTrackIndex,
          clAllEtfRank, hxAllRankTabView, hxAllRankTypeTabView, ivAllRankCheckTrackIndexTip,
          ivMoreArrow, llListHeader, rvQueryView, tvAllEtfRankText, tvMoreText);
    }
    // Converts the numeric ID held on leaving the block into its package:type/name form, so a
    // missing rv_query_view is reported by that name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
