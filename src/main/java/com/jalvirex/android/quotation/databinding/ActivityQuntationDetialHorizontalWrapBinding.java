/*
 * Binds the activity_quntation_detial_horizontal_wrap layout: a LinearLayout root and nine child
 * views, namely an ImageView, a FrameLayout, a TextMarqueeView and six TextViews. The two inflate
 * overloads build the view tree from that layout and pass it to bind. bind finds each child by id
 * in field order and constructs the holder only once every one is found. The first id that yields
 * no view ends the search and is named in a NullPointerException. The holder keeps no other state;
 * its final fields refer to views inside the tree it was bound from.
 */
package com.jalvirex.android.quotation.databinding;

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

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.views.TextMarqueeView;

public final class ActivityQuntationDetialHorizontalWrapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView quntationDetialHorizontalCancel;

  /**
   * Typed only as a FrameLayout; the binding looks it up but adds nothing to it.
   */
  @NonNull
  public final FrameLayout quntationDetialHorizontalFragmentContainer;

  @NonNull
  public final TextView quntationDetialHorizontalHsl;

  @NonNull
  public final TextView quntationDetialHorizontalNowPrice;

  @NonNull
  public final TextView quntationDetialHorizontalNowTime;

  @NonNull
  public final TextView quntationDetialHorizontalStockNameCode;

  /**
   * Unlike its neighbours, this field is a TextMarqueeView. The view with id
   * quntation_detial_horizontal_turnover must be that class or a subclass, or bind fails with a
   * ClassCastException at its lookup.
   */
  @NonNull
  public final TextMarqueeView quntationDetialHorizontalTurnover;

  @NonNull
  public final TextView quntationDetialHorizontalUpPercent;

  @NonNull
  public final TextView quntationDetialHorizontalZde;

  private ActivityQuntationDetialHorizontalWrapBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView quntationDetialHorizontalCancel,
      @NonNull FrameLayout quntationDetialHorizontalFragmentContainer,
      @NonNull TextView quntationDetialHorizontalHsl,
      @NonNull TextView quntationDetialHorizontalNowPrice,
      @NonNull TextView quntationDetialHorizontalNowTime,
      @NonNull TextView quntationDetialHorizontalStockNameCode,
      @NonNull TextMarqueeView quntationDetialHorizontalTurnover,
      @NonNull TextView quntationDetialHorizontalUpPercent,
      @NonNull TextView quntationDetialHorizontalZde) {
    this.rootView = rootView;
    this.quntationDetialHorizontalCancel = quntationDetialHorizontalCancel;
    this.quntationDetialHorizontalFragmentContainer = quntationDetialHorizontalFragmentContainer;
    this.quntationDetialHorizontalHsl = quntationDetialHorizontalHsl;
    this.quntationDetialHorizontalNowPrice = quntationDetialHorizontalNowPrice;
    this.quntationDetialHorizontalNowTime = quntationDetialHorizontalNowTime;
    this.quntationDetialHorizontalStockNameCode = quntationDetialHorizontalStockNameCode;
    this.quntationDetialHorizontalTurnover = quntationDetialHorizontalTurnover;
    this.quntationDetialHorizontalUpPercent = quntationDetialHorizontalUpPercent;
    this.quntationDetialHorizontalZde = quntationDetialHorizontalZde;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuntationDetialHorizontalWrapBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot take layout params from one, and the root comes back
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuntationDetialHorizontalWrapBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given attach false, so the view is added only once, by the addView below.
    // That call is made on parent directly, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_quntation_detial_horizontal_wrap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuntationDetialHorizontalWrapBinding bind(@NonNull View rootView) {
    // Any missing view jumps to the error below with its id.
    int id;
    missingId: {
      id = R.id.quntation_detial_horizontal_cancel;
      ImageView quntationDetialHorizontalCancel = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialHorizontalCancel == null) {
        break missingId;
      }

      // Every lookup searches from the same root, so the order of checks only decides which
      // missing id is reported. If the fragment container and the zde view are both absent, the
      // message names quntation_detial_horizontal_fragment_container.
      id = R.id.quntation_detial_horizontal_fragment_container;
      FrameLayout quntationDetialHorizontalFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialHorizontalFragmentContainer == null) {
        break missingId;
      }

      id = R.id.quntation_detial_horizontal_hsl;
      TextView quntationDetialHorizontalHsl = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialHorizontalHsl == null) {
        break missingId;
      }

      id = R.id.quntation_detial_horizontal_now_price;
      TextView quntationDetialHorizontalNowPrice = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialHorizontalNowPrice == null) {
        break missingId;
      }

      id = R.id.quntation_detial_horizontal_now_time;
      TextView quntationDetialHorizontalNowTime = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialHorizontalNowTime == null) {
        break missingId;
      }

      id = R.id.quntation_detial_horizontal_stock_name_code;
      TextView quntationDetialHorizontalStockNameCode = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialHorizontalStockNameCode == null) {
        break missingId;
      }

      id = R.id.quntation_detial_horizontal_turnover;
      TextMarqueeView quntationDetialHorizontalTurnover = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialHorizontalTurnover == null) {
        break missingId;
      }

      id = R.id.quntation_detial_horizontal_up_percent;
      TextView quntationDetialHorizontalUpPercent = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialHorizontalUpPercent == null) {
        break missingId;
      }

      id = R.id.quntation_detial_horizontal_zde;
      TextView quntationDetialHorizontalZde = ViewBindings.findChildViewById(rootView, id);
      if (quntationDetialHorizontalZde == null) {
        break missingId;
      }

      // The root cast happens only after all nine lookups succeed. A root that is not a
      // LinearLayout fails here with a ClassCastException, while a missing child is still reported
      // first.
      return new ActivityQuntationDetialHorizontalWrapBinding((LinearLayout) rootView,
          quntationDetialHorizontalCancel, quntationDetialHorizontalFragmentContainer,
          quntationDetialHorizontalHsl, quntationDetialHorizontalNowPrice,
          quntationDetialHorizontalNowTime, quntationDetialHorizontalStockNameCode,
          quntationDetialHorizontalTurnover, quntationDetialHorizontalUpPercent,
          quntationDetialHorizontalZde);
    }
    // getResourceName gives the package:type/entry form, so the message ends with id/ followed by
    // the failed entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
