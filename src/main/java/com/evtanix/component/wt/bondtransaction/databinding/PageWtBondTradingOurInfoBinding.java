/*
 * Holds the our-info page, an HXUILinearLayout root with one required HXBaseQueryView. inflate
 * reads the layout unattached, adds it to parent when asked, and passes the root to bind. bind
 * finds query_view below the root, throws with its resource name when it is absent, and otherwise
 * returns the holder that getRoot and queryView read from.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.base.page.query.v3.HXBaseQueryView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class PageWtBondTradingOurInfoBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXBaseQueryView queryView;

  private PageWtBondTradingOurInfoBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXBaseQueryView queryView) {
    this.rootView = rootView;
    this.queryView = queryView;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root's type is checked only by the cast on return, after query_view is found; a root of
   * another type throws ClassCastException there.
   */
  @NonNull
  public static PageWtBondTradingOurInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.query_view;
      HXBaseQueryView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      return new PageWtBondTradingOurInfoBinding((HXUILinearLayout) rootView, queryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PageWtBondTradingOurInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBondTradingOurInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the page root rather than parent, so bind receives
    // the view it casts.
    View root = inflater.inflate(R.layout.page_wt_bond_trading_our_info, parent, false);
    // addView runs only when attachToParent is true, and then parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
