/*
 * Holds typed references to the views of the page_common_mvvm_expand_page_navi layout. inflate()
 * builds the layout and passes its root to bind(), which finds the button bar and the page
 * container and stores them with the root. Both inflate paths end in bind(), so a layout lacking
 * either view fails there.
 */
package com.evtanix.component.wt.margintransaction.base.widget.navibar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evtanix.android.framework.ui.view.PageNavLinearLayout;
import com.evtanix.lib.hxui.widget.buttonbar.HXUIButtonBar;
import com.evtanix.plat.android.R;

public final class PageCommonDefaultPageNaviBinding implements ViewBinding {
  private final PageNavLinearLayout rootView;

  public final HXUIButtonBar naviButtonbar;

  public final PageNavLinearLayout pageContainer;

  private PageCommonDefaultPageNaviBinding(PageNavLinearLayout rootView,
      HXUIButtonBar naviButtonbar, PageNavLinearLayout pageContainer) {
    this.rootView = rootView;
    this.naviButtonbar = naviButtonbar;
    this.pageContainer = pageContainer;
  }

  @Override
  public PageNavLinearLayout getRoot() {
    return rootView;
  }

  public static PageCommonDefaultPageNaviBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageCommonDefaultPageNaviBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so attachToParent set to true
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.page_common_mvvm_expand_page_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * navi_buttonbar is checked before page_container, so when both are missing the message names
   * only naviButtonbar. The root itself must be a PageNavLinearLayout, or the cast throws a
   * ClassCastException.
   */
  public static PageCommonDefaultPageNaviBinding bind(View rootView) {
    String missingId;
    HXUIButtonBar naviButtonbar = (HXUIButtonBar) rootView.findViewById(R.id.navi_buttonbar);
    if (naviButtonbar != null) {
      PageNavLinearLayout pageContainer = (PageNavLinearLayout) rootView.findViewById(R.id.page_container);
      if (pageContainer != null) {
        return new PageCommonDefaultPageNaviBinding((PageNavLinearLayout) rootView, naviButtonbar,
            pageContainer);
      }
      missingId = "pageContainer";
    } else {
      missingId = "naviButtonbar";
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
