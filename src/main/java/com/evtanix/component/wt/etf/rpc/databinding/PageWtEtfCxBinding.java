/*
 * Binds the page_wt_etf_cx layout. Its root is itself an HXUIMenuListView with no required
 * children, so the binding only wraps that root.
 */
package com.evtanix.component.wt.etf.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evtanix.component.base.view.HXUIMenuListView;
import com.evtanix.plat.android.R;

public final class PageWtEtfCxBinding implements ViewBinding {
  private final HXUIMenuListView rootView;

  /**
   * Only bind calls this, after its null check.
   */
  private PageWtEtfCxBinding(HXUIMenuListView rootView) {
    this.rootView = rootView;
  }

  @Override
  public HXUIMenuListView getRoot() {
    return rootView;
  }

  public static PageWtEtfCxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageWtEtfCxBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_wt_etf_cx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child lookups, the only checks are for a null view and, through the cast, for a root
   * of another class.
   */
  public static PageWtEtfCxBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view passed in is not an HXUIMenuListView.
    return new PageWtEtfCxBinding((HXUIMenuListView) rootView);
  }
}
