/*
 * View binding for the login panel layout, whose root is a TradingPanel. It looks up no child
 * views, so binding only checks the root for null and casts it.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evtanix.component.wtauth.floating.toolbox.TradingPanel;
import com.evtanix.plat.android.R;

public final class HxComponentWtLoginPanelBinding implements ViewBinding {
  private final TradingPanel rootView;

  private HxComponentWtLoginPanelBinding(TradingPanel rootView) {
    this.rootView = rootView;
  }

  @Override
  public TradingPanel getRoot() {
    return rootView;
  }

  public static HxComponentWtLoginPanelBinding inflate(LayoutInflater inflater) {
    // With a null parent the root takes no layout params from a container and is not attached, so
    // the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  public static HxComponentWtLoginPanelBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while attaching is left to the
    // step below.
    View root = inflater.inflate(R.layout.hx_component_wt_login_panel, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static HxComponentWtLoginPanelBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than TradingPanel fails here with ClassCastException.
    return new HxComponentWtLoginPanelBinding((TradingPanel) rootView);
  }
}
