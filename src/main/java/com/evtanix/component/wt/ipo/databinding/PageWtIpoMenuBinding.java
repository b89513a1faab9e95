/*
 * Wraps the page_wt_ipo_menu layout, whose root is itself an HXUIRecyclerView. The binding
 * therefore holds no child fields, and bind performs no lookups. inflate and bind both end with
 * the root cast to that type.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.plat.android.R;

public final class PageWtIpoMenuBinding implements ViewBinding {
  @NonNull
  private final HXUIRecyclerView rootView;

  private PageWtIpoMenuBinding(@NonNull HXUIRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageWtIpoMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageWtIpoMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page_wt_ipo_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageWtIpoMenuBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard against a null root, because casting
    // null succeeds in Java and the constructor would store it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PageWtIpoMenuBinding((HXUIRecyclerView) rootView);
  }
}
