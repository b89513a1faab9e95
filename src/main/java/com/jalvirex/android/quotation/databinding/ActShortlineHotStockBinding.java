/*
 * Binds the act_shortline_hot_stock layout, a LinearLayout root with an fm_container FrameLayout
 * and an included layout_market_tool_bar. bind casts the root, finds the two children in order,
 * and wraps the toolbar view in its own MarketToolBarBinding. The result exposes that nested
 * binding rather than the raw view. Any absent id ends binding with an exception that names the
 * id.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

@Keep
public final class ActShortlineHotStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, exposed under a public name.
   */
  @NonNull
  public final LinearLayout actRoot;

  @NonNull
  public final FrameLayout fmContainer;

  /**
   * The included toolbar is held as a nested binding so that its own children can be reached
   * through it.
   */
  @NonNull
  public final MarketToolBarBinding layoutMarketToolBar;

  private ActShortlineHotStockBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actRoot, @NonNull FrameLayout fmContainer,
      @NonNull MarketToolBarBinding layoutMarketToolBar) {
    this.rootView = rootView;
    this.actRoot = actRoot;
    this.fmContainer = fmContainer;
    this.layoutMarketToolBar = layoutMarketToolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActShortlineHotStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActShortlineHotStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attach false so that its layout parameters apply. The actual attach
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.act_shortline_hot_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActShortlineHotStockBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id, which names the missing view below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked.
      LinearLayout actRoot = (LinearLayout) rootView;

      id = R.id.fm_container;
      FrameLayout fmContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmContainer == null) {
        break missingId;
      }

      // Only the include's root view is located here. Its inner views are left to
      // MarketToolBarBinding.bind.
      id = R.id.layout_market_tool_bar;
      View layoutMarketToolBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarketToolBar == null) {
        break missingId;
      }
      // This runs only after the toolbar view was found, and what that call does with a bad view
      // is decided inside MarketToolBarBinding.
      MarketToolBarBinding binding_layoutMarketToolBar = MarketToolBarBinding.bind(layoutMarketToolBar);

      return new ActShortlineHotStockBinding((LinearLayout) rootView, actRoot, fmContainer,
          binding_layoutMarketToolBar);
    }
    // id holds whichever of fm_container or layout_market_tool_bar broke out first. Its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
