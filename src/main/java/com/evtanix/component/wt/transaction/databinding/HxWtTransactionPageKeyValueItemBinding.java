/*
 * Binds a layout whose root is itself a key-value view and exposes it twice, as the root and as
 * kvvPrice. bind does no child lookup, so it never reports a missing id; it only rejects a null
 * view and casts.
 */
package com.evtanix.component.wt.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.plat.android.R;

public final class HxWtTransactionPageKeyValueItemBinding implements ViewBinding {
  @NonNull
  private final HXUIKeyValueView rootView;

  @NonNull
  public final HXUIKeyValueView kvvPrice;

  private HxWtTransactionPageKeyValueItemBinding(@NonNull HXUIKeyValueView rootView,
      @NonNull HXUIKeyValueView kvvPrice) {
    this.rootView = rootView;
    this.kvvPrice = kvvPrice;
  }

  @Override
  @NonNull
  public HXUIKeyValueView getRoot() {
    return rootView;
  }

  @NonNull
  public static HxWtTransactionPageKeyValueItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxWtTransactionPageKeyValueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params still apply; addView below attaches it when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_wt_transaction_page_key_value_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxWtTransactionPageKeyValueItemBinding bind(@NonNull View rootView) {
    // Gives a named NullPointerException even though the parameter is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // kvvPrice is the root view itself, not a child; a root of any other type throws
    // ClassCastException here.
    HXUIKeyValueView kvvPrice = (HXUIKeyValueView) rootView;

    return new HxWtTransactionPageKeyValueItemBinding((HXUIKeyValueView) rootView, kvvPrice);
  }
}
