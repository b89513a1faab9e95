/*
 * Binds page_common_default_page_navi, a PageNavLinearLayout root that holds a button bar. The
 * root is also exposed as pageContainer, so getRoot() and pageContainer are one object. bind
 * resolves only the button bar by id, and throws an exception naming navi_buttonbar if it is
 * absent.
 */
package com.evtanix.component.wt.bondtransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.android.framework.ui.view.PageNavLinearLayout;
import com.evtanix.lib.hxui.widget.buttonbar.HXUIButtonBar;
import com.evtanix.plat.android.R;

public final class PageCommonDefaultPageNaviBinding implements ViewBinding {
  @NonNull
  private final PageNavLinearLayout rootView;

  @NonNull
  public final HXUIButtonBar naviButtonbar;

  /**
   * Refers to the same view as rootView and is set from it in bind.
   */
  @NonNull
  public final PageNavLinearLayout pageContainer;

  private PageCommonDefaultPageNaviBinding(@NonNull PageNavLinearLayout rootView,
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
  public static PageCommonDefaultPageNaviBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCommonDefaultPageNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_common_default_page_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCommonDefaultPageNaviBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // navi_buttonbar is the only child that must be present for bind to succeed.
      id = R.id.navi_buttonbar;
      HXUIButtonBar naviButtonbar = ViewBindings.findChildViewById(rootView, id);
      if (naviButtonbar == null) {
        break missingId;
      }

      // findChildViewById looks only at descendants, so the container, being the root, is taken by
      // cast. A root of any other type throws ClassCastException.
      PageNavLinearLayout pageContainer = (PageNavLinearLayout) rootView;

      return new PageCommonDefaultPageNaviBinding((PageNavLinearLayout) rootView, naviButtonbar,
          pageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
