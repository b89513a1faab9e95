/*
 * Wraps the page_collateral_navi layout so callers get the button bar, title bar and page
 * container as typed fields instead of looking them up by id. Both inflate methods build the view
 * tree and pass its root to bind. bind finds each required child and either builds the instance or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.android.framework.ui.view.PageNavLinearLayout;
import com.evtanix.component.wt.margintransaction.base.widget.HXUIButtonBarEx;
import com.evtanix.lib.hxui.widget.titlebar.HXUITitleBar;
import com.evtanix.plat.android.R;

public final class PageCollateralNaviBinding implements ViewBinding {
  @NonNull
  private final PageNavLinearLayout rootView;

  @NonNull
  public final HXUIButtonBarEx naviButtonbar;

  /**
   * Holds the same object as rootView, because bind casts the root itself rather than searching
   * for a child.
   */
  @NonNull
  public final PageNavLinearLayout pageContainer;

  @NonNull
  public final HXUITitleBar tbTitleBar;

  private PageCollateralNaviBinding(@NonNull PageNavLinearLayout rootView,
      @NonNull HXUIButtonBarEx naviButtonbar, @NonNull PageNavLinearLayout pageContainer,
      @NonNull HXUITitleBar tbTitleBar) {
    this.rootView = rootView;
    this.naviButtonbar = naviButtonbar;
    this.pageContainer = pageContainer;
    this.tbTitleBar = tbTitleBar;
  }

  @Override
  @NonNull
  public PageNavLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageCollateralNaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageCollateralNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params, then adds the
    // view here; attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.page_collateral_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageCollateralNaviBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported below.
    int id;
    missingId: {
      id = R.id.navi_buttonbar;
      HXUIButtonBarEx naviButtonbar = ViewBindings.findChildViewById(rootView, id);
      if (naviButtonbar == null) {
        break missingId;
      }

      PageNavLinearLayout pageContainer = (PageNavLinearLayout) rootView;

      // This is searched after the button bar, so when both are missing only navi_buttonbar is
      // named; if only this one is gone, the message ends in a name of the form
      // package:id/tb_title_bar.
      id = R.id.tb_title_bar;
      HXUITitleBar tbTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (tbTitleBar == null) {
        break missingId;
      }

      return new PageCollateralNaviBinding((PageNavLinearLayout) rootView, naviButtonbar,
          pageContainer, tbTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
