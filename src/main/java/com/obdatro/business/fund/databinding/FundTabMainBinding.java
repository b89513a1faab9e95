/*
 * Binds the fund tab screen layout: inflate builds the view tree and bind collects a search
 * button, two tab title views, a fragment container and a title bar by id, plus the RelativeLayout
 * root, into one immutable holder. The root is exposed twice, as getRoot and as rlyBgFundTab. bind
 * throws naming the first required view it cannot find.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.BottomLineTextview;
import com.obdatro.business.fund.R;

public final class FundTabMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final BottomLineTextview mainTitleTabHighEnd;

  @NonNull
  public final BottomLineTextview mainTitleTabHot;

  @NonNull
  public final FrameLayout newMainFundFragmentContainer;

  @NonNull
  public final RelativeLayout rlyBgFundTab;

  @NonNull
  public final RelativeLayout tradeTitle;

  private FundTabMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnSearch,
      @NonNull BottomLineTextview mainTitleTabHighEnd, @NonNull BottomLineTextview mainTitleTabHot,
      @NonNull FrameLayout newMainFundFragmentContainer, @NonNull RelativeLayout rlyBgFundTab,
      @NonNull RelativeLayout tradeTitle) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.mainTitleTabHighEnd = mainTitleTabHighEnd;
    this.mainTitleTabHot = mainTitleTabHot;
    this.newMainFundFragmentContainer = newMainFundFragmentContainer;
    this.rlyBgFundTab = rlyBgFundTab;
    this.tradeTitle = tradeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so no parent layout params apply.
   */
  @NonNull
  public static FundTabMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundTabMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root is returned; attaching, when requested, happens through
    // addView below.
    View root = inflater.inflate(R.layout.fund_tab_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundTabMainBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup sets id first, so breaking out leaves the id of the first absent view for the
    // message after the block.
    missingId: {
      id = R.id.btn_search;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.main_title_tab_high_end;
      BottomLineTextview mainTitleTabHighEnd = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleTabHighEnd == null) {
        break missingId;
      }

      id = R.id.main_title_tab_hot;
      BottomLineTextview mainTitleTabHot = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleTabHot == null) {
        break missingId;
      }

      id = R.id.new_main_fund_fragment_container;
      FrameLayout newMainFundFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (newMainFundFragmentContainer == null) {
        break missingId;
      }

      // No lookup here: this field is the root itself, which findChildViewById does not search
      // since it looks only among the root's children, so this step cannot report a missing view
      // and throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlyBgFundTab = (RelativeLayout) rootView;

      id = R.id.trade_title;
      RelativeLayout tradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tradeTitle == null) {
        break missingId;
      }

      // rootView and rlyBgFundTab are the same object, so changes through either field affect one
      // view.
      return new FundTabMainBinding((RelativeLayout) rootView, btnSearch, mainTitleTabHighEnd,
          mainTitleTabHot, newMainFundFragmentContainer, rlyBgFundTab, tradeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
