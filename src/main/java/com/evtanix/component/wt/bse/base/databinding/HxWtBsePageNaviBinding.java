/*
 * Binds the hx_wt_bse_page_navi layout, whose PageNavLinearLayout root holds a button bar. Only
 * navi_buttonbar is looked up by ID. pageContainer is the root view itself, so getRoot and
 * pageContainer return the same object.
 */
package com.evtanix.component.wt.bse.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.framework.ui.view.PageNavLinearLayout;
import com.evtanix.lib.hxui.widget.buttonbar.HXUIButtonBar;
import com.evtanix.plat.android.R;

public final class HxWtBsePageNaviBinding implements ViewBinding {
  @NonNull
  private final PageNavLinearLayout rootView;

  @NonNull
  public final HXUIButtonBar naviButtonbar;

  /**
   * This is the same instance as rootView, and it is exposed under a second name.
   */
  @NonNull
  public final PageNavLinearLayout pageContainer;

  private HxWtBsePageNaviBinding(@NonNull PageNavLinearLayout rootView,
      @NonNull HXUIButtonBar naviButtonbar, @NonNull PageNavLinearLayout pageContainer) {
    this.rootView = rootView;
    this.naviButtonbar = naviButtonbar;
    this.pageContainer = pageContainer;
  }

  @Override
  @NonNull
  public PageNavLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtBsePageNaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtBsePageNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. Attaching is done separately so the layout root is
    // what gets returned.
    View root = inflater.inflate(R.layout.hx_wt_bse_page_navi, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtBsePageNaviBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break here always leaves id set to navi_buttonbar.
    missingId: {
      id = R.id.navi_buttonbar;
      HXUIButtonBar naviButtonbar = rootView.findViewById(id);
      if (naviButtonbar == null) {
        break missingId;
      }

      // The root is cast, not found by ID. A root of another type throws ClassCastException
      // instead of the missing-ID exception.
      PageNavLinearLayout pageContainer = (PageNavLinearLayout) rootView;

      return new HxWtBsePageNaviBinding((PageNavLinearLayout) rootView, naviButtonbar,
          pageContainer);
    }
    // The resource name of the missing ID is put into the message, so the failure names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
