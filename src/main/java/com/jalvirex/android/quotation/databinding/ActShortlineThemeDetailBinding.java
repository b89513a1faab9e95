/*
 * Binds the act_shortline_theme_detail layout, a LinearLayout root with an fm_container
 * FrameLayout and an included toolbar. inflate builds the tree and passes it to bind. bind finds
 * the container first, then the toolbar view, and wraps the toolbar in its own
 * MarketToolBarBinding. Any absent id makes bind throw an exception naming that id, instead of
 * returning a partial binding.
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
public final class ActShortlineThemeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fmContainer;

  /**
   * The included toolbar is exposed as its own binding, so callers reach its children through it.
   */
  @NonNull
  public final MarketToolBarBinding layoutMarketToolBar;

  private ActShortlineThemeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fmContainer, @NonNull MarketToolBarBinding layoutMarketToolBar) {
    this.rootView = rootView;
    this.fmContainer = fmContainer;
    this.layoutMarketToolBar = layoutMarketToolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActShortlineThemeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActShortlineThemeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that the parent only contributes layout parameters. The explicit
    // attach below needs a non-null parent.
    View root = inflater.inflate(R.layout.act_shortline_theme_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActShortlineThemeDetailBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with its id, which names the missing view below.
    int id;
    missingId: {
      // fm_container is checked before the toolbar, so if both are absent, the message names
      // fm_container.
      id = R.id.fm_container;
      FrameLayout fmContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmContainer == null) {
        break missingId;
      }

      id = R.id.layout_market_tool_bar;
      // This finds only the top view of the included layout. The nested bind that follows handles
      // the children inside it.
      View layoutMarketToolBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarketToolBar == null) {
        break missingId;
      }
      MarketToolBarBinding binding_layoutMarketToolBar = MarketToolBarBinding.bind(layoutMarketToolBar);

      // Unlike the hot-stock binding, this one casts the root only here, after all lookups
      // succeed. A non-LinearLayout root that holds both ids therefore fails at this line.
      return new ActShortlineThemeDetailBinding((LinearLayout) rootView, fmContainer,
          binding_layoutMarketToolBar);
    }
    // id names whichever lookup broke out of the block. getResourceName formats it for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
