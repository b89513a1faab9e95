/*
 * Binds the list empty-state layout R.layout.hx_hq_selfstock_holding_list_empty_layout, which has
 * an image and a text view inside an HXUILinearLayout root. Both inflate overloads end in bind.
 * bind checks ivNoData, then tvNoData, and throws on the first one that is absent. llNoData is the
 * root view itself rather than a child, so it shares its object with getRoot().
 */
package com.evtanix.android.component.hq.selfstock.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHqSelfstockHoldingListEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final HXUILinearLayout rootView;

  @NonNull
  public final HXUIImageView ivNoData;

  @NonNull
  public final HXUILinearLayout llNoData;

  @NonNull
  public final HXUITextView tvNoData;

  /**
   * Private, so every instance has passed the checks in bind.
   */
  private HxHqSelfstockHoldingListEmptyLayoutBinding(@NonNull HXUILinearLayout rootView,
      @NonNull HXUIImageView ivNoData, @NonNull HXUILinearLayout llNoData,
      @NonNull HXUITextView tvNoData) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.llNoData = llNoData;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public HXUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HxHqSelfstockHoldingListEmptyLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HxHqSelfstockHoldingListEmptyLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for its layout params; attaching happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.hx_hq_selfstock_holding_list_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HxHqSelfstockHoldingListEmptyLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_no_data;
      HXUIImageView ivNoData = (HXUIImageView) rootView.findViewById(id);
      if (ivNoData == null) {
        break missingId;
      }

      // The root doubles as llNoData with no lookup and no null check, so this step can only fail
      // by ClassCastException if the root has another type.
      HXUILinearLayout llNoData = (HXUILinearLayout) rootView;

      // If tv_no_data is missing, id has already moved from R.id.iv_no_data to R.id.tv_no_data, so
      // the message names the view that actually failed.
      id = R.id.tv_no_data;
      HXUITextView tvNoData = (HXUITextView) rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      return new HxHqSelfstockHoldingListEmptyLayoutBinding((HXUILinearLayout) rootView, ivNoData,
          llNoData, tvNoData);
    }
    // Reached only via break missingId, with id holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
