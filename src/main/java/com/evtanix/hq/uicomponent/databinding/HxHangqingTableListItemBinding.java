/*
 * Wraps the hx_hangqing_table_list_item layout, whose root is itself the one bound view: an
 * auto-adapting text view. The inflate overloads end in bind, which does no id lookup and only
 * checks and casts the root. As a result, rootView and tvItem are always the same object.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.plat.android.R;

public final class HxHangqingTableListItemBinding implements ViewBinding {
  @NonNull
  private final HXUIAutoAdaptContentTextView rootView;

  @NonNull
  public final HXUIAutoAdaptContentTextView tvItem;

  private HxHangqingTableListItemBinding(@NonNull HXUIAutoAdaptContentTextView rootView,
      @NonNull HXUIAutoAdaptContentTextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public HXUIAutoAdaptContentTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHangqingTableListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHangqingTableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the parent's layout params for the root without attaching it; only the flag adds
    // it, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_hangqing_table_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHangqingTableListItemBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView". A view of any other type fails at the
    // cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    HXUIAutoAdaptContentTextView tvItem = (HXUIAutoAdaptContentTextView) rootView;

    return new HxHangqingTableListItemBinding((HXUIAutoAdaptContentTextView) rootView, tvItem);
  }
}
