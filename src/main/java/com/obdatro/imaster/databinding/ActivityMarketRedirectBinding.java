/*
 * Binds the activity_market_redirect layout to four typed fields: two inner LinearLayouts, a
 * ListView and a BaseTitle under a LinearLayout root. The inflate overloads and bind follow the
 * usual path: inflate, optionally attach, then resolve every id beneath the root before the
 * private constructor runs. A returned binding therefore never holds a null field.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class ActivityMarketRedirectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmptyStockLayout;

  @NonNull
  public final LinearLayout llLvContainer;

  @NonNull
  public final ListView lvMarketRedirect;

  @NonNull
  public final BaseTitle title;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked.
   */
  private ActivityMarketRedirectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmptyStockLayout, @NonNull LinearLayout llLvContainer,
      @NonNull ListView lvMarketRedirect, @NonNull BaseTitle title) {
    this.rootView = rootView;
    this.llEmptyStockLayout = llEmptyStockLayout;
    this.llLvContainer = llLvContainer;
    this.lvMarketRedirect = lvMarketRedirect;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketRedirectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketRedirectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.activity_market_redirect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketRedirectBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept for the error.
    int id;
    missingId: {
      id = R.id.ll_empty_stock_layout;
      // Checked first, so a root lacking both containers reports ll_empty_stock_layout.
      LinearLayout llEmptyStockLayout = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyStockLayout == null) {
        break missingId;
      }

      id = R.id.ll_lv_container;
      LinearLayout llLvContainer = ViewBindings.findChildViewById(rootView, id);
      if (llLvContainer == null) {
        break missingId;
      }

      id = R.id.lv_market_redirect;
      ListView lvMarketRedirect = ViewBindings.findChildViewById(rootView, id);
      if (lvMarketRedirect == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after all four lookups
      // succeed.
      return new ActivityMarketRedirectBinding((LinearLayout) rootView, llEmptyStockLayout,
          llLvContainer, lvMarketRedirect, title);
    }
    // id still holds the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
