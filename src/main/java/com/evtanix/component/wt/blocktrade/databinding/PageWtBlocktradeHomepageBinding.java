/*
 * Wraps the page_wt_blocktrade_homepage layout, whose root is itself an HXUIRecyclerView with no
 * child views bound, so the binding holds only that root.
 */
package com.evtanix.component.wt.blocktrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.plat.android.R;

public final class PageWtBlocktradeHomepageBinding implements ViewBinding {
  @NonNull
  private final HXUIRecyclerView rootView;

  private PageWtBlocktradeHomepageBinding(@NonNull HXUIRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtBlocktradeHomepageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtBlocktradeHomepageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent supplies only layout params and attaching is done by hand,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.page_wt_blocktrade_homepage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtBlocktradeHomepageBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation; a non-null root of
    // another view type fails at the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PageWtBlocktradeHomepageBinding((HXUIRecyclerView) rootView);
  }
}
