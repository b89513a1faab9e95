/*
 * Binds the act_shortline_successive_harden layout, a LinearLayout root with a top
 * ConstraintLayout, an included toolbar, five tab TextViews, their LinearLayout container, an
 * indicator view and a CustomViewPager. inflate creates the tree and calls bind. bind resolves the
 * views one by one in a fixed order and stops at the first absent id. The included toolbar is
 * wrapped in a nested MarketToolBarBinding when it is found, and the remaining views are kept as
 * plain references.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.CustomViewPager;
import com.jalvirex.android.quotation.R;

@Keep
public final class ActShortlineSuccessiveHardenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * actRoot is the same object as rootView, made public under another name.
   */
  @NonNull
  public final LinearLayout actRoot;

  @NonNull
  public final ConstraintLayout homeFragmentTopRl;

  /**
   * This is the binding of the included toolbar layout, not the raw included view.
   */
  @NonNull
  public final MarketToolBarBinding layoutMarketToolBar;

  @NonNull
  public final TextView tab1;

  @NonNull
  public final TextView tab2;

  @NonNull
  public final TextView tab3;

  @NonNull
  public final TextView tab4;

  @NonNull
  public final TextView tab5;

  @NonNull
  public final LinearLayout tabs;

  /**
   * The field is typed as plain View, so any widget class with this id is accepted and no class
   * mismatch can occur here.
   */
  @NonNull
  public final View tabsIndicator;

  @NonNull
  public final CustomViewPager viewPager;

  private ActShortlineSuccessiveHardenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actRoot, @NonNull ConstraintLayout homeFragmentTopRl,
      @NonNull MarketToolBarBinding layoutMarketToolBar, @NonNull TextView tab1,
      @NonNull TextView tab2, @NonNull TextView tab3, @NonNull TextView tab4,
      @NonNull TextView tab5, @NonNull LinearLayout tabs, @NonNull View tabsIndicator,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.actRoot = actRoot;
    this.homeFragmentTopRl = homeFragmentTopRl;
    this.layoutMarketToolBar = layoutMarketToolBar;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
    this.tab5 = tab5;
    this.tabs = tabs;
    this.tabsIndicator = tabsIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActShortlineSuccessiveHardenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActShortlineSuccessiveHardenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout parameters. Attaching happens afterwards, and
    // it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_shortline_successive_harden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActShortlineSuccessiveHardenBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id, which names the missing view below.
    int id;
    missingId: {
      // The root cast comes first, so a non-LinearLayout root throws ClassCastException before any
      // child lookup.
      LinearLayout actRoot = (LinearLayout) rootView;

      id = R.id.home_fragment_top_rl;
      ConstraintLayout homeFragmentTopRl = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentTopRl == null) {
        break missingId;
      }

      // Only the include's top view is found here. Its own children are resolved by
      // MarketToolBarBinding.bind on the next step.
      id = R.id.layout_market_tool_bar;
      View layoutMarketToolBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarketToolBar == null) {
        break missingId;
      }
      // The nested bind runs before the tab lookups. So it has already executed even if a later id
      // such as tab_3 turns out to be absent.
      MarketToolBarBinding binding_layoutMarketToolBar = MarketToolBarBinding.bind(layoutMarketToolBar);

      // The tabs are checked from tab_1 to tab_5. If tab_2 and tab_4 are both absent, the
      // exception names only tab_2.
      id = R.id.tab_1;
      // Because findChildViewById is generic, a view with this id that is not a TextView fails
      // here with a ClassCastException, not as a missing id.
      TextView tab1 = ViewBindings.findChildViewById(rootView, id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab_2;
      TextView tab2 = ViewBindings.findChildViewById(rootView, id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tab_3;
      TextView tab3 = ViewBindings.findChildViewById(rootView, id);
      if (tab3 == null) {
        break missingId;
      }

      id = R.id.tab_4;
      TextView tab4 = ViewBindings.findChildViewById(rootView, id);
      if (tab4 == null) {
        break missingId;
      }

      id = R.id.tab_5;
      TextView tab5 = ViewBindings.findChildViewById(rootView, id);
      if (tab5 == null) {
        break missingId;
      }

      id = R.id.tabs;
      LinearLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tabs_indicator;
      View tabsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabsIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // This is the last of the ten lookups. The constructor is reached only when all ten lookups
      // have returned non-null.
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActShortlineSuccessiveHardenBinding((LinearLayout) rootView, actRoot,
          homeFragmentTopRl, binding_layoutMarketToolBar, tab1, tab2, tab3, tab4, tab5, tabs,
          tabsIndicator, viewPager);
    }
    // id is the id of the lookup that broke out of the block. It is turned into a
    // "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
