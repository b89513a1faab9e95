/*
 * Binds a layout with a TabLayout and an HXUIViewPagerView that are inflated straight into a
 * caller-supplied parent. Unlike bindings that inflate a detached view, the root here is the
 * parent itself, so getRoot returns the container the caller passed in. bind finds both children
 * beneath that root and throws, naming the first missing id, if either is absent.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.evtanix.lib.hxui.widget.viewpager.HXUIViewPagerView;
import com.evtanix.plat.android.R;

public final class ViewWtLoginFragmentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TabLayout tabsLayout;

  @NonNull
  public final HXUIViewPagerView vpTradingPanel;

  private ViewWtLoginFragmentBinding(@NonNull View rootView, @NonNull TabLayout tabsLayout,
      @NonNull HXUIViewPagerView vpTradingPanel) {
    this.rootView = rootView;
    this.tabsLayout = tabsLayout;
    this.vpTradingPanel = vpTradingPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWtLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it becomes both the attach target and the root handed to
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated content to parent,
    // which is why parent, not a separate view, is bound next.
    inflater.inflate(R.layout.view_wt_login_fragment, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewWtLoginFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tabs_layout;
      TabLayout tabsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabsLayout == null) {
        break missingId;
      }

      id = R.id.vp_trading_panel;
      HXUIViewPagerView vpTradingPanel = ViewBindings.findChildViewById(rootView, id);
      if (vpTradingPanel == null) {
        break missingId;
      }

      return new ViewWtLoginFragmentBinding(rootView, tabsLayout, vpTradingPanel);
    }
    // Reached only by a break, with id still holding the lookup that returned null; e.g.
    // tabs_layout found but vp_trading_panel absent leaves id as R.id.vp_trading_panel, whose
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
