/*
 * Binds the fragment_hktrade_home layout, whose root is a LinearLayout, to seven typed child
 * views: a FrameLayout container, an ImageView, a BaseTitle and four TextViews. Both inflate
 * overloads route through bind, so every instance, however it is obtained, has passed the same
 * checks. bind fetches the ids one at a time and stops at the first one not found, throwing a
 * NullPointerException that names it. Only when all seven exist does it call the private
 * constructor.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;

public final class FragmentHktradeHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fmTopContainer;

  @NonNull
  public final ImageView imgHkInfo;

  @NonNull
  public final BaseTitle title;

  @NonNull
  public final TextView tradeBuy;

  @NonNull
  public final TextView tradeCancel;

  @NonNull
  public final TextView tradeHolding;

  @NonNull
  public final TextView tradeSell;

  private FragmentHktradeHomeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fmTopContainer, @NonNull ImageView imgHkInfo, @NonNull BaseTitle title,
      @NonNull TextView tradeBuy, @NonNull TextView tradeCancel, @NonNull TextView tradeHolding,
      @NonNull TextView tradeSell) {
    this.rootView = rootView;
    this.fmTopContainer = fmTopContainer;
    this.imgHkInfo = imgHkInfo;
    this.title = title;
    this.tradeBuy = tradeBuy;
    this.tradeCancel = tradeCancel;
    this.tradeHolding = tradeHolding;
    this.tradeSell = tradeSell;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHktradeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHktradeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching the view. Attaching happens below only when
    // asked for, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hktrade_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHktradeHomeBinding bind(@NonNull View rootView) {
    // On the first missing child, leaves the block with its id for the error message.
    int id;
    // Lookups run in the order fm_top_container, img_hk_info, title, trade_buy, trade_cancel,
    // trade_holding, trade_sell. If only trade_sell is absent, all six earlier lookups still run
    // before the break.
    missingId: {
      id = R.id.fm_top_container;
      FrameLayout fmTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmTopContainer == null) {
        break missingId;
      }

      id = R.id.img_hk_info;
      ImageView imgHkInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgHkInfo == null) {
        break missingId;
      }

      id = R.id.title;
      BaseTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trade_buy;
      TextView tradeBuy = ViewBindings.findChildViewById(rootView, id);
      if (tradeBuy == null) {
        break missingId;
      }

      id = R.id.trade_cancel;
      TextView tradeCancel = ViewBindings.findChildViewById(rootView, id);
      if (tradeCancel == null) {
        break missingId;
      }

      id = R.id.trade_holding;
      TextView tradeHolding = ViewBindings.findChildViewById(rootView, id);
      if (tradeHolding == null) {
        break missingId;
      }

      id = R.id.trade_sell;
      TextView tradeSell = ViewBindings.findChildViewById(rootView, id);
      if (tradeSell == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is handed a view that is not a
      // LinearLayout.
      return new FragmentHktradeHomeBinding((LinearLayout) rootView, fmTopContainer, imgHkInfo,
          title, tradeBuy, tradeCancel, tradeHolding, tradeSell);
    }
    // id still holds the id of the failed lookup, and getResourceName turns it into a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
