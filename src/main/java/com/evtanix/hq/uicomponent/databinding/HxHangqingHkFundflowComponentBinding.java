/*
 * Binds the fund-flow component layout, whose root is an HKFundFlowComponent. It exposes a Browser
 * view, a title text, and a right-hand arrow image with a "more" text. Each inflate overload
 * passes the inflated root to bind. bind looks up the four children in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.Browser;
import com.evtanix.hq.uicomponent.hkus.analysis.HKFundFlowComponent;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingHkFundflowComponentBinding implements ViewBinding {
  @NonNull
  private final HKFundFlowComponent rootView;

  @NonNull
  public final Browser hqBrowser;

  @NonNull
  public final HXUITextView layoutTitle;

  @NonNull
  public final HXUIImageView rightArrow;

  @NonNull
  public final HXUITextView rightMore;

  /**
   * Only bind calls this, after all four lookups returned non-null views.
   */
  private HxHangqingHkFundflowComponentBinding(@NonNull HKFundFlowComponent rootView,
      @NonNull Browser hqBrowser, @NonNull HXUITextView layoutTitle,
      @NonNull HXUIImageView rightArrow, @NonNull HXUITextView rightMore) {
    this.rootView = rootView;
    this.hqBrowser = hqBrowser;
    this.layoutTitle = layoutTitle;
    this.rightArrow = rightArrow;
    this.rightMore = rightMore;
  }

  @Override
  @NonNull
  public HKFundFlowComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHkFundflowComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result stays detached and its root layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHkFundflowComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the component root that bind casts.
    View root = inflater.inflate(R.layout.hx_hangqing_hk_fundflow_component, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHkFundflowComponentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.hq_browser;
      // The first lookup, so a layout missing everything is reported as hq_browser.
      Browser hqBrowser = (Browser) rootView.findViewById(id);
      if (hqBrowser == null) {
        break missingId;
      }

      id = R.id.layout_title;
      HXUITextView layoutTitle = (HXUITextView) rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      // rightArrow and rightMore are separate views under separate ids, and each must be present.
      HXUIImageView rightArrow = (HXUIImageView) rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.right_more;
      HXUITextView rightMore = (HXUITextView) rootView.findViewById(id);
      if (rightMore == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not an HKFundFlowComponent.
      return new HxHangqingHkFundflowComponentBinding((HKFundFlowComponent) rootView, hqBrowser,
          layoutTitle, rightArrow, rightMore);
    }
    // For example, if only right_more is absent, the three earlier lookups pass and the message
    // ends with "id/right_more".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
