/*
 * Binds the fund_transaction_item_reveal layout. inflate creates the view tree, and bind looks up
 * the kv_volume child. The returned binding exposes that key-value view and the root constraint
 * layout.
 */
package com.evtanix.component.wt.etf.rpc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.plat.android.R;

public final class FundTransactionItemRevealBinding implements ViewBinding {
  private final HXUIConstraintLayout rootView;

  public final HXUIKeyValueView kvVolume;

  private FundTransactionItemRevealBinding(HXUIConstraintLayout rootView,
      HXUIKeyValueView kvVolume) {
    this.rootView = rootView;
    this.kvVolume = kvVolume;
  }

  @Override
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  public static FundTransactionItemRevealBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FundTransactionItemRevealBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout root itself, then adds
    // it by hand. When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fund_transaction_item_reveal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FundTransactionItemRevealBinding bind(View rootView) {
    int id;
    // A null lookup breaks out of this block, skipping the constructor and reaching the error
    // path.
    missingId: {
      id = R.id.kv_volume;
      HXUIKeyValueView kvVolume = rootView.findViewById(id);
      if (kvVolume == null) {
        break missingId;
      }

      return new FundTransactionItemRevealBinding((HXUIConstraintLayout) rootView, kvVolume);
    }
    // id still holds the lookup that failed, so the exception message names that resource, here
    // the kv_volume entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
