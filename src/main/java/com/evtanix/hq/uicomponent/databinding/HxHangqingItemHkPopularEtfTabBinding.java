/*
 * Binds the hx_hangqing_item_hk_popular_etf_tab layout. Its root HXUILinearLayout is exposed both
 * by getRoot() and as llTab, and its one child, indexName, is looked up by id. The inflate
 * overloads inflate without attaching, optionally add the root to parent, then hand it to bind,
 * which throws a NullPointerException naming index_name if that view is absent.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingItemHkPopularEtfTabBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView indexName;

  @NonNull
  public final HXUILinearLayout llTab;

  private HxHangqingItemHkPopularEtfTabBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView indexName, @NonNull HXUILinearLayout llTab) {
    this.rootView = rootView;
    this.indexName = indexName;
    this.llTab = llTab;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingItemHkPopularEtfTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingItemHkPopularEtfTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the inflated root, which bind requires; parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.hx_hangqing_item_hk_popular_etf_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingItemHkPopularEtfTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.index_name;
      HXUITextView indexName = rootView.findViewById(id);
      if (indexName == null) {
        break missingId;
      }

      // llTab is the root cast again rather than a separate view, so both fields refer to one
      // object.
      HXUILinearLayout llTab = (HXUILinearLayout) rootView;

      return new HxHangqingItemHkPopularEtfTabBinding((HXUILinearLayout) rootView, indexName,
          llTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
