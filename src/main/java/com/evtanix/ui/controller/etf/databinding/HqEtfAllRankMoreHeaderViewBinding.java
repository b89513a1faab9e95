/*
 * Binds the all-rank header layout, whose root is a StockAdsorbentLayout, to its check box, tab
 * view and tip image. Both inflate overloads end in bind. bind looks up the three ids under the
 * root in order and throws with the resource name of the first one it cannot find, so a returned
 * binding always has all three fields set.
 */
package com.evtanix.ui.controller.etf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.listview.stockList.StockAdsorbentLayout;
import com.evtanix.lib.hxui.widget.HXUITabView;
import com.evtanix.lib.hxui.widget.basic.HXUICheckBox;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.plat.android.R;

public final class HqEtfAllRankMoreHeaderViewBinding implements ViewBinding {
  @NonNull
  private final StockAdsorbentLayout rootView;

  @NonNull
  public final HXUICheckBox cbAllRankCheckTrackIndex;

  @NonNull
  public final HXUITabView hxAllRankTypeTabView;

  @NonNull
  public final HXUIImageView ivAllRankCheckTrackIndexTip;

  /**
   * Private, so instances come only from bind once all three views have been found.
   */
  private HqEtfAllRankMoreHeaderViewBinding(@NonNull StockAdsorbentLayout rootView,
      @NonNull HXUICheckBox cbAllRankCheckTrackIndex, @NonNull HXUITabView hxAllRankTypeTabView,
      @NonNull HXUIImageView ivAllRankCheckTrackIndexTip) {
    this.rootView = rootView;
    this.cbAllRankCheckTrackIndex = cbAllRankCheckTrackIndex;
    this.hxAllRankTypeTabView = hxAllRankTypeTabView;
    this.ivAllRankCheckTrackIndexTip = ivAllRankCheckTrackIndexTip;
  }

  @Override
  @NonNull
  public StockAdsorbentLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HqEtfAllRankMoreHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HqEtfAllRankMoreHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters while attach stays false, so the inflater returns the
    // layout's own root for bind to cast. addView attaches it afterwards and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hq_etf_all_rank_more_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HqEtfAllRankMoreHeaderViewBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cb_all_rank_check_track_index;
      // View.findViewById tests the root itself as well as its descendants, so a root carrying
      // this id would be returned here.
      HXUICheckBox cbAllRankCheckTrackIndex = rootView.findViewById(id);
      if (cbAllRankCheckTrackIndex == null) {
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

      return new HqEtfAllRankMoreHeaderViewBinding((StockAdsorbentLayout) rootView,
          cbAllRankCheckTrackIndex, hxAllRankTypeTabView, ivAllRankCheckTrackIndexTip);
    }
    // Here id is the last id assigned before the break. For instance, a missing tab view leaves id
    // at hx_all_rank_type_tab_view, and the tip image is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
