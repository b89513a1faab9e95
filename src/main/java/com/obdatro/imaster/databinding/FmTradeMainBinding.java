/*
 * Gives typed access to the fm_trade_main layout, whose root is a RelativeLayout holding two
 * BottomLineTextview tabs, a FrameLayout container, a TextView and a RelativeLayout. inflate
 * builds the hierarchy and passes its root to bind, which resolves the five children in a fixed
 * order. bind either builds an instance holding all of them, or stops at the first absent id and
 * throws with its resource name. getRoot then returns the root bind was given.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.basics.uikit.widget.BottomLineTextview;
import com.obdatro.imaster.R;

/**
 * The references are final and never reassigned, so each instance belongs to one hierarchy.
 */
public final class FmTradeMainBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, matching the cast in bind, so this layout's top element must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomLineTextview mainTitleTab1;

  @NonNull
  public final BottomLineTextview mainTitleTab2;

  @NonNull
  public final FrameLayout mainTradeFragmentFmContainer;

  @NonNull
  public final TextView titleRightTv;

  @NonNull
  public final RelativeLayout tradeTitle;

  /**
   * Only bind calls this, after every child lookup has returned a non-null view.
   */
  private FmTradeMainBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomLineTextview mainTitleTab1, @NonNull BottomLineTextview mainTitleTab2,
      @NonNull FrameLayout mainTradeFragmentFmContainer, @NonNull TextView titleRightTv,
      @NonNull RelativeLayout tradeTitle) {
    this.rootView = rootView;
    this.mainTitleTab1 = mainTitleTab1;
    this.mainTitleTab2 = mainTitleTab2;
    this.mainTradeFragmentFmContainer = mainTradeFragmentFmContainer;
    this.titleRightTv = titleRightTv;
    this.tradeTitle = tradeTitle;
  }

  /**
   * Returns the exact object passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_* attributes are dropped and the returned view stays
   * detached.
   */
  @NonNull
  public static FmTradeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmTradeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout root, while parent, if non-null, supplies
    // its layout params.
    View root = inflater.inflate(R.layout.fm_trade_main, parent, false);
    // addView is called on parent here, so parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is found among rootView's descendants with ViewBindings.findChildViewById.
   */
  @NonNull
  public static FmTradeMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the return with id pointing at the failed lookup.
    // For example, if main_title_tab2 and title_right_tv are both missing, main_title_tab2 is
    // reported.
    missingId: {
      id = R.id.main_title_tab1;
      BottomLineTextview mainTitleTab1 = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleTab1 == null) {
        break missingId;
      }

      id = R.id.main_title_tab2;
      BottomLineTextview mainTitleTab2 = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleTab2 == null) {
        break missingId;
      }

      id = R.id.main_trade_fragment_fm_container;
      FrameLayout mainTradeFragmentFmContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainTradeFragmentFmContainer == null) {
        break missingId;
      }

      id = R.id.title_right_tv;
      TextView titleRightTv = ViewBindings.findChildViewById(rootView, id);
      if (titleRightTv == null) {
        break missingId;
      }

      id = R.id.trade_title;
      RelativeLayout tradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tradeTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all five lookups pass, so a root of another type
      // throws ClassCastException instead.
      return new FmTradeMainBinding((RelativeLayout) rootView, mainTitleTab1, mainTitleTab2,
          mainTradeFragmentFmContainer, titleRightTv, tradeTitle);
    }
    // Turns the failing id into a full name such as package:id/trade_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
