/*
 * Binds the page_navi_wt_nddr_trade layout, rooted at a PageNavLinearLayout, to typed references
 * for that root and its HXUIButtonBar child navi_buttonbar. bind searches only for navi_buttonbar
 * and throws a NullPointerException with its resource name when it is missing.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.android.framework.ui.view.PageNavLinearLayout;
import com.evtanix.lib.hxui.widget.buttonbar.HXUIButtonBar;
import com.evtanix.plat.android.R;

public final class PageNaviWtNddrTradeBinding implements ViewBinding {
  private final PageNavLinearLayout rootView;

  public final HXUIButtonBar naviButtonbar;

  /**
   * Refers to the root view, not a child, so pageContainer and getRoot always hold the same
   * object.
   */
  public final PageNavLinearLayout pageContainer;

  private PageNaviWtNddrTradeBinding(PageNavLinearLayout rootView,
      HXUIButtonBar naviButtonbar, PageNavLinearLayout pageContainer) {
    this.rootView = rootView;
    this.naviButtonbar = naviButtonbar;
    this.pageContainer = pageContainer;
  }

  @Override
  public PageNavLinearLayout getRoot() {
    return rootView;
  }

  public static PageNaviWtNddrTradeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageNaviWtNddrTradeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does so only when attachToParent is true, keeping
    // bind's argument the layout root.
    View root = inflater.inflate(R.layout.page_navi_wt_nddr_trade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageNaviWtNddrTradeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.navi_buttonbar;
      HXUIButtonBar naviButtonbar = ViewBindings.findChildViewById(rootView, id);
      if (naviButtonbar == null) {
        break missingId;
      }

      // No search is needed since the root is the container; if the root is not a
      // PageNavLinearLayout, this cast throws ClassCastException.
      PageNavLinearLayout pageContainer = (PageNavLinearLayout) rootView;

      return new PageNaviWtNddrTradeBinding((PageNavLinearLayout) rootView, naviButtonbar,
          pageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
