/*
 * Binds the page_base_common_default_page_navi layout. Its root is a page navigation linear layout
 * that also serves as the page container, and it holds a button bar child. inflate builds the
 * tree, attaches it if asked, and then calls bind. bind looks up navi_buttonbar and reuses the
 * root for pageContainer.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.framework.ui.view.PageNavLinearLayout;
import com.evtanix.lib.hxui.widget.buttonbar.HXUIButtonBar;
import com.evtanix.plat.android.R;

public final class PageBaseCommonDefaultPageNaviBinding implements ViewBinding {
  @NonNull
  private final PageNavLinearLayout rootView;

  @NonNull
  public final HXUIButtonBar naviButtonbar;

  @NonNull
  public final PageNavLinearLayout pageContainer;

  private PageBaseCommonDefaultPageNaviBinding(@NonNull PageNavLinearLayout rootView,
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
  public static PageBaseCommonDefaultPageNaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageBaseCommonDefaultPageNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching happens in the branch below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.page_base_common_default_page_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageBaseCommonDefaultPageNaviBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.navi_buttonbar;
      // navi_buttonbar is the only id looked up, so it is the only name the error message can
      // report.
      HXUIButtonBar naviButtonbar = rootView.findViewById(id);
      if (naviButtonbar == null) {
        break missingId;
      }

      // pageContainer is not looked up: it is the root itself, so pageContainer and getRoot return
      // the same object. A root of any other type throws ClassCastException.
      PageNavLinearLayout pageContainer = (PageNavLinearLayout) rootView;

      return new PageBaseCommonDefaultPageNaviBinding((PageNavLinearLayout) rootView,
          naviButtonbar, pageContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
