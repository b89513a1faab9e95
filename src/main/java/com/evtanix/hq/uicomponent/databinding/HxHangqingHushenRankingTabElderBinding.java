/*
 * Binds the ranking tab strip from R.layout.hx_hangqing_hushen_ranking_tab_elder, whose root is a
 * RankingSortTabContainer. It matches the plain tab binding, except that ranking_tab_more is typed
 * HXUILinearLayout. Both inflate overloads end in bind. bind casts the root, finds the two
 * children in order, and throws at the first one that is missing. So any binding that gets built
 * has every field non-null.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.uicomponent.hushen.ranking.RankingSortTabContainer;
import com.evtanix.hq.uicomponent.view.HqCustomRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenRankingTabElderBinding implements ViewBinding {
  @NonNull
  private final RankingSortTabContainer rootView;

  @NonNull
  public final RankingSortTabContainer rankingSortTabContainer;

  @NonNull
  public final HXUILinearLayout rankingTabMore;

  @NonNull
  public final HqCustomRecyclerView rvRankingTab;

  private HxHangqingHushenRankingTabElderBinding(@NonNull RankingSortTabContainer rootView,
      @NonNull RankingSortTabContainer rankingSortTabContainer,
      @NonNull HXUILinearLayout rankingTabMore, @NonNull HqCustomRecyclerView rvRankingTab) {
    this.rootView = rootView;
    this.rankingSortTabContainer = rankingSortTabContainer;
    this.rankingTabMore = rankingTabMore;
    this.rvRankingTab = rvRankingTab;
  }

  @Override
  @NonNull
  public RankingSortTabContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenRankingTabElderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenRankingTabElderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView only when asked. A true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_ranking_tab_elder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenRankingTabElderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The container is the root itself, so no lookup is made. The cast throws ClassCastException
      // before any child search if the root is another class.
      RankingSortTabContainer rankingSortTabContainer = (RankingSortTabContainer) rootView;

      id = R.id.ranking_tab_more;
      // Read as HXUILinearLayout in this layout. If the XML declares another class under
      // ranking_tab_more, the assignment throws ClassCastException.
      HXUILinearLayout rankingTabMore = rootView.findViewById(id);
      if (rankingTabMore == null) {
        break missingId;
      }

      id = R.id.rv_ranking_tab;
      HqCustomRecyclerView rvRankingTab = rootView.findViewById(id);
      if (rvRankingTab == null) {
        break missingId;
      }

      // Reached only when both children are found. The root is passed both as the root and as
      // rankingSortTabContainer, so the two fields hold the same object.
      return new HxHangqingHushenRankingTabElderBinding((RankingSortTabContainer) rootView,
          rankingSortTabContainer, rankingTabMore, rvRankingTab);
    }
    // Resolves the id left by the block into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
