/*
 * Binds the page_wt_ndrr_help layout, which has no child views to look up, so the binding holds
 * only its HXUIFrameLayout root.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.plat.android.R;

public final class PageWtNdrrHelpBinding implements ViewBinding {
  private final HXUIFrameLayout rootView;

  private PageWtNdrrHelpBinding(HXUIFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public HXUIFrameLayout getRoot() {
    return rootView;
  }

  public static PageWtNdrrHelpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageWtNdrrHelpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_wt_ndrr_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageWtNdrrHelpBinding bind(View rootView) {
    // With no child lookups there is no missing-ID path; this null test and the cast below, which
    // throws ClassCastException for a root that is not an HXUIFrameLayout, are the only checks.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PageWtNdrrHelpBinding((HXUIFrameLayout) rootView);
  }
}
