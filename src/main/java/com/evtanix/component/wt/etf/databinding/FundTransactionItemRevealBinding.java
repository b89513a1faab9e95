/*
 * Holds a typed reference to the one id-bound child of the fund_transaction_item_reveal layout, a
 * key-value view inside an HXUIConstraintLayout root. Callers either inflate the layout through
 * the inflate overloads or pass an already inflated root to bind. bind looks the child up by id
 * and stops with a NullPointerException naming the id if it is absent.
 */
package com.evtanix.component.wt.etf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.HXUIKeyValueView;
import com.evtanix.plat.android.R;

public final class FundTransactionItemRevealBinding implements ViewBinding {
  @NonNull
  private final HXUIConstraintLayout rootView;

  @NonNull
  public final HXUIKeyValueView kvVolume;

  private FundTransactionItemRevealBinding(@NonNull HXUIConstraintLayout rootView,
      @NonNull HXUIKeyValueView kvVolume) {
    this.rootView = rootView;
    this.kvVolume = kvVolume;
  }

  @Override
  @NonNull
  public HXUIConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FundTransactionItemRevealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FundTransactionItemRevealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root rather than the parent, which is
    // the view bind expects. The parent still supplies layout params. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fund_transaction_item_reveal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundTransactionItemRevealBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.kv_volume;
      HXUIKeyValueView kvVolume = rootView.findViewById(id);
      if (kvVolume == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be the HXUIConstraintLayout root; passing a
      // child or another layout type throws ClassCastException here.
      return new FundTransactionItemRevealBinding((HXUIConstraintLayout) rootView, kvVolume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
