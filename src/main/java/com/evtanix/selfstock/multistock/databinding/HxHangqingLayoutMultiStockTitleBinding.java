/*
 * Binds the hx_hangqing_layout_multi_stock_title layout, an HXUILinearLayout root with one text
 * view, so callers reach that text view through tvMultiTitle without their own lookup.
 */
package com.evtanix.selfstock.multistock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingLayoutMultiStockTitleBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUITextView tvMultiTitle;

  private HxHangqingLayoutMultiStockTitleBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUITextView tvMultiTitle) {
    this.rootView = rootView;
    this.tvMultiTitle = tvMultiTitle;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingLayoutMultiStockTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes have no parent to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingLayoutMultiStockTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_hangqing_layout_multi_stock_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingLayoutMultiStockTitleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup skip the constructor and fall through to one shared
    // error path; here tv_multi_title is the only id that can be reported.
    missingId: {
      id = R.id.tv_multi_title;
      HXUITextView tvMultiTitle = rootView.findViewById(id);
      if (tvMultiTitle == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing tv_multi_title is reported
      // before a wrong root type.
      return new HxHangqingLayoutMultiStockTitleBinding((HXUILinearLayout) rootView, tvMultiTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
