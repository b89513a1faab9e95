/*
 * Binds the hx_hangqing_webpage layout, an HXUILinearLayout root holding one Browser view, to a
 * typed field. inflate builds the tree, and bind looks up hq_browser and throws with the id's name
 * if it is absent.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.Browser;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxHangqingWebpageBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final Browser hqBrowser;

  /**
   * Only bind calls this constructor, after the Browser lookup has succeeded.
   */
  private HxHangqingWebpageBinding(@NonNull HXUILinearLayout rootView,
      @NonNull Browser hqBrowser) {
    this.rootView = rootView;
    this.hqBrowser = hqBrowser;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingWebpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingWebpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root for bind; attachment, when asked, follows and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_webpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingWebpageBinding bind(@NonNull View rootView) {
    // Breaks out with the id when the view is missing.
    int id;
    missingId: {
      id = R.id.hq_browser;
      Browser hqBrowser = rootView.findViewById(id);
      if (hqBrowser == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not an HXUILinearLayout.
      return new HxHangqingWebpageBinding((HXUILinearLayout) rootView, hqBrowser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
