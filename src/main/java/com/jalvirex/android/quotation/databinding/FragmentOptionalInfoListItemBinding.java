/*
 * Binds one row of the fragment_optional_info_list_item layout: a LinearLayout root with five
 * TextViews beneath it. Either inflate overload creates the row and passes its root to bind. bind
 * searches for the five ids in field order, stops at the first absent one and throws with its
 * resource name, and builds the binding only when all five exist.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvirex.android.quotation.R;

public final class FragmentOptionalInfoListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoListMediaTv;

  @NonNull
  public final TextView infoListPubldateTv;

  @NonNull
  public final TextView infoListTitleTv;

  @NonNull
  public final TextView tvStockCode;

  @NonNull
  public final TextView tvStockName;

  /**
   * All five parameters are TextViews, so the compiler cannot catch a swapped pair; the call in
   * bind must keep the same order as this list.
   */
  private FragmentOptionalInfoListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView infoListMediaTv, @NonNull TextView infoListPubldateTv,
      @NonNull TextView infoListTitleTv, @NonNull TextView tvStockCode,
      @NonNull TextView tvStockName) {
    this.rootView = rootView;
    this.infoListMediaTv = infoListMediaTv;
    this.infoListPubldateTv = infoListPubldateTv;
    this.infoListTitleTv = infoListTitleTv;
    this.tvStockCode = tvStockCode;
    this.tvStockName = tvStockName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionalInfoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params and nothing
    // is attached; the three-argument form with the list's parent keeps those params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionalInfoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the row root rather than parent, which bind needs to cast to
    // LinearLayout. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_optional_info_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionalInfoListItemBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the error path can read the id whose lookup failed.
    int id;
    missingId: {
      // Each id is set before its lookup, so on a break the message names this exact view; the
      // lookup searches only beneath rootView.
      id = R.id.info_list_media_tv;
      TextView infoListMediaTv = ViewBindings.findChildViewById(rootView, id);
      if (infoListMediaTv == null) {
        break missingId;
      }

      id = R.id.info_list_publdate_tv;
      TextView infoListPubldateTv = ViewBindings.findChildViewById(rootView, id);
      if (infoListPubldateTv == null) {
        break missingId;
      }

      id = R.id.info_list_title_tv;
      TextView infoListTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (infoListTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_stock_code;
      TextView tvStockCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStockCode == null) {
        break missingId;
      }

      id = R.id.tv_stock_name;
      TextView tvStockName = ViewBindings.findChildViewById(rootView, id);
      if (tvStockName == null) {
        break missingId;
      }

      // Example: with all five present, the TextViews are passed in the order found and rootView
      // is cast. A root that is not a LinearLayout throws ClassCastException here, after every
      // lookup has passed.
      return new FragmentOptionalInfoListItemBinding((LinearLayout) rootView, infoListMediaTv,
          infoListPubldateTv, infoListTitleTv, tvStockCode, tvStockName);
    }
    // getResourceName gives the full package:type/entry name of the failed id, for example ending
    // in id/tv_stock_code when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
