/*
 * Binds the page_navi_wt_nddr_home layout, whose root is a PageNavLinearLayout, to its
 * HXUIButtonBar child navi_buttonbar. Only that one child is looked up; if it is absent, bind
 * throws a NullPointerException carrying its resource name.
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

public final class PageNaviWtNddrHomeBinding implements ViewBinding {
  private final PageNavLinearLayout rootView;

  public final HXUIButtonBar naviButtonbar;

  /**
   * Not a separate child: bind sets it to the root itself, so it and getRoot return the same
   * object.
   */
  public final PageNavLinearLayout pageContainer;

  private PageNaviWtNddrHomeBinding(PageNavLinearLayout rootView,
      HXUIButtonBar naviButtonbar, PageNavLinearLayout pageContainer) {
    this.rootView = rootView;
    this.naviButtonbar = naviButtonbar;
    this.pageContainer = pageContainer;
  }

  @Override
  public PageNavLinearLayout getRoot() {
    return rootView;
  }

  public static PageNaviWtNddrHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageNaviWtNddrHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off and then added by hand if asked, so bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.page_navi_wt_nddr_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageNaviWtNddrHomeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.navi_buttonbar;
      HXUIButtonBar naviButtonbar = ViewBindings.findChildViewById(rootView, id);
      if (naviButtonbar == null) {
        break missingId;
      }

      // Needs no lookup or null check because the root is the container; a root of another type
      // fails this cast with ClassCastException.
      PageNavLinearLayout pageContainer = (PageNavLinearLayout) rootView;

      return new PageNaviWtNddrHomeBinding((PageNavLinearLayout) rootView, naviButtonbar,
          pageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
