/*
 * Gives typed access to the fm_trade layout: a LinearLayout root holding a tab layout, a title
 * view and a FrameLayout container. inflate inflates the layout and passes its root to bind, which
 * finds the three children in order and throws if any is missing.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

/**
 * All fields are final and set once, so an instance is tied to one inflated hierarchy.
 */
public final class FmTradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final FrameLayout tradeFragmentContainer;

  /**
   * Reached only from bind, after each child has been confirmed non-null.
   */
  private FmTradeBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTabLayout tabLayout, @NonNull BaseTitle title,
      @NonNull FrameLayout tradeFragmentContainer) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.title = title;
    this.tradeFragmentContainer = tradeFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmTradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the root comes back; parent, when given, only
    // provides its layout params.
    View root = inflater.inflate(R.layout.fm_trade, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmTradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id still holding the failing id. With title and
    // trade_fragment_container both absent, the message names title because it is checked first.
    missingId: {
      id = R.id.tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trade_fragment_container;
      FrameLayout tradeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (tradeFragmentContainer == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root that is not a LinearLayout
      // raises ClassCastException.
      return new FmTradeBinding((LinearLayout) rootView, tabLayout, title, tradeFragmentContainer);
    }
    // Produces a full name such as package:id/tab_layout for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
