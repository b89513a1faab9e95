/*
 * Wraps the inflated query detail item layout, whose root view is itself the HXUIKeyValueView, so
 * the binding holds no child fields. Both inflate overloads end in bind, which only checks for
 * null and casts the root.
 */
package com.evtanix.component.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.plat.android.R;

/**
 * Binding for hx_base_common_query_detail_item: one key/value row of a query detail.
 */
public final class HxBaseCommonQueryDetailItemBinding implements ViewBinding {
  @NonNull
  private final HXUIKeyValueView rootView;

  private HxBaseCommonQueryDetailItemBinding(@NonNull HXUIKeyValueView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public HXUIKeyValueView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxBaseCommonQueryDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxBaseCommonQueryDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout's root params are resolved against it; attaching is
    // done separately so the view is added once.
    View root = inflater.inflate(R.layout.hx_base_common_query_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxBaseCommonQueryDetailItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type fails here with ClassCastException.
    return new HxBaseCommonQueryDetailItemBinding((HXUIKeyValueView) rootView);
  }
}
