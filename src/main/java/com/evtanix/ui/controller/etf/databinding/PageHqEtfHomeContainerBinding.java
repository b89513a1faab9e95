/*
 * Holds the root view of the page_hq_etf_home_container layout, typed as HqETFHomePageContainer,
 * and offers three ways to get it: inflate with no parent, inflate against a parent with optional
 * attaching, or bind a view that is already inflated. Both inflate paths end in bind, which only
 * casts the root, so the binding keeps no child views.
 */
package com.evtanix.ui.controller.etf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.hq.etf.container.HqETFHomePageContainer;
import com.evtanix.plat.android.R;

public final class PageHqEtfHomeContainerBinding implements ViewBinding {
  @NonNull
  private final HqETFHomePageContainer rootView;

  private PageHqEtfHomeContainerBinding(@NonNull HqETFHomePageContainer rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HqETFHomePageContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static PageHqEtfHomeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageHqEtfHomeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params while inflate still
    // returns the new view; attaching is done by hand below, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.page_hq_etf_home_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageHqEtfHomeContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PageHqEtfHomeContainerBinding((HqETFHomePageContainer) rootView);
  }
}
