/*
 * Binds the fundflow layout, a FundFlowComponent root containing a Browser. The Browser is exposed
 * as a field and the component through getRoot. Inflation goes through bind, which throws, naming
 * hq_browser, if that view cannot be found.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.Browser;
import com.evtanix.hq.uicomponent.hushen.analysis.FundFlowComponent;
import com.evtanix.plat.android.R;

public final class HxHangqingHushenFundflowBinding implements ViewBinding {
  @NonNull
  private final FundFlowComponent rootView;

  @NonNull
  public final Browser hqBrowser;

  private HxHangqingHushenFundflowBinding(@NonNull FundFlowComponent rootView,
      @NonNull Browser hqBrowser) {
    this.rootView = rootView;
    this.hqBrowser = hqBrowser;
  }

  @Override
  @NonNull
  public FundFlowComponent getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingHushenFundflowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingHushenFundflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. When attachToParent is true the view is added below,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.hx_hangqing_hushen_fundflow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingHushenFundflowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.hq_browser;
      // The Browser may sit anywhere under the root, since findViewById searches the whole
      // subtree, root included.
      Browser hqBrowser = rootView.findViewById(id);
      if (hqBrowser == null) {
        break missingId;
      }

      // Succeeds only when the layout root is a FundFlowComponent, and otherwise throws
      // ClassCastException.
      return new HxHangqingHushenFundflowBinding((FundFlowComponent) rootView, hqBrowser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
