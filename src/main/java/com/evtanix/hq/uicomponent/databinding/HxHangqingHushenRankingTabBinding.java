/*
 * Binds the ranking tab strip from R.layout.hx_hangqing_hushen_ranking_tab, whose root is a
 * RankingSortTabContainer. Both inflate overloads end in bind. bind casts the root, then looks up
 * the more-button container and the HqCustomRecyclerView, stopping at the first missing one. The
 * root is stored both as the root and as rankingSortTabContainer, so those two fields hold the
 * same object.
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
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenRankingTabBinding implements ViewBinding {
  @NonNull
  private final RankingSortTabContainer rootView;

  @NonNull
  public final RankingSortTabContainer rankingSortTabContainer;

  @NonNull
  public final HXUIRelativeLayout rankingTabMore;

  @NonNull
  public final HqCustomRecyclerView rvRankingTab;

  private HxHangqingHushenRankingTabBinding(@NonNull RankingSortTabContainer rootView,
      @NonNull RankingSortTabContainer rankingSortTabContainer,
      @NonNull HXUIRelativeLayout rankingTabMore, @NonNull HqCustomRecyclerView rvRankingTab) {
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
  public static HxHangqingHushenRankingTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenRankingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params and addView
    // attaches the view. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_ranking_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenRankingTabBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Cast first and without a lookup, because the container is the root itself. A root of any
      // other class throws ClassCastException before either child is searched.
      RankingSortTabContainer rankingSortTabContainer = (RankingSortTabContainer) rootView;

      id = R.id.ranking_tab_more;
      // Typed HXUIRelativeLayout here, while the elder tab binding reads the same id as
      // HXUILinearLayout. Each layout must declare the class its binding expects, or the
      // assignment throws ClassCastException.
      HXUIRelativeLayout rankingTabMore = rootView.findViewById(id);
      if (rankingTabMore == null) {
        break missingId;
      }

      id = R.id.rv_ranking_tab;
      HqCustomRecyclerView rvRankingTab = rootView.findViewById(id);
      if (rvRankingTab == null) {
        break missingId;
      }

      // Reached only after both child lookups succeed. The root is passed twice, once as the root
      // and once as rankingSortTabContainer.
      return new HxHangqingHushenRankingTabBinding((RankingSortTabContainer) rootView,
          rankingSortTabContainer, rankingTabMore, rvRankingTab);
    }
    // Resolves the id of the first missing child into its package:id/entry name, so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
