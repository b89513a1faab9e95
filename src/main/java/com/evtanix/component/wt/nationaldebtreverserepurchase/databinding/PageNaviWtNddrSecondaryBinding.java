/*
 * Binds the page_navi_wt_nddr_secondary layout to its root PageNavLinearLayout and its one
 * looked-up child, the HXUIButtonBar navi_buttonbar. A missing navi_buttonbar makes bind throw a
 * NullPointerException that names the ID, so the layout must keep it.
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

public final class PageNaviWtNddrSecondaryBinding implements ViewBinding {
  private final PageNavLinearLayout rootView;

  public final HXUIButtonBar naviButtonbar;

  /**
   * Same object as rootView; bind assigns the root here instead of searching for a child.
   */
  public final PageNavLinearLayout pageContainer;

  private PageNaviWtNddrSecondaryBinding(PageNavLinearLayout rootView,
      HXUIButtonBar naviButtonbar, PageNavLinearLayout pageContainer) {
    this.rootView = rootView;
    this.naviButtonbar = naviButtonbar;
    this.pageContainer = pageContainer;
  }

  @Override
  public PageNavLinearLayout getRoot() {
    return rootView;
  }

  public static PageNaviWtNddrSecondaryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageNaviWtNddrSecondaryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below, so the view handed to bind is this layout's root
    // rather than parent.
    View root = inflater.inflate(R.layout.page_navi_wt_nddr_secondary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageNaviWtNddrSecondaryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.navi_buttonbar;
      HXUIButtonBar naviButtonbar = ViewBindings.findChildViewById(rootView, id);
      if (naviButtonbar == null) {
        break missingId;
      }

      // Taken from the root without a lookup, which is why only navi_buttonbar can cause the
      // missing-ID error; a non-PageNavLinearLayout root throws ClassCastException.
      PageNavLinearLayout pageContainer = (PageNavLinearLayout) rootView;

      return new PageNaviWtNddrSecondaryBinding((PageNavLinearLayout) rootView, naviButtonbar,
          pageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
