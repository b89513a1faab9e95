/*
 * Inflates or wraps the limit-price pop-window item layout and exposes its divider, two text views
 * and root to callers. inflate builds the tree and hands it to bind. bind checks each required
 * child by id in a fixed order and throws on the first one missing, so a built instance holds no
 * null fields.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemLimitPricePopWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final TextView typeTv;

  private ItemLimitPricePopWindowBinding(@NonNull LinearLayout rootView, @NonNull View dividerView,
      @NonNull LinearLayout main, @NonNull TextView tipTv, @NonNull TextView typeTv) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.main = main;
    this.tipTv = tipTv;
    this.typeTv = typeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLimitPricePopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout parameters for the root, so its layout
    // width and height attributes take no effect until a parent supplies parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLimitPricePopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_limit_price_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLimitPricePopWindowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // main needs no lookup because it is the root itself: main and getRoot() return the same
      // object, and a root that is not a LinearLayout throws ClassCastException here, once the
      // divider is found.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.type_tv;
      TextView typeTv = ViewBindings.findChildViewById(rootView, id);
      if (typeTv == null) {
        break missingId;
      }

      return new ItemLimitPricePopWindowBinding((LinearLayout) rootView, dividerView, main, tipTv,
          typeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
