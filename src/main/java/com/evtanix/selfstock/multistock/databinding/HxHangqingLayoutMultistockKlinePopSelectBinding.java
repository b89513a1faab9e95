/*
 * Binds the hx_hangqing_layout_multistock_kline_pop_select layout, an HXUILinearLayout root whose
 * content child is itself bound as an HxHangqingLayoutKlineMoreBinding. bind finds that child by
 * id and delegates to the nested bind, so the four period text views are reached through content.
 */
package com.evtanix.selfstock.multistock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxHangqingLayoutMultistockKlinePopSelectBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  /**
   * A nested binding rather than a view; its getRoot returns the content view.
   */
  @NonNull
  public final HxHangqingLayoutKlineMoreBinding content;

  private HxHangqingLayoutMultistockKlinePopSelectBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HxHangqingLayoutKlineMoreBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingLayoutMultistockKlinePopSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingLayoutMultistockKlinePopSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hx_hangqing_layout_multistock_kline_pop_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingLayoutMultistockKlinePopSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }
      // The nested bind casts content to MorePeriodLayout and looks up its four children. If one
      // is missing, it throws its own NullPointerException naming that child instead of returning
      // here.
      HxHangqingLayoutKlineMoreBinding binding0 = HxHangqingLayoutKlineMoreBinding.bind(content);

      return new HxHangqingLayoutMultistockKlinePopSelectBinding((HXUILinearLayout) rootView, binding0);
    }
    // Reached only when content itself is absent, since nested failures throw from inside the
    // nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
