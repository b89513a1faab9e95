/*
 * Binds a relative-layout root to a search image and a SimpleViewPager, and exposes the root a
 * second time as rlyBgNewFundTab. Both inflate overloads inflate the new fund tab resource and
 * then call bind. bind looks up only two ids, btn_search then viewpager, and throws naming the
 * first one missing. The background field needs no lookup, so it can never be the reason bind
 * fails.
 */
package com.obdatro.business.fund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.SimpleViewPager;
import com.obdatro.business.fund.R;

public final class FundNewFragmentTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnSearch;

  /**
   * Holds the same object that getRoot returns, so any change made through either reference shows
   * on both.
   */
  @NonNull
  public final RelativeLayout rlyBgNewFundTab;

  @NonNull
  public final SimpleViewPager viewpager;

  private FundNewFragmentTabBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnSearch,
      @NonNull RelativeLayout rlyBgNewFundTab, @NonNull SimpleViewPager viewpager) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.rlyBgNewFundTab = rlyBgNewFundTab;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundNewFragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are ignored until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundNewFragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. attachToParent true requires a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.fund_new_fragment_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundNewFragmentTabBinding bind(@NonNull View rootView) {
    // The root is cast to RelativeLayout after btn_search is found and before viewpager is looked
    // up. A wrong root type therefore fails with ClassCastException at that cast, not with the
    // missing-view exception.
    int id;
    missingId: {
      id = R.id.btn_search;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // The root layout itself doubles as the tab background view
      RelativeLayout rlyBgNewFundTab = (RelativeLayout) rootView;

      // The background assignment above does not touch id, so a failure here reports viewpager's
      // id.
      id = R.id.viewpager;
      SimpleViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FundNewFragmentTabBinding((RelativeLayout) rootView, btnSearch, rlyBgNewFundTab,
          viewpager);
    }
    // getResourceName turns the failed id into its resource name; only btn_search or viewpager can
    // appear in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
