/*
 * Wraps the page_wt_reitsfund_query_first_page layout in a view-binding object that exposes only
 * its root, an HXUIRecyclerView. inflate builds the layout and may attach it, and bind then casts
 * that root.
 */
package com.evtanix.component.wt.reitsfund.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.plat.android.R;

public final class PageWtReitsfundQueryFirstPageBinding implements ViewBinding {
  private final HXUIRecyclerView rootView;

  private PageWtReitsfundQueryFirstPageBinding(HXUIRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  public HXUIRecyclerView getRoot() {
    return rootView;
  }

  public static PageWtReitsfundQueryFirstPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PageWtReitsfundQueryFirstPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards means bind receives the inflated
    // root itself and not the parent.
    View root = inflater.inflate(R.layout.page_wt_reitsfund_query_first_page, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageWtReitsfundQueryFirstPageBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no child views to look up; a root of any other type fails here with a
    // ClassCastException.
    return new PageWtReitsfundQueryFirstPageBinding((HXUIRecyclerView) rootView);
  }
}
