/*
 * Gives typed access to layout page_wt_floating_account_login: a linear layout, a Material
 * TabLayout and an HXUIViewPagerView under an HXUIFrameLayout root. inflate builds the tree and
 * calls bind, which finds ll_dialog_weituo_login, tabs_layout and vp_trading_panel in that order
 * and throws naming the first one absent. A returned binding has all three filled, so a caller
 * can, for example, pair tabsLayout with vpTradingPanel without null checks.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.viewpager.HXUIViewPagerView;
import com.evtanix.plat.android.R;

public final class PageWtFloatingAccountLoginBinding implements ViewBinding {
  /**
   * Frame layout at the top of the page, returned by getRoot.
   */
  @NonNull
  private final HXUIFrameLayout rootView;

  @NonNull
  public final HXUILinearLayout llDialogWeituoLogin;

  /**
   * Material Components tab strip; its type comes from that library, not from the HXUI widgets.
   */
  @NonNull
  public final TabLayout tabsLayout;

  @NonNull
  public final HXUIViewPagerView vpTradingPanel;

  /**
   * Private; reached only from bind once all three views are found.
   */
  private PageWtFloatingAccountLoginBinding(@NonNull HXUIFrameLayout rootView,
      @NonNull HXUILinearLayout llDialogWeituoLogin, @NonNull TabLayout tabsLayout,
      @NonNull HXUIViewPagerView vpTradingPanel) {
    this.rootView = rootView;
    this.llDialogWeituoLogin = llDialogWeituoLogin;
    this.tabsLayout = tabsLayout;
    this.vpTradingPanel = vpTradingPanel;
  }

  @Override
  @NonNull
  public HXUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtFloatingAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the page detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtFloatingAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the page root, not the parent, comes back; it is added to parent below
    // only when asked.
    View root = inflater.inflate(R.layout.page_wt_floating_account_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtFloatingAccountLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_dialog_weituo_login;
      // The first lookup; if it and any later view are both missing, the message names
      // ll_dialog_weituo_login.
      HXUILinearLayout llDialogWeituoLogin = ViewBindings.findChildViewById(rootView, id);
      if (llDialogWeituoLogin == null) {
        break missingId;
      }

      id = R.id.tabs_layout;
      // A view with this id that is not a TabLayout throws ClassCastException at this assignment
      // rather than reaching the break.
      TabLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.vp_trading_panel;
      HXUIViewPagerView vpTradingPanel = ViewBindings.findChildViewById(rootView, id);
      if (vpTradingPanel == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's top element is an HXUIFrameLayout.
      return new PageWtFloatingAccountLoginBinding((HXUIFrameLayout) rootView, llDialogWeituoLogin,
          tabsLayout, vpTradingPanel);
    }
    // Only a break reaches here, so id is the first view not found; its full resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
